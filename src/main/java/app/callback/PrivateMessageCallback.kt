/*
 * Handles results coming back to the private message screen and picks its behaviour by caseIndex.
 * With caseIndex 0, the result is a message list. Each entry becomes a MediaPreviewData wired to
 * the activity's view model and playback callbacks, and the collected previews open in a
 * full-screen pager sheet at the selected message. Any other caseIndex treats the result as a
 * Boolean, and true hides the selected message. The activity's fullScreenSheet field decides
 * whether a new sheet may open.
 */
package app.callback

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.bottomsheet.FullScreenBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.PreviewPagerBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.circle.pm.MediaListPlayRequestHandler
import com.elrivan.bstage.browser.ui.circle.pm.MediaPlaybackTracker
import com.elrivan.bstage.browser.ui.circle.pm.MediaPreviewPlayCallback
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageResponse
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.VideoSimpleResponse

/**
 * item is the message the user acted on: it picks the starting page in case 0 and is the message
 * hidden otherwise.
 */
class PrivateMessageCallback(
    val activity: PrivateMessageActivity,
    val item: CirclePrivateMessageItem,
    val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // A null response, or one without items, leaves the list empty, so no sheet is
                // shown.
                val response = p1 as CirclePrivateMessageResponse?
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                val mediaPreviewDatas: ArrayList<MediaPreviewData> = ArrayList()
                response?.items?.forEachIndexed { index, circlePrivateMessageItem ->
                    val mediaPreviewData = MediaPreviewData()
                    var mediaSource: VideoSimpleResponse? = null
                    // When the item has no user, a fallback creator is built from that same null
                    // user, so its id, avatar path and type are all empty strings and only the
                    // display name comes from Extension.getCreatorDisplayName.
                    mediaPreviewData.bind(
                        circlePrivateMessageItem,
                        activity.privateMessageViewModel,
                        activity.circleId,
                        CircleActivity.bookMarkViewItem,
                        circlePrivateMessageItem.user ?: CircleRoomInfoResponseData.Creator(
                            circlePrivateMessageItem.user?.id ?: "",
                            Extension.getCreatorDisplayName(activity, circlePrivateMessageItem.user),
                            circlePrivateMessageItem.user?.avatarImgPath ?: "",
                            circlePrivateMessageItem.user?.type ?: ""
                        ),
                        activity.liveCircleItem?.theme ?: ""
                    )
                    mediaPreviewData.mediaCallback = MediaPlaybackTracker(activity)
                    mediaPreviewData.mediaCallbackSecond = MediaPreviewPlayCallback(activity)
                    mediaPreviewData.mediaCallbackThird = MediaListPlayRequestHandler(activity)
                    if (
                        circlePrivateMessageItem.type == "PRIVATE_MESSAGE_VIDEO" ||
                        circlePrivateMessageItem.type == "PRIVATE_MESSAGE_AUDIO"
                    ) {
                        // A null source counts as not complete below.
                        mediaSource = if (circlePrivateMessageItem.type == "PRIVATE_MESSAGE_AUDIO") {
                            circlePrivateMessageItem.audio
                        } else {
                            circlePrivateMessageItem.video
                        }
                        mediaPreviewData.mediaSource = mediaSource
                        // The selection test compares the preview's id, or its originMessageId
                        // when id is null, with item.id, or item.originMessageId when that is
                        // null.
                        if (
                            mediaSource?.status != "COMPLETE"
                        ) {
                            // Media that is not yet complete is only shown when it is the selected message
                            if (mediaPreviewData.message?.id
                                    ?: mediaPreviewData.message?.originMessageId == item.id
                                        ?: item.originMessageId
                            ) {
                                mediaPreviewDatas.add(mediaPreviewData)
                            }
                        } else {
                            mediaPreviewDatas.add(mediaPreviewData)
                        }
                    } else {
                        // Every type other than video or audio is treated as an image, and a
                        // missing path becomes an empty string.
                        mediaPreviewData.imagePath = circlePrivateMessageItem.image?.path
                            ?: ""
                        mediaPreviewData.isImage = true
                        mediaPreviewDatas.add(mediaPreviewData)
                    }
                }
                if (mediaPreviewDatas.isNotEmpty()) {
                    // Here both id and originMessageId must match, which is stricter than the test
                    // above. With no match, indexOfFirst gives -1 and the pager starts at 0. If
                    // the selected message is third in the list, preIndex is 2.
                    val preIndex = mediaPreviewDatas.indexOfFirst {
                        item.id == it.message?.id && item.originMessageId == it.message?.originMessageId
                    }.takeIf { it > -1 } ?: 0
                    // A previous sheet that is still added ends the whole call, so a second pager
                    // never stacks on the first. A detached one is dismissed, and any exception
                    // from that is ignored.
                    activity.fullScreenSheet?.let {
                        if (it.isAdded) {
                            return@invoke
                        }
                        try {
                            it.dismiss()
                        } catch (e: Exception) {
                        }
                    }
                    activity.messageAdapter?.stopAudio()
                    val sheet: FullScreenBottomSheet = PreviewPagerBottomSheet.newInstance(
                        mediaPreviewDatas,
                        preIndex,
                        activity.isStarOrMonitor(),
                        PrivateMessageAction3(activity, 0),
                        PrivateMessageAction3(activity, 1)
                    )
                    // Stored so the next call can find it in the check above.
                    activity.fullScreenSheet = sheet
                    sheet.show(activity.supportFragmentManager, "dsf")
                }
            }
            else -> {
                // The cast throws if the result is null or not a Boolean, and false does nothing.
                if (p1 as Boolean) {
                    val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                    activity.privateMessageViewModel.putOfflineRoomMessageHidden(
                        CircleActivity.bookMarkViewItem,
                        activity.circleId ?: "",
                        item,
                        activity.isStarOrMonitor()
                    )
                }
            }
        }
    }
}
