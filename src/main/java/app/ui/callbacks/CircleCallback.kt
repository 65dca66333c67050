/*
 * Bundles many two-argument UI callbacks into one Function2, where an integer kind chosen at
 * construction picks the branch and target carries the object that branch acts on. Each branch
 * casts target and both arguments to the types it expects. It then updates views, fragments or
 * shared state on CircleActivity. Several branches also send a click log built with SendData and
 * delivered through AppHelpers.sendUserLog. Those logging branches share one pattern: the host
 * comes from a bookmark URL, and stage info, when present, supplies the from field and the
 * corporation id.
 */
package app.ui.callbacks

import android.app.Activity
import android.view.View
import app.circle.askhandlers.TopMenuClickHandler
import app.callbacks.AudioStatusCallback
import app.callbacks.DispatchFunction0
import app.callbacks.DispatchingCallback
import app.circle.callback.CircleActivityAction
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.FragmentPrivateLockerBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.bottomsheet.CircleFilterBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.ClosePopupBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.EmoticonSortAdapter
import com.elrivan.bstage.browser.ui.bottomsheet.EmoticonSortBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.FullScreenBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.circlefilter.CircleFilterViewItem
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleHistoryActivity
import com.elrivan.bstage.browser.ui.circle.CircleHistoryVodFragment
import com.elrivan.bstage.browser.ui.circle.CircleStarBmfChatFragment
import com.elrivan.bstage.browser.ui.circle.MessageIdDownloadCallback
import com.elrivan.bstage.browser.ui.circle.CircleStarChatFragment
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.circle.pm.PrivateHistoryActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateLockerFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgConfirmFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgImageConfirmFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgViewModel
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmTopMenuFragment
import com.elrivan.bstage.browser.ui.image.ImagePreviewFragment
import com.elrivan.bstage.browser.ui.webview.WebAppInterface
import com.elrivan.bstage.browser.ui.webview.WebViewActivity
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleRoomVodDRMData
import com.elrivan.bstage.sdk.core.network.data.RoomLiveIVSReceptionResponse
import com.elrivan.bstage.sdk.core.service.MediaPlayerService
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import com.google.gson.Gson
import com.google.protobuf.AppHelpers
import com.imn.iivisu.AudioPlayer
import com.kakao.sdk.auth.model.OAuthToken
import app.tracking.ButtonClickLogger
import app.tracking.FilterButtonLogger
import app.tracking.LiveRoomClickTracker
import app.tracking.PopupClickTracker

/**
 * The pair target and kind must match, because each kind casts target to one fixed type and a
 * mismatched pair fails with ClassCastException at the first cast. Any kind outside 0 to 15 falls
 * through to the AudioPlayer branch rather than being rejected.
 */
