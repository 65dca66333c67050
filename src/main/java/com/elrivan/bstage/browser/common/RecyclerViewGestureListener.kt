/*
 * Decides whether a RecyclerView or its scrolling parent owns a gesture. onDown stops the parent
 * from intercepting, horizontal scrolls keep it stopped, and a vertical step over 10 px hands the
 * gesture back to the parent.
 */
package com.elrivan.bstage.browser.common

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class RecyclerViewGestureListener(recyclerView: RecyclerView?) : GestureDetector.SimpleOnGestureListener() {
    private val scrollThreshold: Int
    private val recyclerView: RecyclerView?

    init {
        scrollThreshold = 10
        this.recyclerView = recyclerView
    }


    override fun onDown(e: MotionEvent): Boolean {
        // The recyclerView passed in must not be null, or each !! here and below throws.
        recyclerView!!.getParent().requestDisallowInterceptTouchEvent(true)
        return super.onDown(e)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // distanceX and distanceY are the change since the previous onScroll call, not since the
        // down event.
        if (abs(distanceX) > abs(distanceY)) {
            recyclerView!!.getParent().requestDisallowInterceptTouchEvent(true)
        } else {
            if (abs(distanceY) > scrollThreshold) {
                recyclerView!!.getParent().requestDisallowInterceptTouchEvent(false)
            }
        }

        return super.onScroll(e1, e2, distanceX, distanceY)
    }
}
