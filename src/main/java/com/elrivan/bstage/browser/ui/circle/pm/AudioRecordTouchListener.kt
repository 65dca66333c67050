/*
 * Forwards every touch on the attached view to the touchListener of the PrivateAudioRecordFragment
 * held in a shared reference.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class AudioRecordTouchListener(
    private val ref: Ref.ObjectRef<*>
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The reference is read on every touch, so the fragment can be stored after this listener
        // is built; any other element fails the cast.
        return (ref.element as PrivateAudioRecordFragment).touchListener.onTouch(v, event)
    }
}
