package app.webview

import android.view.View
import com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPagerIndicator
import com.skydoves.powermenu.MenuBaseAdapter

class ListItemClickListener(val target : kotlin.Any, val position : kotlin.Int, val mode : kotlin.Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(mode){
            0 -> {
                val listView = (target as MenuBaseAdapter).K
                // The adapter position is shifted past the list headers, e.g. position 2 with 1
                // header gives 3.
                listView.onItemClickListener
                        .onItemClick(listView, view, position + listView.headerViewsCount, position)
            }
            else -> {
                (target as RollingViewPagerIndicator).viewPager.setCurrentItem(position)
            }
        }
    }
}
