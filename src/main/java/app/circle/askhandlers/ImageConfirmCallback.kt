/*
 * Handles the image-confirm sheet's events, with kind choosing the role. Kind 0 reports a
 * background change and kind 1 confirms the chosen theme. Kind 2 sets the upload progress bar, and
 * any other kind toggles the progress layout. Only kind 1 starts an upload, and that upload
 * forwards its progress and URL to CircleCallback with code 11.
 */
package app.circle.askhandlers

import android.view.View
import app.ui.callbacks.CircleCallback
import com.elrivan.bstage.browser.databinding.BottomSheetPmSelectBgImageConfirmBinding
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgImageConfirmFragment
import java.io.File

internal class ImageConfirmCallback(
    private val fragment: SheetPmSelectBgImageConfirmFragment,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val isInternalAction = false
                fragment.bgChangeListener?.invoke(isInternalAction)
            }

            1 -> {
                val selectedTheme = fragment.offLineRoomUserTheme
                // A null selectedOption counts as false, so text inversion stays off unless it was
                // chosen.
                selectedTheme.textInversionEnabled = fragment.selectedOption ?: false

                // User images must be uploaded first, while every other theme type goes straight
                // to imageSelectListener.
                if (selectedTheme.type == "USER_IMAGE") {
                    // When uploadData is null nothing happens, and the listener is not called
                    // either.
                    fragment.uploadData?.also { data ->
                        fragment.viewModel.uploadStatus.postValue(true)
                        // uploadStatus is posted true before the request starts, and a missing
                        // MIME type falls back to image/jpg.
                        fragment.viewModel.getFileUploadRequest(
                            CircleActivity.bookMarkItem,
                            data.mimeType ?: "image/jpg",
                            data.fileSize,
                            data.md5,
                            data.fileName,
                            File(data.filePath),
                            data.width,
                            data.height,
                            { progress, url -> CircleCallback(fragment, 11).invoke(progress, url) }
                        )
                    }
                } else {
                    fragment.imageSelectListener?.invoke(selectedTheme)
                }
            }

            2 -> {
                // Here p1 must be an Int, and it is written to the bar unchanged.
                val progress = p1 as Int
                val dialogBinding = fragment.binding as BottomSheetPmSelectBgImageConfirmBinding
                dialogBinding.linearProgressIndicator.progress = progress
            }

            else -> {
                val isUploading = p1 as Boolean
                val dialogBinding = fragment.binding as BottomSheetPmSelectBgImageConfirmBinding

                // Only one of the two views is visible at a time, so the OK button cannot be
                // tapped during an upload.
                if (isUploading) {
                    dialogBinding.layoutProgress.visibility = View.VISIBLE
                    dialogBinding.buttonOk.visibility = View.GONE
                } else {
                    dialogBinding.layoutProgress.visibility = View.GONE
                    dialogBinding.buttonOk.visibility = View.VISIBLE
                }
            }
        }
    }
}
