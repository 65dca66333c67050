/*
 * Forwards each touch to recordTouchListener of the PrivateCameraRecordFragment, read from the
 * shared reference at touch time; any other element fails the cast.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class VideoRecordTouchListener(
    private val ref: Ref.ObjectRef<*>
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return (ref.element as PrivateCameraRecordFragment)
            .recordTouchListener
            .onTouch(v, event)
    }
}
