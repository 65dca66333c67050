/*
 * Gesture listener that marks double taps as handled and keeps the default onDown result.
 */
package com.elrivan.bstage.sdk.core.common.touch

import android.view.GestureDetector
import android.view.MotionEvent

class DoubleTabGestureListener : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return true
    }

    override fun onDown(e: MotionEvent): Boolean {
        return super.onDown(e)
    }
}
