package app.circle.callback

import android.view.View
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.ui.circle.CircleHistoryFragment

/**
 * Clicks of the history screen's top bar: mode 0 is back (the screen closes), any other mode the
 * translate toggle (the setting flips and the rows show it).
 */
class CircleClickListener(private val fragment: CircleHistoryFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> fragment.activity?.finish()
            else -> {
                val context = fragment.requireContext()
                GlobalConfig.Prefs.setUseTranslate(context, !GlobalConfig.Prefs.isTranslateOn(context))
                fragment.updateTranslateIcon()
                fragment.circleStarChatAdapter.notifyDataSetChanged()
            }
        }
    }
}
