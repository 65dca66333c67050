/*
 * Runs one three-argument callback of the private message screen, chosen by the case number given
 * at construction. The arguments arrive untyped and each case casts them to what it needs, so a
 * caller passing other types gets a ClassCastException. Cases 0 and 1 upload a recorded audio file
 * and log the send. Case 2 either loads earlier messages or opens a read-only image preview in a
 * full-screen sheet, and case 3 loads earlier messages and logs a video click. Case 4 opens an
 * audio record sheet whose send goes back to case 0 of this class, and every other case reports a
 * failed result.
 */
package app.callback

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.bottomsheet.AudioRecordBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.FullScreenBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateAudioRecordFragment
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.pm.DownloadFileHandler
import com.elrivan.bstage.browser.ui.image.ImagePreviewFragment
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.google.protobuf.AppHelpers
import app.callbacks.DispatchingCallback
import app.ui.callbacks.FullScreenDismiss
import app.tracking.RoomClickTrackAction
import java.io.File

/**
 * Three-argument callbacks of the private message screen, selected by [caseId].
 */
class PrivateMessageCallback4(
    private val activity: PrivateMessageActivity,
    private val caseId: Int
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The same instance can be called many times; the meaning of p1, p2 and p3 depends entirely on
     * the case number.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseId) {
            0 -> {
                // p1 is the record sheet, p2 the recorded file or null, and p3 a callback that
                // takes a save flag.
                val audioSheet = p1 as AudioRecordBottomSheet
                val audioFile = p2 as File?
                val sheetCallback = p3 as (save: Boolean) -> Unit
                if (audioFile != null) {
                    // The upload result goes to RecordSheetToggleCallback, which carries the
                    // sheet, the sheet callback and the same case number 0.
                    activity.uploadFile(audioFile, RecordSheetToggleCallback(activity, audioSheet, sheetCallback, 0))

                    ActivityLogManager.getInstance().let {
                        it.logRecVoiceSendClick(
                            activity.webStageInfo, isArchive = true, activity.liveCircleItem,
                            Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: "")
                        )
                    }
                } else {
                    // With no file, nothing is uploaded or logged, and the sheet callback receives
                    // true at once.
                    sheetCallback.invoke(true)
                }
            }

            1 -> {
                val audioSheet = p1 as AudioRecordBottomSheet
                val audioFile = p2 as File?
                val sheetCallback = p3 as (save: Boolean) -> Unit
                if (audioFile != null) {
                    // Same as case 0, except the toggle callback gets case 1 and the send is
                    // logged with isArchive false.
                    activity.uploadFile(audioFile, RecordSheetToggleCallback(activity, audioSheet, sheetCallback, 1))

                    ActivityLogManager.getInstance().let {
                        it.logRecVoiceSendClick(
                            activity.webStageInfo, isArchive = false,
                            activity.liveCircleItem,
                            Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: "")
                        )
                    }
                } else {
                    sheetCallback.invoke(true)
                }
            }

            2 -> {
                // When p1 is false, only earlier messages before the item are loaded. When it is
                // true, the image preview opens.
                val isMyMessage = p1 as Boolean
                val pmItem = p2 as CirclePrivateMessageItem
                val imageItem = p3 as CirclePrivateMessageItem.ImageItem?
                if (!isMyMessage) {
                    activity.loadMessagesBefore(pmItem)
                } else {
                    // A missing image item gives an empty path, and a null user gives empty id,
                    // avatar and type for the creator.
                    val imagePath = imageItem?.path ?: ""
                    val imageCreator = CircleRoomInfoResponseData.Creator(
                        pmItem.user?.id ?: "",
                        Extension.getCreatorDisplayName(activity, pmItem.user),
                        pmItem.user?.avatarImgPath ?: "",
                        pmItem.user?.type ?: ""
                    )
                    val imageTime = pmItem.writtenAt

                    activity.liveCircleItem?.theme

                    // Actions taken inside the preview go to DownloadFileHandler bound to this
                    // activity.
                    val onEvent = DownloadFileHandler(activity)
                    val fragment = ImagePreviewFragment().apply {
                        this.imageUrl = imagePath
                        this.readOnly = true
                        this.creator = imageCreator
                        this.time = imageTime
                        this.onAction = onEvent
                    }

                    val sheet = FullScreenBottomSheet()
                    // The sheet and fragment are wired both ways before show: dismissing the
                    // fragment closes the sheet through FullScreenDismiss case 0, and the sheet's
                    // result goes to DispatchingCallback case 6 on the fragment.
                    sheet.contentFragment = fragment
                    fragment.onDismiss = FullScreenDismiss(sheet, 0)
                    sheet.onResult = DispatchingCallback(fragment, 6)
                    sheet.show(activity.supportFragmentManager, "dsf")
                }
            }

            3 -> {
                // p1 is not read in this case, and the image item is cast but not used.
                val pmItem = p2 as CirclePrivateMessageItem
                val imageItem = p3 as CirclePrivateMessageItem.ImageItem?
                activity.loadMessagesBefore(pmItem)

                ActivityLogManager.getInstance().apply {
                    val bookmarkUrl = Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: "")
                    val webStageInfo = activity.webStageInfo
                    val liveCircleItem = activity.liveCircleItem
                    val data = AppHelpers.asClick(SendData(), "clickVideoBtn", "SPACE")
                        .addProps(RoomClickTrackAction(webStageInfo, liveCircleItem, 22))
                    if (webStageInfo != null) {
                        val stageId = webStageInfo.stageInfo.stageId
                        data.from = AppHelpers.stageLogFrom(data, stageId ?: "", webStageInfo) ?: ""
                        data.corporationId = webStageInfo.corporationId ?: ""
                    }
                    AppHelpers.sendUserLog(bookmarkUrl, "/", userLogPath, ActivityLogManager.getInstance(), data)
                }
            }

            4 -> {
                val fragment = p1 as PrivateAudioRecordFragment
                // p3 must be a non-null Boolean; a null value fails the cast.
                val path = p2 as String?
                val autoPlay = p3 as Boolean
                // An exception from V is passed to AppHelpers.logError and does not stop the preview code below.
                try {
                    // Removes the back stack entry named "recordPlayer" and every entry above it.
                    activity.supportFragmentManager.popBackStack("recordPlayer", androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)

                } catch (e: Exception) {
                    AppHelpers.logError("PrivateAudioRecordFragment.preview> ", e, Extension)
                }

                // With a null path, only the back stack pop happens and no sheet opens.
                if (path != null) {
                    // Any sheet the activity currently shows is dismissed before the new one
                    // opens.
                    activity.dismissBottomSheet()
                    AudioRecordBottomSheet(
                        activity.getHostCreator(),
                        PrivateMessageCallback4(activity, 0)
                    ).apply {
                        audioPath = path
                        this.autoPlay = autoPlay
                        // Dismissing the sheet logs an archive voice delete click through
                        // PrivateMessageAction3 case 2.
                        onDismissCallback = PrivateMessageAction3(this@PrivateMessageCallback4.activity, 2)

                        show(this@PrivateMessageCallback4.activity.supportFragmentManager, "sheet")
                    }
                }
            }

            else -> {
                // Any case number other than 0 to 4 lands here. p2 is ignored, and p1 is cast but
                // not used further.
                val pmAudioFile = p1 as File?
                val success = p3 as Boolean

                // Only a false result shows the failure snackbar; a true result does nothing.
                if (!success) {
                    Extension.showSnackBar(
                        activity,
                        activity.getString(R.string.p00335),
                        activity.binding.root
                    )
                }
            }
        }

    }
}
