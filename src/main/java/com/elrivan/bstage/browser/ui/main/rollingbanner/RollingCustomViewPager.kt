/*
 * Extends CustomViewPager for rolling banners and can switch off user swiping. It can also set a
 * fixed page-change animation time by swapping in its own Scroller. Touch handling depends on
 * flingAble: when it is false, neither intercept nor touch events reach the base pager, so pages
 * change only from code. Every page selection removes any pending auto-scroll runnable from this
 * view's handler.
 */
package com.elrivan.bstage.browser.ui.main.rollingbanner

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import com.elrivan.bstage.sdk.core.common.view.CustomViewPager
import app.circle.askhandlers.DispatchRunnable

class RollingCustomViewPager(context: Context, attrs: AttributeSet?): CustomViewPager(context, attrs) {
    companion object {
        const val initialPage = 0
    }

    private var flingAble = true
    private var autoScrollingSmooth = true
    /** The name the auto-scroll step uses for autoScrollingSmooth. */
    val smoothScroll get() = autoScrollingSmooth
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, which is
     * normally the main thread.
     */
    private val handler = Handler()
    private val autoScrollRunnable = DispatchRunnable(this, 6)

    init {
        addOnPageChangeListener(
            object: OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Cancels the queued auto-scroll step on each selection, whether the page came
                // from a swipe or from code.
                override fun onPageSelected(position: Int) {
                    initialPage
                    this@RollingCustomViewPager.handler.removeCallbacks(autoScrollRunnable)
                    stopAutoScroll(false)
                }

            },
        )
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        try {
            // An exception thrown by the base intercept is swallowed and counts as not
            // intercepting, so the method returns false.
            if (flingAble) {
                if (super.onInterceptTouchEvent(event)) return true
            }
        } catch (_: Exception) {
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (flingAble) super.onTouchEvent(event) else false
    }

    internal fun setAutoScrollingSmooth(smoothScroll: Boolean) {
        autoScrollingSmooth = smoothScroll
    }

    internal fun setDelay(delay: Long) {}

    internal fun setFlingAble(flag: Boolean) {
        flingAble = flag
    }

    /**
     * Swaps the pager's scroller through the declared field "mScroller". If that lookup or assignment
     * throws, it is ignored and the default scroll duration stays.
     */
    internal fun setScrollingDelay(delayMillis: Int) {
        // The field is looked up on ViewPager itself, because getDeclaredField does not search
        // superclasses and the scroller is declared there.
        try {
            val clazz: Class<*> = ViewPager::class.java
            val f = clazz.getDeclaredField("mScroller")
            f.setAccessible(true)
            val s = DelayScroller(context, delayMillis)
            // Field.set on this pager replaces the base class's scroller instance, so every later
            // page animation runs through DelayScroller.
            f[this] = s
        } catch (e: Exception) {
        }
    }

    /**
     * A decelerating Scroller that ignores the requested duration and uses delayMillis instead.
     * For example, after setScrollingDelay(1000) every page change animates over 1000 ms, whatever
     * duration ViewPager asked for.
     */
    internal inner class DelayScroller(context: Context, millis: Int) : Scroller(context, DecelerateInterpolator())  {
        private var delayMillis = 0

        init {
            this.delayMillis = millis
        }

        override
        /**
         * Both startScroll overloads force delayMillis, so neither path can bypass the fixed time.
         */
        fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, this.delayMillis)
        }

        override
        fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, this.delayMillis)
        }
    }

    /**
     * Removes any pending run of the auto-scroll runnable from the handler.
     */
    fun stopAutoScroll(reset: Boolean) {
        this.handler.removeCallbacks(this.autoScrollRunnable)
    }
}
