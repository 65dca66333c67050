/*
 * GestureDetector listener that runs one callback on a confirmed single tap and another on a
 * double tap; onSingleTapConfirmed fires only once no second tap follows, so a double tap does not
 * also trigger the single-tap action.
 */
package com.elrivan.bstage.browser.common.touch

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * 同时处理单击和双击两种事件
 *
 */

class SingleDoubleTabGestureListener(
    private val singleTapAction: () -> Unit,
    private val doubleTapAction: () -> Unit
) :
    GestureDetector.SimpleOnGestureListener() {
    /**
     * Returning true lets the detector keep tracking the gesture, which the tap callbacks depend
     * on.
     */
    override fun onDown(event: MotionEvent): Boolean {
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        doubleTapAction.invoke()
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        super.onSingleTapConfirmed(e)
        singleTapAction.invoke()
        return true
    }
}
