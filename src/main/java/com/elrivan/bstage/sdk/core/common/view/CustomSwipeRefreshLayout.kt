/*
 * SwipeRefreshLayout that stops intercepting a touch stream once the finger drifts sideways past
 * the touch slop, leaving horizontal drags to its children; other events use the parent's logic.
 */
package com.elrivan.bstage.sdk.core.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class CustomSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    // 좌, 우 방향의 스크롤이 일정정도 움직였을때 swipe refresh 로 들어가지 않도록 한다.
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * X where the current gesture began, compared on every later move.
     */
    private var downX: Float = 0F

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: slop 24 px, down at x=100; a move to 130 returns false, a move to 120
                // reaches the parent.
                if (abs(event.x - downX) > touchSlop) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
