/*
 * Handles the Boolean result of a dialog for an image preview holder. Mode 0 opens the system
 * app-details settings screen when the result is true, and any other mode stores the result in
 * mediaData.showCircleDialogAgain.
 */
package circle.holder.listeners

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import com.elrivan.bstage.browser.ui.circle.holder.ImagePreviewHolder

internal class ImagePreviewCallback(private val holder: ImagePreviewHolder, private val mode: Int) : (Boolean) -> Unit {
    override fun invoke(isGoToSetting: Boolean) {
        when (mode) {
            0 -> {
                holder.apply {
                    val fragment = holder.context
                    // Both a non-destroyed lifecycle (a null owner passes) and a true result are
                    // needed; otherwise nothing happens.
                    if (binding.lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.DESTROYED && isGoToSetting) {
                        // The package: URI aims the settings screen at this app's own details
                        // page.
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        ).setData(Uri.parse("package:" + fragment.requireActivity().packageName))
                        fragment.startActivity(intent)
                    }
                }
            }
            else -> holder.mediaData?.showCircleDialogAgain = isGoToSetting
        }
    }
}
