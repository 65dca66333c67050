/*
 * Runs one of several deferred actions chosen by kind, reading its inputs from three untyped slots
 * that each branch casts to the types it expects. The branches update an audio recording sheet's
 * title, confirm a sent question and log the click, start or hand off a circle session on an
 * activity, open a minute picker from an ask sheet and log it, or run a callback before starting
 * an image download. Both logging branches build a click record, add stage and corporation fields
 * only when CircleActivity.info is set, and send it through the shared ActivityLogManager.
 */
package app.ui.callbacks

import app.circle.callback.BottomSheetAction
import app.circle.callback.CircleActivityAction
import app.circle.callback.CircleActivityCallback2
import app.tracking.CircleRoomLogger
import app.tracking.CircleRoomTracker
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.ImageDownLoader
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.MultiBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.AudioRecordBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskMinuteFragment
import kotlin.jvm.internal.Ref

/**
 * first, second and third must hold the types the chosen kind casts to, or invoke throws
 * ClassCastException.
 */
class DispatchAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = first as AudioRecordBottomSheet
                // The Ref holders let this action read and reset state shared with the code that
                // created it.
                val sendingStarted = second as Ref.BooleanRef
                val seconds = third as Ref.ObjectRef<*>

                fragment.binding.buttonPlay.setImageResource(R.drawable.ico_default_24_pause)
                // The title is rewritten only while the flag is set, and the flag is then cleared,
                // so later runs with the same holder only set the pause icon.
                if (sendingStarted.element) {
                    fragment.binding.txtTitle.text =  fragment.getString(R.string.p00333) + seconds.element
                    fragment.binding.txtTitle.setTextColor(fragment.requireContext().getColor(R.color.mode_text_quaternary))
                    sendingStarted.element = false
                }
            }

            1 -> {
                val bottom = first as AddFragmentBottomSheet
                val activity = second as CircleActivity
                val q = third as String

                // The sheet is dismissed before the snackbar, which is shown on the activity's
                // root view.
                bottom.dismiss()
                Extension.showSnackBar(activity, activity.getString(R.string.p00266), activity.binding.root)

                val logManager1 = ActivityLogManager.getInstance()
                // An absent bookmark URL is formatted as an empty string.
                val host = Extension.formatText(CircleActivity.bookMarkItem?.url ?: "", false, true)
                val info = CircleActivity.info
                val roomInfo = CircleActivity.roomInfo()
                val contextChecked = Extension.checkContext(activity)
                val msg1 = com.google.protobuf.AppHelpers.asClick(SendData(), "questionSendBtn", "SPACE")
                    .addProps(CircleRoomLogger(q, info, roomInfo, contextChecked, 3))
                // Without room info, the record is sent without from and corporationId being set.
                if (info != null) {
                    val stageId = info.stageInfo.stageId
                    val from = com.google.protobuf.AppHelpers.stageLogFrom(msg1, stageId ?: "", info)
                    msg1.from = from ?: ""
                    msg1.corporationId = info.corporationId ?: ""
                }
                com.google.protobuf.AppHelpers.sendUserLog(
                    host,
                    "/",
                    logManager1.userLogPath,
                    ActivityLogManager.getInstance(),
                    msg1
                )
            }

            2 -> {
                val activity = first as CircleActivity
                val contentId = second as String
                val title = third as String

                // Handed to runOnUiThread before the mode checks; it runs at once if this is
                // already the UI thread, and is queued otherwise.
                activity.runOnUiThread(CircleActivityAction(14, activity))
                // For example, a live host in Create preview restarts the circle when prepared,
                // and otherwise only switches the mode to TypeLiveHost, leaving contentId and
                // title unused.
                if (activity.modeType == CircleActivity.ModeType.TypeLiveHost
                    && activity.previewMode == CircleLiveHostFragment.PreviewMode.Create
                ) {
                    if (activity.isPrepared) {
                        activity.resetPreview()
                        activity.startCircle(contentId, title)
                    } else {
                        CircleActivity.changeMode(activity, CircleActivity.ModeType.TypeLiveHost)
                    }
                } else if (activity.isPrepared
                    && (activity.modeType == CircleActivity.ModeType.TypeLiveHost
                        || activity.modeType == CircleActivity.ModeType.TypeLiveHostStarted)
                    && (activity.previewMode == CircleLiveHostFragment.PreviewMode.ModeChange
                        || activity.previewMode == CircleLiveHostFragment.PreviewMode.HostReconnect)
                ) {
                    // A prepared host that is changing mode or reconnecting requests the bookmark
                    // first, and contentId and title go to CircleActivityCallback2 instead of the
                    // circle being started here.
                    activity.hostController().requestBookMark(
                        CircleActivity.bookMarkItem,
                        CircleActivityCallback2(activity, contentId, title)
                    )
                } else {
                    // Every other state, such as a non-host mode or an unprepared host outside
                    // Create, resets the preview and starts the circle directly.
                    activity.resetPreview()
                    activity.startCircle(contentId, title)
                }
            }

            3 -> {
                val askFragment = first as SheetCircleAskFragment
                val selectedTime = second as Ref.IntRef
                val sheet = third as AddFragmentBottomSheet

                // The keyboard is hidden before the minute picker is pushed onto the same sheet.
                askFragment.hideKeyboard()
                // The picker starts from selectedTime.element, and the holder and ask fragment are
                // also passed on inside its second argument.
                MultiBottomSheetDialogFragment.pushFragment(
                    sheet,
                    SheetCircleAskMinuteFragment(
                        selectedTime.element,
                        androidx.lifecycle.a_2(selectedTime, askFragment, 4),
                        BottomSheetAction(sheet, 0)
                    )
                )

                val logManager = ActivityLogManager.getInstance()
                // Unlike the question branch, the URL is formatted with only the URL argument.
                val host = Extension.formatText(CircleActivity.bookMarkItem?.url ?: "")
                val info = CircleActivity.info
                val roomInfo = CircleActivity.roomInfo()
                val sendData = com.google.protobuf.AppHelpers.asClick(SendData(), "timeSetBtn", "SPACE")
                    .addProps(CircleRoomTracker(info, roomInfo, 7))
                if (info != null) {
                    val stageId = info.stageInfo.stageId
                    val from = com.google.protobuf.AppHelpers.stageLogFrom(sendData, stageId ?: "", info)
                    sendData.from = from ?: ""
                    sendData.corporationId = info.corporationId ?: ""
                }
                com.google.protobuf.AppHelpers.sendUserLog(
                    host,
                    "/",
                    logManager.userLogPath,
                    ActivityLogManager.getInstance(),
                    sendData
                )
            }

            else -> {
                (first as Function0<*>).invoke()
                // The function in first has already run before this download decision, whichever
                // path is taken.
                val callback = second as ImageDownLoader
                val url = third as String

                // With no callback set, the downloader starts the download itself; otherwise the
                // callback receives the URL plus an object built from the downloader and the URL.
                if (callback.callback == null) {
                    callback.startDownload(url)
                } else {
                    callback.callback?.invoke(url, androidx.lifecycle.a_2(callback, url, 28))
                }
            }
        }
    }
}
