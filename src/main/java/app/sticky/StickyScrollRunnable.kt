/*
 * In mode 0 this Runnable copies the top of s0 into t0.h, using 0 when s0 is null. Any other mode
 * calls StickyScrollView.x on the view.
 */
package app.sticky

import com.amar.library.ui.StickyScrollView

class StickyScrollRunnable(val view: StickyScrollView, val mode : kotlin.Int) : Runnable{
    override fun run(){
        when(mode){
            0 -> {
                val cardViewTop = view.s0?.top ?: 0
                if (cardViewTop == 0) {
                    view.t0.h = 0
                } else {
                    view.t0.h = cardViewTop
                }
            }
            else -> StickyScrollView.x(view)
        }
    }
}
