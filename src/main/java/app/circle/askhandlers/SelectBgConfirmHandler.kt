/*
 * Handles the events of the background confirmation sheet. Kind 0 reports that inversion is off,
 * and kind 1 applies or uploads the chosen theme. Kind 2 colours the preview from a theme colour
 * list, kind 3 moves the linear progress bar, and any other kind swaps the OK button for a
 * spinner. For a user image, kind 1 starts an upload whose progress returns through a
 * CircleCallback; for other themes it passes the theme straight to pmSheetAction.
 */
package app.circle.askhandlers

import android.graphics.Color
import android.view.View
import app.ui.callbacks.CircleCallback
import com.elrivan.bstage.browser.databinding.BottomSheetPmSelectBgConfirmBinding
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgConfirmFragment
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomThemeColorData
import java.io.File

class SelectBgConfirmHandler(val fragment: SheetPmSelectBgConfirmFragment, val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> fragment.onInversionChangedCallback?.invoke(false)
            1 -> {
                val theme = fragment.theme
                // The inversion choice is copied into the theme before either path, so both the
                // upload and pmSheetAction see it.
                theme.textInversionEnabled = fragment.inversion
                if (theme.type == "USER_IMAGE") {
                    val data = fragment.uploadFileData
                    // Without upload data a user image theme does nothing; uploadStatus is posted
                    // true only when an upload actually starts.
                    if (data != null) {
                        fragment.viewModel.uploadStatus.postValue(true)
                        val viewModel = fragment.viewModel
                        val item = CircleActivity.bookMarkItem
                        val mimeType = data.mimeType
                        viewModel.getFileUploadRequest(
                            item, mimeType ?: "image/jpg", data.fileSize, data.md5,
                            data.fileName, File(data.filePath), data.width, data.height,
                            { progress, url -> CircleCallback(fragment, 10).invoke(progress, url) }
                        )
                    }
                } else {
                    fragment.pmSheetAction?.invoke(theme)
                }
            }
            2 -> {
                val list = p1 as ArrayList<*>
                for (item in list) {
                    val data = item as OfflineRoomThemeColorData
                    // Stops at the first colour whose id matches the theme's backgroundColor; if
                    // none match, the preview keeps its current colours. Color.parseColor throws
                    // on a string it cannot parse.
                    if (data.id == fragment.theme.backgroundColor) {
                        (fragment.binding as BottomSheetPmSelectBgConfirmBinding).backgroundImage
                            .setBackgroundColor(Color.parseColor(data.bgColor))
                        (fragment.binding as BottomSheetPmSelectBgConfirmBinding).bubbleImage
                            .setBackgroundColor(Color.parseColor(data.bubbleColor))
                        break
                    }
                }
            }
            3 -> {
                val progress = p1 as Int
                (fragment.binding as BottomSheetPmSelectBgConfirmBinding).linearProgress.progress = progress
            }
            else -> {
                // true shows the spinner in place of the OK button, and false reverses it.
                if (p1 as Boolean) {
                    (fragment.binding as BottomSheetPmSelectBgConfirmBinding).circularProgress.visibility = View.VISIBLE
                    (fragment.binding as BottomSheetPmSelectBgConfirmBinding).buttonOk.visibility = View.GONE
                } else {
                    (fragment.binding as BottomSheetPmSelectBgConfirmBinding).circularProgress.visibility = View.GONE
                    (fragment.binding as BottomSheetPmSelectBgConfirmBinding).buttonOk.visibility = View.VISIBLE
                }
            }
        }
    }
}
