/*
 * For every mode, the click casts target to RollingViewPagerIndicator and moves its viewPager to
 * the stored position. Any other target type throws ClassCastException.
 */
package app.webview

import android.view.View
import com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPagerIndicator

class ListItemClickListener(val target : kotlin.Any, val position : kotlin.Int, val mode : kotlin.Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(mode){
            else -> {
                (target as RollingViewPagerIndicator).viewPager.setCurrentItem(position)
            }
        }
    }
}
