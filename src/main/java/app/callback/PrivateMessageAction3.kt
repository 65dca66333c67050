/*
 * Runs one fixed, no-argument action of the private message screen, chosen by the case number
 * given at construction. The actions show a snackbar, clear the activity's full-screen sheet,
 * refresh the message list, clear the loading state, or record a user click. Most of the click
 * cases follow one pattern. They build a click record with an event name, attach room tracking
 * properties with a numeric code, and add stage origin and corporation id when stage info exists.
 * They then send it with the origin of the current bookmark's URL. Case 2 is the dismiss callback
 * of the audio record sheet built in PrivateMessageCallback4 case 4.
 */
package app.callback

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.google.protobuf.AppHelpers
import app.tracking.RoomClickTrackAction

/**
 * No-argument actions of the private message screen, selected by [caseId].
 */
class PrivateMessageAction3(
    private val activity: PrivateMessageActivity,
    private val caseId: Int
) : Function0<Unit> {
    /**
     * The case number is fixed for the life of the instance, so every call repeats the same
     * branch; the activity fields are read at call time, not at construction.
     */
    override fun invoke() {
        when (caseId) {
            0 -> {
                // Shows a fixed string resource as a snackbar anchored to the activity's root
                // view.
                Extension.showSnackBar(
                    activity,
                    activity.getString(R.string.p00274),
                    activity.binding.root
                )
            }

            1 -> {
                // Only drops the activity's reference; no sheet is dismissed here.
                activity.fullScreenSheet = null
            }

            2 -> {
                // Cases 2 and 3 differ only in the isArchive flag. With no current bookmark, the
                // URL passed for origin extraction is the empty string.
                ActivityLogManager.getInstance().logRecVoiceDeleteClick(
                    activity.webStageInfo,
                    isArchive = true,
                    activity.liveCircleItem,
                    Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: "")
                )
            }

            3 -> {
                ActivityLogManager.getInstance().logRecVoiceDeleteClick(
                    activity.webStageInfo,
                    isArchive = false,
                    activity.liveCircleItem,
                    Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: "")
                )
            }

            4 -> {
                // apply makes the log manager the receiver, which is where userLogPath below is
                // read from.
                ActivityLogManager.getInstance().apply {
                    val bookmarkUrl = Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: "")
                    val webStageInfo = activity.webStageInfo
                    val liveCircleItem = activity.liveCircleItem
                    // The click is named "exitBtn" in the "SPACE" area, and RoomClickTrackAction
                    // adds the room properties with code 3.
                    val data = AppHelpers.asClick(SendData(), "exitBtn", "SPACE")
                        .addProps(RoomClickTrackAction(webStageInfo, liveCircleItem, 3))
                    // Without stage info, from and corporationId keep whatever SendData starts
                    // with. With it, a null stageId is passed as "", and a null result from
                    // stageLogFrom or a null corporationId is stored as "".
                    if (webStageInfo != null) {
                        val stageId = webStageInfo.stageInfo.stageId
                        data.from = AppHelpers.stageLogFrom(data, stageId ?: "", webStageInfo) ?: ""
                        data.corporationId = webStageInfo.corporationId ?: ""
                    }
                    // Sends the record under the bookmark origin and "/" using the manager's
                    // userLogPath.
                    AppHelpers.sendUserLog(bookmarkUrl, "/", userLogPath, ActivityLogManager.getInstance(), data)
                }

                // The exit click is built and sent before the activity is finished.
                activity.finish()
            }

            5 -> {
                ActivityLogManager.getInstance().apply {
                    val bookmarkUrl = Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: "")
                    val webStageInfo = activity.webStageInfo
                    val liveCircleItem = activity.liveCircleItem
                    // Same steps as case 4, with a different event name and tracking code, and the
                    // screen stays open.
                    val data = AppHelpers.asClick(SendData(), "stopVoiceBtn", "SPACE")
                        .addProps(RoomClickTrackAction(webStageInfo, liveCircleItem, 19))
                    if (webStageInfo != null) {
                        val stageId = webStageInfo.stageInfo.stageId
                        data.from = AppHelpers.stageLogFrom(data, stageId ?: "", webStageInfo) ?: ""
                        data.corporationId = webStageInfo.corporationId ?: ""
                    }
                    AppHelpers.sendUserLog(bookmarkUrl, "/", userLogPath, ActivityLogManager.getInstance(), data)
                }
            }

            6 -> {
                ActivityLogManager.getInstance().apply {
                    val bookmarkUrl = Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: "")
                    val webStageInfo = activity.webStageInfo
                    val liveCircleItem = activity.liveCircleItem
                    // Same pattern, with event "quickVideoHold" and code 18.
                    val data = AppHelpers.asClick(SendData(), "quickVideoHold", "SPACE")
                        .addProps(RoomClickTrackAction(webStageInfo, liveCircleItem, 18))
                    if (webStageInfo != null) {
                        val stageId = webStageInfo.stageInfo.stageId
                        data.from = AppHelpers.stageLogFrom(data, stageId ?: "", webStageInfo) ?: ""
                        data.corporationId = webStageInfo.corporationId ?: ""
                    }
                    AppHelpers.sendUserLog(bookmarkUrl, "/", userLogPath, ActivityLogManager.getInstance(), data)
                }
            }

            7 -> {
                ActivityLogManager.getInstance().apply {
                    val bookmarkUrl = Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: "")
                    val webStageInfo = activity.webStageInfo
                    val liveCircleItem = activity.liveCircleItem
                    // Same pattern, with event "quickVideoStop" and code 24.
                    val data = AppHelpers.asClick(SendData(), "quickVideoStop", "SPACE")
                        .addProps(RoomClickTrackAction(webStageInfo, liveCircleItem, 24))
                    if (webStageInfo != null) {
                        val stageId = webStageInfo.stageInfo.stageId
                        data.from = AppHelpers.stageLogFrom(data, stageId ?: "", webStageInfo) ?: ""
                        data.corporationId = webStageInfo.corporationId ?: ""
                    }
                    AppHelpers.sendUserLog(bookmarkUrl, "/", userLogPath, ActivityLogManager.getInstance(), data)
                }
            }

            8 -> {
                // When the activity is already destroyed, nothing runs, so the adapter and binding
                // are not touched after teardown.
                if (!activity.isDestroyed) {
                    activity.messageAdapter?.refreshItem(1)
                    // Writes the current isSendEnabled value to the screen log before it decides
                    // whether the emoticon list is touched.
                    Extension.logScreenWithReset("doAfterAddNextMessages>>>> ${activity.isSendEnabled}")

                    if (activity.isSendEnabled) {
                        // PrivateMessageRunnable case 7 runs 100 ms later on the emoticon tab
                        // list's message queue, so the scroll to position 0 on the next line
                        // happens first.
                        activity.binding.emoticonTabList.postDelayed(PrivateMessageRunnable(activity, 7), 100)
                        activity.binding.emoticonTabList.scrollToPosition(0)
                    }
                }
            }

            9 -> {
                ActivityLogManager.getInstance().apply {
                    val bookmarkUrl = Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: "")
                    val webStageInfo = activity.webStageInfo
                    val liveCircleItem = activity.liveCircleItem
                    // Same pattern, with event "quickVoiceHold" and code 16.
                    val data = AppHelpers.asClick(SendData(), "quickVoiceHold", "SPACE")
                        .addProps(RoomClickTrackAction(webStageInfo, liveCircleItem, 16))
                    if (webStageInfo != null) {
                        val stageId = webStageInfo.stageInfo.stageId
                        data.from = AppHelpers.stageLogFrom(data, stageId ?: "", webStageInfo) ?: ""
                        data.corporationId = webStageInfo.corporationId ?: ""
                    }
                    AppHelpers.sendUserLog(bookmarkUrl, "/", userLogPath, ActivityLogManager.getInstance(), data)
                }
            }

            10 -> {
                ActivityLogManager.getInstance().apply {
                    val bookmarkUrl = Extension.getOriginFromUrl(CircleActivity.currentBookMark?.url ?: "")
                    val webStageInfo = activity.webStageInfo
                    val liveCircleItem = activity.liveCircleItem
                    // Same pattern, with event "quickVoiceStop" and code 14.
                    val data = AppHelpers.asClick(SendData(), "quickVoiceStop", "SPACE")
                        .addProps(RoomClickTrackAction(webStageInfo, liveCircleItem, 14))
                    if (webStageInfo != null) {
                        val stageId = webStageInfo.stageInfo.stageId
                        data.from = AppHelpers.stageLogFrom(data, stageId ?: "", webStageInfo) ?: ""
                        data.corporationId = webStageInfo.corporationId ?: ""
                    }
                    AppHelpers.sendUserLog(bookmarkUrl, "/", userLogPath, ActivityLogManager.getInstance(), data)
                }
            }

            11 -> {
                // postValue can be called from any thread, and observers receive false later on
                // the main thread, not during this call.
                activity.privateMessageViewModel.loadingState.postValue(false)
            }
            else -> {
                // Any other case number, negative ones included, also clears the loading state.
                activity.privateMessageViewModel.loadingState.postValue(false)
            }
        }

    }
}
