package circle.dialog.listeners

import android.view.View
import com.elrivan.bstage.browser.ui.circle.dialog.PopGuideDialog

/**
 * Modes 0 and 2 both move from the first guide page to the second and tell onDismiss.
 * Mode 1 closes, and any other value finishes the guide.
 */
internal class PopGuideClickListener(private val dialog: PopGuideDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                dialog.binding.layoutGuide1.visibility = View.GONE
                dialog.binding.layoutGuide2.visibility = View.VISIBLE
                dialog.onDismiss?.invoke(Unit)
            }
            1 -> dialog.dismiss()
            2 -> {
                dialog.binding.layoutGuide1.visibility = View.GONE
                dialog.binding.layoutGuide2.visibility = View.VISIBLE
                dialog.onDismiss?.invoke(Unit)
            }
            else -> dialog.dismiss()
        }
    }
}
