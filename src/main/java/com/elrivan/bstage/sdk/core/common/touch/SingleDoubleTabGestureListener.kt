/*
 * Routes taps to two callbacks: the single-tap one runs only once no second tap follows in time,
 * and the double-tap one runs on the second tap.
 */
package com.elrivan.bstage.sdk.core.common.touch

import android.view.GestureDetector
import android.view.MotionEvent

class SingleDoubleTabGestureListener(
    private val singleTapCallback: () -> Unit,
    private val doubleTapCallback: () -> Unit,
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true claims the gesture so later events reach the detector.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        super.onSingleTapConfirmed(e)
        singleTapCallback.invoke()
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        doubleTapCallback.invoke()
        return true
    }
}
