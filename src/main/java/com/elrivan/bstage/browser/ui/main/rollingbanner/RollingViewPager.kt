/*
 * A ViewPager for rolling banners that can block user swiping, force a fixed page-change animation
 * time and advance pages on its own through a Handler. When switched on, setAutoScroll stores the
 * flag and reposts the runnable after delay ms, which defaults to 3000; when switched off, it
 * removes the runnable. Each page selection cancels the pending run and calls setAutoScroll again
 * with the stored flag. That restarts the countdown from every new page, whether the page was
 * reached by a swipe, by code or by the runnable.
 */
package com.elrivan.bstage.browser.ui.main.rollingbanner

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import app.circle.askhandlers.DispatchRunnable

class RollingViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    companion object {
        const val initialPage = 0
    }

    private var flingAble      = true
    var smoothScroll   = true
    private val handler        = Handler()
    /**
     * Milliseconds before each automatic step. It is read only when setAutoScroll posts, so a new
     * value applies from the next post.
     */
    private var delay          = 3000L
    private var autoScrolling  = false
    private val autoScrollRunnable = DispatchRunnable(this, 7)

    init {
        addOnPageChangeListener(
            object: OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {

                    initialPage
                    this@RollingViewPager.handler.removeCallbacks(autoScrollRunnable)
                    // Restarts the timer with the stored flag. With the delay at 3000, a swipe
                    // made 2 s into a wait cancels that wait, and the next automatic step comes 3
                    // s after the swipe.
                    setAutoScroll(this@RollingViewPager.autoScrolling)
                }

            },
        )
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        try {
            if (this.flingAble) {
                if (super.onInterceptTouchEvent(event)) return true
            }
        } catch (_: Exception) {
        }
        // Returns false when fling is off or when the base intercept throws, so children keep the
        // gesture.
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (this.flingAble) super.onTouchEvent(event) else false
    }

    internal fun setAutoScrollingSmooth(smoothScroll: Boolean) {
        this.smoothScroll = smoothScroll
    }

    internal fun setDelay(delay: Long) {
        this.delay = delay
    }

    internal fun setFlingAble(flag: Boolean) {
        this.flingAble = flag
    }

    internal fun setScrollingDelay(delayMillis: Int) {
        try {
            val clazz: Class<*> = ViewPager::class.java
            // getDeclaredField only sees fields declared on ViewPager itself, and any failure here
            // leaves the default scroller in place.
            val f = clazz.getDeclaredField("mScroller")
            f.setAccessible(true)
            val s = DelayScroller(context, delayMillis)
            f[this] = s
        } catch (e: Exception) {
        }
    }

    /** Property form of setAutoScroll, as the tutorial dialog uses it. */
    var isAutoScroll: Boolean
        get() = autoScrolling
        /**
         * Renames the JVM setter to setAutoScrollState, because the default name would clash with
         * the setAutoScroll(Boolean) function's signature.
         */
        @JvmName("setAutoScrollState")
        set(value) = setAutoScroll(value)

    fun setAutoScroll(autoScroll: Boolean) {
        this.autoScrolling = autoScroll

        val runnable = this.autoScrollRunnable
        if (autoScroll) {
            // Removing before posting keeps at most one pending run, even when this is called with
            // true several times.
            this.handler.removeCallbacks(runnable)
            this.handler.postDelayed(runnable, this.delay)
        } else {
            this.handler.removeCallbacks(runnable)
        }
    }

    /**
     * Ignores the requested duration in both startScroll overloads and always animates over
     * delayMillis.
     */
    internal inner class DelayScroller(context: Context, millis: Int) : Scroller(context, DecelerateInterpolator())  {
        private var delayMillis = 0

        init {
            this.delayMillis = millis
        }

        override
        fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, this.delayMillis)
        }

        override
        fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, this.delayMillis)
        }
    }

}
