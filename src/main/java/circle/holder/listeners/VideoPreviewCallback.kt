/*
 * Handles a dialog's Boolean result for a video preview holder in one of three ways chosen by
 * mode: show the circle dialog again, show a snackbar, or store the result in
 * mediaData.showCircleDialogAgain.
 */
package circle.holder.listeners

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseFragment
import com.elrivan.bstage.browser.ui.circle.holder.VideoPreviewHolder

internal class VideoPreviewCallback(private val holder: VideoPreviewHolder, private val mode: Int) : (Boolean) -> Unit {
    override fun invoke(isGoToSetting: Boolean) {
        when (mode) {
            0 -> {
                // Only a true result acts. A context that is not a BaseFragment makes the cast
                // yield null, so nothing is shown.
                if (isGoToSetting) {
                    (holder.context as? BaseFragment)?.showCircleDialog(false)
                }
            }
            1 -> {
                val fragment = holder.context
                // isAdded guards requireContext and getString, which need an attached fragment.
                // The empty catch lets any exception while showing the snackbar pass without
                // effect.
                if (fragment.isAdded && isGoToSetting) {
                    try {
                        Extension.showSnackBar(
                            fragment.requireContext(), fragment.getString(R.string.p00220), holder.binding.root
                        )
                    } catch (e: Exception) {
                    }
                }
            }
            else -> holder.mediaData?.showCircleDialogAgain = isGoToSetting
        }
    }
}
