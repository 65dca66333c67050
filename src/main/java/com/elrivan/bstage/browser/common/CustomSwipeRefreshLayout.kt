/*
 * Passes sideways drags on to children. Once a move has drifted more than the system touch slop
 * horizontally from the down point, the layout stops intercepting, so pull-to-refresh only takes
 * over drags that stay mostly vertical.
 */
package com.elrivan.bstage.browser.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class CustomSwipeRefreshLayout (context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var touchStartX = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = MotionEvent.obtain(ev).x
            }
            MotionEvent.ACTION_MOVE -> {
                // Measured from the down point, so with a slop of 8 px a drift of 12 px sideways
                // stops interception, even partway through a vertical drag.
                val deltaX = abs(ev.x - touchStartX)
                if (deltaX > touchSlop) {
                    // 감지된 수평 스크롤이 touchSlop를 초과할 경우 이벤트를 놓아준다.
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
