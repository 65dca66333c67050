/*
 * Serves as the ask sheet's single callback type for clicks and async results, with the behavior
 * picked by the type number fixed at construction. Type 0 checks permissions and logs the
 * image-button click, and type 1 mirrors a Boolean into the progress indicator. Type 5, type 6 and
 * the fallback finish an image upload: type 5 stores the returned path, while the other two reload
 * the image and show an error dialog. Each of these three sets the view model's liveCirclesState
 * to false. Instances create further instances of this class, so type 0 hands a type-2 handler to
 * the permission check.
 */
package app.circle.askhandlers

import android.view.View
import app.callbacks.DispatchFunction0
import app.tracking.CircleRoomTracker
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskFragment
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import com.google.protobuf.AppHelpers

class SheetAskFragmentClickHandler(
    private val fragment: SheetCircleAskFragment,
    private val type: Int
) : ((Any?) -> Unit) {
    /**
     * Each branch casts p1 to what its type expects (a Boolean, a Pair, an error type or
     * FileMessageData), so passing the wrong value for a type throws at the cast.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                if (fragment.isAdded) {
                    val permissions = Extension.getRequiredPermissions()
                    // The last argument is a type-2 handler of this class, which shows the circle
                    // dialog when it is called with true.
                    Extension.checkPermission(
                        fragment.requireContext(),
                        permissions,
                        { DispatchFunction0(fragment, 18).invoke() },
                        SheetAskFragmentClickHandler(fragment, 2)
                    )
                    // Logging runs as soon as checkPermission returns, whatever the permission
                    // outcome turns out to be.
                    val manager = ActivityLogManager.getInstance()
                    val host = Extension.formatText(
                        CircleActivity.selectedRoom?.url ?: "",
                        false,
                        true
                    )
                    val info = CircleActivity.stageInfo
                    val roomInfo = CircleActivity.getRoomInfo()
                    val sendData = AppHelpers.asClick(SendData(), "imageSetBtn", "SPACE")
                        .addProps(CircleRoomTracker(info, roomInfo, 8))
                    // Without stage info the log keeps SendData's own from and corporationId
                    // values. With it, null values become empty strings.
                    if (info != null) {
                        val from = AppHelpers.stageLogFrom(sendData, info.stageInfo.stageId ?: "", info)
                        sendData.from = from ?: ""
                        sendData.corporationId = info.corporationId ?: ""
                    }
                    // The same ActivityLogManager singleton supplies the log path and is passed in
                    // as the sender.
                    AppHelpers.sendUserLog(host, "/", manager.userLogPath, ActivityLogManager.getInstance(), sendData)
                }
            }

            // p1 must be a non-null Boolean. The submit button state is recomputed after the
            // progress indicator changes.
            1 -> {
                (fragment.binding as BottomSheetCircleAskBinding).imgProgress.visibility =
                    if (p1 as Boolean) View.VISIBLE else View.GONE
                fragment.updateSubmitButton()
            }

            // This type is used as the permission-check callback from type 0. A false value does
            // nothing.
            2 -> {
                if (p1 as Boolean) {
                    fragment.showCircleDialog(true)
                }
            }

            3 -> {
                // Nothing happens if no image click listener is set.
                fragment.onImageClick?.invoke()
            }

            // The keyboard is hidden before the current image path and title text are passed to
            // the controller. A null controller skips the call.
            4 -> {
                fragment.hideKeyboard()
                fragment.controller?.invoke(
                    fragment.imagePath,
                    (fragment.binding as BottomSheetCircleAskBinding).etTitle.text.toString()
                )
            }

            // Only the Pair's second element is read, as a nullable ImageItem. A null item or a
            // null path stores an empty image path.
            5 -> {
                val result = p1 as Pair<*, *>
                AppHelpers.logValue(
                    Extension,
                    "cdnUrl = ",
                    (result.second as CirclePrivateMessageItem.ImageItem?)?.path
                )
                fragment.imagePath =
                    (result.second as CirclePrivateMessageItem.ImageItem?)?.path ?: ""
                // The state is reset to false on success, in the same way as in both failure
                // branches below.
                fragment.viewModel.liveCirclesState.value = false
            }

            6 -> {
                // Only a FORCE error adds a screen log entry. Every error then gets the same image
                // reload and dialog.
                val errorType = p1 as BaseViewModel.ErrorType?
                if (errorType == BaseViewModel.ErrorType.FORCE) {
                    Extension.logScreenWithReset("IMAGE_UPLOAD_FAIL!!!!!!!!!!!!!!!!!!")
                }
                fragment.loadImage()
                fragment.viewModel.liveCirclesState.setValue(false)
                CircleDialog.newDialogWithMessage(
                    fragment.getString(R.string.p00221),
                    fragment.getString(R.string.p00224),
                    true,
                    null
                ).show(fragment.childFragmentManager, "dialog_circle")
            }

            else -> {
                // This is the fallback for any type other than 0 to 6. p1 must be a
                // FileMessageData, or the cast throws before any recovery runs.
                val error = p1 as FileMessageData
                Extension.logScreenWithReset("IMAGE_UPLOAD_FAIL!")
                fragment.loadImage()
                fragment.viewModel.liveCirclesState.setValue(false)
                // This uses the same messages and the same "dialog_circle" tag as type 6, so both
                // failure paths show an identical dialog.
                CircleDialog.newDialogWithMessage(
                    fragment.getString(R.string.p00221),
                    fragment.getString(R.string.p00224),
                    true,
                    null
                ).show(fragment.childFragmentManager, "dialog_circle")
            }
        }
    }
}