class CircleCallback(val target: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * p1 and p2 mean different things for each kind, and passing null where a branch casts to a
     * non-null type throws at that cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
        // Filter selection: p2 is the tapped filter, and a null p2 leaves the list untouched.
        // Every non-null row is re-marked by comparing both displayName and effectName, so a row
        // counts as selected only when both values match.
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val __this = target as CircleFilterBottomSheet
            var snapToTop = p1 as Boolean
            val clickData = p2 as CircleFilterViewItem?
            clickData?.let { item ->
                __this.circleFilterListAdapter.items.forEach { element ->
                    if (element != null) {
                        // Example: tapping a filter that matches exactly one adapter item marks
                        // that item and clears all others. If two rows share both values, both
                        // become selected, and the apply-and-log block below runs once for each.
                        element.isSelected =
                            (element.displayName == item.displayName && element.effectName == item.effectName)
                    }
                    element?.let {
                        if (it.isSelected) {
                            __this.selectedItem = it
                            __this.onFilterApplied?.invoke(it)
                            Extension.setScreenName("Selected filter", "CircleFilterBottomSheet")

                            // A failure in the room info lookup is swallowed, so the click is
                            // still logged, with a null room.
                            var currentRoomInfo: CircleRoomInfoResponseData? = null
                            try {
                                currentRoomInfo = CircleActivity.getRoomInfo()
                            } catch (ex: Exception) {
                            }
                            val logManager = ActivityLogManager.getInstance()
                            val host = Extension.formatText(CircleActivity.bookMarkItem?.url ?: "")
                            val stageInfo = CircleActivity.webStageInfo
                            // The target name depends on the shared useLutPresets flag. The filter
                            // name is logged only when the selected item has a non-empty
                            // effectName; otherwise null is logged.
                            val sendData = SendData().setTypeClick()
                                .setTo(if (CircleFilterBottomSheet.useLutPresets) "fenriroFilterBtn" else "internalFilterBtn")
                                .addProps(
                                    FilterButtonLogger(
                                        __this.isPreview, stageInfo,
                                        CircleFilterBottomSheet.useLutPresets, __this.selectedItem?.let { item -> if (item.effectName?.isNotEmpty() == true) item.displayName else null }, Extension.isLandscapeRequested(__this.requireActivity()),
                                        currentRoomInfo
                                    )
                                ).apply {
                                    // The from field and the corporation id are set only when
                                    // stage info exists, and missing ids fall back to empty
                                    // strings.
                                    stageInfo?.let { info ->
                                        setFrom(AppHelpers.stageLogFrom(this, info.stageInfo.stageId ?: "", info) ?: "")
                                        setCorporationId(info.corporationId ?: "")
                                    }
                                }
                            AppHelpers.sendUserLog(host, "/", logManager.userLogPath, ActivityLogManager.getInstance(), sendData)
                        }
                    }
                }

                // Runs after the loop, so every changed isSelected flag is redrawn in one pass.
                __this.circleFilterListAdapter.notifyDataSetChanged()
            }
            return Unit;
        }
        // Bookmark tap in the close popup: a null p2 does nothing; otherwise the click is logged
        // before any navigation happens.
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val __this = target as ClosePopupBottomSheet
            var snapToTop = p1 as Boolean
            val clickData = p2 as BookMarkViewItem?
            clickData?.let{
                ActivityLogManager.getInstance().run {
                    logCustomClick(__this.webStageInfo, Extension.formatText(__this.bookmark?.url ?: ""), "favorite")
                }
                // 웹뷰 컨텐츠 타입 Activity 로 이동 진행
                WebViewActivity.start(__this.requireActivity(), clickData)
                // The web view is started first. The hosting activity is finished with RESULT_OK
                // only when the sheet has an appInterface.
                __this.appInterface?.let { wai ->
                    wai.activity.setResult(Activity.RESULT_OK)
                    wai.activity.finish()
                }
            }

            return Unit;
        }
        // Emoticon sort: p1 is an action code, and only 0 is handled, so any other value returns
        // without effect. p2 supplies the sort entry whose id goes into the log, or an empty
        // string when p2 is null.
        2 -> {
            @Suppress("UNCHECKED_CAST")
            val __this = target as EmoticonSortBottomSheet
            var clickData = p1 as Int
            val position = p2 as EmoticonSortAdapter.Data?
            when (clickData) {
                0 -> {
                    // Tracker choice: without roomInfo, the log uses liveCircleItem with
                    // ButtonClickLogger, and nothing is logged when both are null. With roomInfo,
                    // PopupClickTracker is used instead.
                    if (null == __this.roomInfo) {
                        if(null == __this.liveCircleItem){
                            return Unit;
                        }

                        val logManager = ActivityLogManager.getInstance()
                        val host = Extension.formatText(__this.bookMarkItem?.url ?: "")
                        val stageInfo = __this.webStageInfo
                        val sendData = AppHelpers.asClick(SendData(), "stickerArrangeBtn", "SPACE").addProps(ButtonClickLogger(stageInfo, __this.liveCircleItem, position?.id ?: "", 10)).apply {
                            stageInfo?.let { info ->
                                setFrom(AppHelpers.stageLogFrom(this, info.stageInfo.stageId ?: "", info) ?: "")
                                setCorporationId(info.corporationId ?: "")
                            }
                        }
                        AppHelpers.sendUserLog(host, "/", logManager.userLogPath, ActivityLogManager.getInstance(), sendData)
                    } else {
                        val logManager = ActivityLogManager.getInstance()
                        val host = Extension.formatText(__this.bookMarkItem?.url ?: "")
                        val stageInfo = __this.webStageInfo
                        val sendData = AppHelpers.asClick(SendData(), "stickerArrangeBtn", "SPACE").addProps(PopupClickTracker(stageInfo, __this.roomInfo, position?.id ?: "", 4)).apply {
                            stageInfo?.let { info ->
                                setFrom(AppHelpers.stageLogFrom(this, info.stageInfo.stageId ?: "", info) ?: "")
                                setCorporationId(info.corporationId ?: "")
                            }
                        }
                        AppHelpers.sendUserLog(host, "/", logManager.userLogPath, ActivityLogManager.getInstance(), sendData)
                    }
                }
            }
            return Unit;
        }
        // Live schedule update: copies playbackUrl, token and mute from p1 into the first live
        // entry of the shared base data, then runs the action. A null p1 writes empty strings for
        // the URL and token and null for mute, and a null lives list skips all three writes.
        3 -> {
            @Suppress("UNCHECKED_CAST")
            val onChangeSchedule = target as CircleActivityAction
            var data = p1 as RoomLiveIVSReceptionResponse?
            var message = p2 as String?
            CircleActivity.getBaseData().lives?.get(0)?.playbackUrl = data?.playbackUrl ?: ""
            CircleActivity.getBaseData().lives?.get(0)?.token = data?.token ?: ""
            CircleActivity.getBaseData().lives?.get(0)?.mute = data?.mute

            // run is called even when p1 is null, so the action sees whatever state the writes
            // above left.
            onChangeSchedule.run()
            return Unit;
        }
        // Same update as kind 3, but it first seeds the lives list when that list is null or empty
        // and p1 is non-null, so the first-entry writes below have an entry to land on.
        4 -> {
            @Suppress("UNCHECKED_CAST")
            val onChangeSchedule = target as CircleActivityAction
            var data = p1 as RoomLiveIVSReceptionResponse?
            var message = p2 as String?
            if (CircleActivity.getBaseData().lives.isNullOrEmpty() && data != null) {
                try {
                    val gson = Gson()
                    // The response is converted by serializing it to JSON and parsing the result
                    // back as a Live, which carries over fields whose JSON names match. Any
                    // failure, including a null parse result, is swallowed and the list stays as
                    // it was.
                    val live = gson.fromJson(
                        gson.toJson(data),
                        CircleBaseResponseData.Live::class.java
                    ) as CircleBaseResponseData.Live?
                    CircleActivity.getBaseData().lives = arrayListOf(live!!)
                } catch (exception: Exception) {
                }
            }

            CircleActivity.getBaseData().lives?.get(0)?.playbackUrl = data?.playbackUrl ?: ""
            CircleActivity.getBaseData().lives?.get(0)?.token = data?.token ?: ""
            CircleActivity.getBaseData().lives?.get(0)?.mute = data?.mute

            onChangeSchedule.run()
            return Unit;
        }
        // History replay: p1 is the history item and p2 the token for its DRM data. A missing
        // video id yields an empty id string.
        5 -> {
            @Suppress("UNCHECKED_CAST")
            val __this = target as CircleHistoryActivity
            var data = p1 as CircleHistoryItem
            var token = p2 as String
            val fragment = CircleHistoryVodFragment().apply {
                backPressHandler = DispatchFunction0(__this, 7)
                this.historyItem = data
                try {
                    // If building the DRM data throws, drmData is left unset and the fragment
                    // is still shown.
                    drmData = CircleRoomVodDRMData(data.video?.id ?: "", token)
                } catch (exception: Exception) { }
            }
            // The player is added over the R.id.fragment container and pushed on the back stack
            // under "player", so back navigation pops it off again.
            __this.supportFragmentManager.beginTransaction().run {
                add(R.id.fragment, fragment)
                addToBackStack("player")
                commit()
            }
            return Unit;
        }
        // Image message preview: wraps a read-only ImagePreviewFragment in a FullScreenBottomSheet
        // and shows it as a child of the chat fragment under the tag "image". p1 is the message id
        // handed to MessageIdDownloadCallback, and a file message without an item URL yields an
        // empty image URL.
        6 -> {
            @Suppress("UNCHECKED_CAST")
            val __this = target as CircleStarBmfChatFragment
            val messageId = p1 as Long
            val fileMessage = p2 as FileMessageData
            val imageUrl = fileMessage.item?.url ?: ""
            val imageCallback = MessageIdDownloadCallback(__this, messageId)
            val creator = CircleActivity.getRoomInfo().creator
            val fullScreenImagePreviewFragment =
                ImagePreviewFragment().apply {
                    this.imageUrl = imageUrl
                    readOnly = true
                    this.creator = creator
                    time = null
                    onAction = imageCallback
                }

            val bottomSheetFragment = FullScreenBottomSheet().apply {
                contentFragment = fullScreenImagePreviewFragment
            }

            // The sheet has to exist before this line, because the dismiss handler is given the
            // sheet. The two fragments end up referencing each other: the sheet holds the preview
            // as content and as its result target, and the preview holds the sheet for dismissal.
            fullScreenImagePreviewFragment.onDismiss = FullScreenDismiss(bottomSheetFragment, 0)

            bottomSheetFragment.onResult =
                DispatchingCallback(
                    fullScreenImagePreviewFragment,
                    6
                )
            bottomSheetFragment.show(__this.childFragmentManager, "image")
            return Unit;
        }
        // Same flow as kind 6, with CircleStarChatFragment as the host. Apart from the target
        // type, the two branches are line-for-line alike.
        7 -> {
            @Suppress("UNCHECKED_CAST")
            val __this = target as CircleStarChatFragment
            val messageId = p1 as Long
            val fileMessage = p2 as FileMessageData
            val imageUrl = fileMessage.item?.url ?: ""
            val imageCallback = MessageIdDownloadCallback(__this, messageId)
            val creator = CircleActivity.getRoomInfo().creator
            val fullScreenImagePreviewFragment =
                ImagePreviewFragment().apply {
                    this.imageUrl = imageUrl
                    readOnly = true
                    this.creator = creator
                    time = null
                    onAction = imageCallback
                }

            val bottomSheetFragment = FullScreenBottomSheet().apply {
                contentFragment = fullScreenImagePreviewFragment
            }

            fullScreenImagePreviewFragment.onDismiss = FullScreenDismiss(bottomSheetFragment, 0)

            bottomSheetFragment.onResult =
                DispatchingCallback(
                    fullScreenImagePreviewFragment,
                    6
                )
            bottomSheetFragment.show(__this.childFragmentManager, "image")
            return Unit;
        }
        // Same as kind 5 but for the private history screen. Here the player is allowed to rotate,
        // and the back-press handler is built with a different code.
        8 -> {
            @Suppress("UNCHECKED_CAST")
            val __this = target as PrivateHistoryActivity
            var data = p1 as CircleHistoryItem
            var token = p2 as String
            val fragment = CircleHistoryVodFragment().apply {
                backPressHandler = DispatchFunction0(__this, 12)
                this.historyItem = data
                this.rotationEnabled = true
                try {
                    drmData = CircleRoomVodDRMData(data.video?.id ?: "", token)
                } catch (exception: Exception) { }
            }
            __this.supportFragmentManager.beginTransaction().run {
                add(R.id.fragment, fragment)
                addToBackStack("player")
                commit()
            }
            return Unit;
        }
        // Locker item tap: p2 true makes the tap toggle selection, and false opens the item.
        // Selection is capped at 20 checked items.
        9 -> {
            @Suppress("UNCHECKED_CAST")
            val __this = target as PrivateLockerFragment
            var clickData = p1 as MediaPreviewData
            var checked = p2 as Boolean
            if(checked) {
                // Counts the checked items in the adapter's current list; with no adapter, the
                // count is 0.
                val count = __this.lockerAdapter?.currentList?.count { (it as MediaPreviewData).isChecked } ?: 0

                // At most 20 items can be selected at once
                if (count >= 20 && !clickData.isChecked) {
                    __this.context?.let {
                        Extension.showSnackBar(
                            it,
                            __this.requireActivity().getString(R.string.locker_select_limit),
                            (__this.binding as FragmentPrivateLockerBinding).root)
                    }
                } else {
                    // Example: with 20 items checked, tapping one that is already checked is
                    // allowed and updatedCount becomes 19. With 5 checked, checking a new item
                    // gives 6. The download button shows only while updatedCount is above 0.
                    val newSelected = !clickData.isChecked
                    clickData.isChecked = newSelected
                    var updatedCount = if(newSelected) count + 1 else count - 1

                    (__this.binding as FragmentPrivateLockerBinding).buttonDown.visibility = if (updatedCount > 0) View.VISIBLE else View.GONE
                    (__this.binding as FragmentPrivateLockerBinding).textInfo.text = String.format(__this.getString(R.string.locker_selected_count), updatedCount.toString())

                    // Finds the tapped item's position by message id and refreshes just that row.
                    // The loop stops at the first match, and no row is refreshed when nothing
                    // matches.
                    __this.lockerAdapter?.let { adapter1 ->
                        val prevList = adapter1.currentList
                        var index = 0
                        for(item in prevList) {
                            if ((item as MediaPreviewData).messageItem?.id == clickData.messageItem?.id) {
                                adapter1.notifyItemChanged(index)
                                break
                            }
                            index++
                        }
                    }
                }
                // Returning here keeps selection taps from being logged and from opening the media
                // page.
                return Unit
            }

            // Open path: logs the media detail click, then loads the media page for the tapped
            // item.
            val logManager = ActivityLogManager.getInstance()
            val host = Extension.formatText(CircleActivity.bookMarkItem?.url ?: "")
            val stageInfo = __this.stageInfo
            val sendData = AppHelpers.asClick(SendData(), "mediaDetailBtn", "SPACE").addProps(ActionDispatcher(stageInfo, __this.liveRoom, clickData, 19)).apply {
                stageInfo?.let { info ->
                    setFrom(AppHelpers.stageLogFrom(this, info.stageInfo.stageId ?: "", info) ?: "")
                    setCorporationId(info.corporationId ?: "")
                }
            }
            AppHelpers.sendUserLog(host, "/", logManager.userLogPath, ActivityLogManager.getInstance(), sendData)

            __this.loadMediaPage(clickData, false)
            return Unit;
        }
        // Background upload result: status 0 is success, and any other status is a failure. On
        // success, the uploaded image is stored on the sheet's theme and passed to pmSheetAction.
        // On failure, loading is turned off and an error dialog is shown under "dialog_circle".
        10 -> {
            @Suppress("UNCHECKED_CAST")
            val __this = target as SheetPmSelectBgConfirmFragment
            val roomTheme = __this.theme
            val status = p1 as Int
            val backgroundImage = p2 as String?
            if (status == 0) {
                roomTheme.backgroundImage = backgroundImage
                __this.pmSheetAction?.invoke(roomTheme)
            } else {
                Extension.logScreenWithReset("IMAGE_UPLOAD_FAIL!")
                // postValue can be called off the main thread; LiveData delivers the value to
                // observers later on the main thread.
                __this.viewModel.loadingState.postValue(false)
                CircleDialog()
                CircleDialog
                    .newDialogWithMessage(
                        __this.getString(R.string.image_upload_fail_title),
                        __this.getString(R.string.image_upload_fail_message),
                        true, null)
                    .show(__this.childFragmentManager, "dialog_circle")
            }
            return Unit;
        }
        // Same result handling as kind 10 for the image-confirm sheet, storing into
        // offLineRoomUserTheme and notifying imageSelectListener instead.
        11 -> {
            @Suppress("UNCHECKED_CAST")
            val __this = target as SheetPmSelectBgImageConfirmFragment
            val roomTheme = __this.offLineRoomUserTheme
            val status = p1 as Int
            val backgroundImage = p2 as String?
            if (status == 0) {
                roomTheme.backgroundImage = backgroundImage
                __this.imageSelectListener?.invoke(roomTheme)
            } else {
                Extension.logScreenWithReset("IMAGE_UPLOAD_FAIL!")
                __this.viewModel.loadingState.postValue(false)
                CircleDialog()
                CircleDialog
                    .newDialogWithMessage(
                        __this.getString(R.string.image_upload_fail_title),
                        __this.getString(R.string.image_upload_fail_message),
                        true, null)
                    .show(__this.childFragmentManager, "dialog_circle")
            }
            return Unit;
        }
        // Upload progress: p1 (bytes written) and p2 (total length) give a whole-number
        // percentage. Example: 512 of 2048 gives 25.0, posted as 25. Fractions are truncated
        // toward zero, so 1023 of 2048 gives 49.95, posted as 49.
        12 -> {
            @Suppress("UNCHECKED_CAST")
            val __this = target as SheetPmSelectBgViewModel
            val bytesWritten = p1 as Long
            val contentLength = p2 as Long
            // With contentLength 0, the float division gives NaN when nothing has been written,
            // which toInt turns into 0. Otherwise it gives infinity, which toInt caps at
            // Int.MAX_VALUE.
            val percentage = (bytesWritten.toFloat() / contentLength * 100.0f).toInt()
            Extension.logScreenWithReset("bytesWritten = $bytesWritten / contentLength = $contentLength / $percentage")
            __this.progressStatus.postValue(percentage)
            return Unit;
        }
        // Top-menu media tap: locker items trigger a query for 50 messages handled by
        // TopMenuClickHandler, and other items go straight to listener. The click log below is
        // sent in both cases.
        13 -> {
            @Suppress("UNCHECKED_CAST")
            val __this = target as SheetPmTopMenuFragment
            var clickData = p1 as MediaPreviewData
            var checked = p2 as Boolean
            if(clickData.fromLocker) {
                Extension.logScreenWithReset("Locker onclick")
                __this.queryMessages(50, TopMenuClickHandler(__this, 5))
            } else {
                __this.listener?.invoke(clickData)
            }

            val logManager = ActivityLogManager.getInstance()
            val host = Extension.formatText(CircleActivity.bookMarkItem?.url ?: "")
            val stageInfo = __this.webStageInfo
            val sendData = AppHelpers.asClick(SendData(), "allMediaPreviewBtn", "SPACE").addProps(LiveRoomClickTracker(stageInfo, __this.roomItem, 4)).apply {
                stageInfo?.let { info ->
                    setFrom(AppHelpers.stageLogFrom(this, info.stageInfo.stageId ?: "", info) ?: "")
                    setCorporationId(info.corporationId ?: "")
                }
            }
            AppHelpers.sendUserLog(host, "/", logManager.userLogPath, ActivityLogManager.getInstance(), sendData)
            return Unit;
        }
        // The nullable casts let either argument be null here without throwing, and the value
        // onResult returns is passed back to the caller unchanged.
        14 -> {
            @Suppress("UNCHECKED_CAST")
            val __this = target as WebAppInterface
            return __this.onResult(p1 as Boolean?, p2 as String?)
        }
        // Kakao SDK login result: p1 is the token and p2 the error. An error wins even when a
        // token is also present, and it reports failure. A token alone reports success along with
        // the access, id and refresh tokens. When both are null, nothing is sent.
        15 -> {
            @Suppress("UNCHECKED_CAST")
            val context = target as WebViewActivity
            var clickData = p1 as OAuthToken?
            var message = p2 as Throwable?
            if (message != null) {
                Extension.logScreenWithReset("카카오계정으로 로그인 실패 $message")
                context.webAppInterface.sendResultLoginSdk("kakao", false)

            } else if (clickData != null) {
                Extension.logScreenWithReset("카카오계정으로 로그인 성공")
                context.webAppInterface.sendResultLoginSdk("kakao", true, clickData.accessToken, clickData.idToken, refreshToken = clickData.refreshToken)
            }
            return Unit;
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val __this = target as AudioPlayer
            val op = p1 as MediaPlayerService
            @Suppress("UNCHECKED_CAST")
            val preparePlayer = p2 as (Any?, Any?, Any?, Any?) -> Any?
            preparePlayer(__this.player, __this.currentPlayInfo, __this.mediaSource, AudioStatusCallback(6))
            return Unit;
        }
        }
    }
}
