/*
 * Runs one of three actions for an image preview holder, chosen by the mode fixed at construction.
 * The dialog path gives ImagePreviewCallback mode 0 as its result handler, so a true answer from
 * that dialog opens this app's settings page.
 */
package circle.holder.listeners

import androidx.lifecycle.Lifecycle
import android.view.View
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.circle.holder.ImagePreviewHolder

/**
 * Mode 0 reveals frameDownload, mode 1 asks through a dialog, and any other value downloads the image
 * straight away.
 */
internal class ImagePreviewAction(
    private val holder: ImagePreviewHolder,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                holder.binding.frameDownload.visibility = View.VISIBLE
            }

            1 -> {
                // holder.context is used as a fragment here, for strings and for its child
                // fragment manager.
                val fragment = holder.context
                // The dialog is shown only while the lifecycle owner is not destroyed. A null
                // owner also passes, since null is not DESTROYED.
                if ((holder.binding.lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.DESTROYED)) {
                    CircleDialog.newDialogWithHideOption(
                        fragment.getString(R.string.p00208),
                        fragment.getString(R.string.p00229),
                        fragment.getString(R.string.p00210),
                        false,
                        ImagePreviewCallback(holder, 0)
                    ).show(fragment.childFragmentManager, "dialog_circle")
                }
            }

            else -> holder.downloadImage()
        }
    }
}
