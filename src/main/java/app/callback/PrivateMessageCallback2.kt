/*
 * Runs one of many callbacks chosen by the integer kind fixed at construction, with each branch
 * casting the single untyped argument to the type that branch expects and acting on the held
 * PrivateMessageActivity. The branches fall into a few groups: click logging built on SendData,
 * permission results that open the system app-details screen, error routing that either finishes
 * the activity with a result or shows a dialog or snackbar, and message paging and polling that
 * update the activity's adapter. Branches 24, 25 and 26 share activity fields (isListLoading,
 * isStickerTabChanged, lastPivotTime, pendingMessageId), so the outcome of a poll depends on which
 * list loads have already finished. Every branch returns Unit except kind 14, which returns the
 * sheet fragment it builds. Any kind outside 0 to 28 falls to the last branch, and an argument of
 * the wrong type throws at the cast.
 */
package app.callback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.compat.CompatUtils
import app.callbacks.DispatchFunction1
import app.tracking.ButtonClickLogger
import app.tracking.SendPropsAction
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.BaseViewModel.ErrorType
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageUploadHandler
import com.elrivan.bstage.browser.ui.circle.pm.data.PMUserType
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmTopMenuFragment
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessagePollingResponse
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageResponse
import com.elrivan.bstage.sdk.core.network.data.StickerListResponse
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import kotlin.jvm.internal.Ref
import textutil.StringConcatUtil

/**
 * The kind is fixed for the life of the instance and alone picks the branch, so each place that
 * creates this class commits to one argument type. Branch 14, for example, builds
 * PrivateMessageCallback2(activity, 29) as a sheet listener, and 29 has no branch of its own, so
 * it reaches the final branch that expects a MediaPreviewData.
 */
class PrivateMessageCallback2(
    private val activity: PrivateMessageActivity,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Each branch does an unchecked cast of p1. A non-nullable cast such as "as Boolean" throws
     * when p1 is null, and a cast to the wrong type throws ClassCastException, so a caller must
     * pass exactly the type its kind expects.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 receives the new translation state, logs it as a click, and only then
                // updates the activity's translation state and button.
                val enable = p1 as Boolean
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                val userLogManager = ActivityLogManager.getInstance()
                // When there is no current bookmark, the origin is taken from an empty URL.
                val stageName = Extension.getOriginFromUrl(CircleActivity.currentBookmark?.url ?: "")
                val webStageInfo = activity.webStageInfo
                val liveRoomCircleInfo = activity.liveCircleItem
                val pmTranslateLocale = PrivateMessageActivity.getPmTranslateLocale()
                // The click target follows the new state: true logs "translOnBtn" and false logs
                // "translOffBtn".
                val toType = if (enable) "translOnBtn" else "translOffBtn"
                // The event is built as a click with service "SPACE", and its props carry the
                // stage info, the new state, the live room and the translate locale.
                SendData().setTypeClick().setTo(toType).setService("SPACE").addProps(
                    SendPropsAction(
                        webStageInfo,
                        enable,
                        liveRoomCircleInfo,
                        pmTranslateLocale
                    )
                ).let { data ->
                    if (webStageInfo != null) {
                        // The from value and the corporation id are set only when webStageInfo is
                        // non-null. A missing stageId is passed as an empty string, and a null
                        // result from stageLogFrom is stored as an empty string.
                        data.setFrom(
                            com.google.protobuf.AppHelpers.stageLogFrom(data, webStageInfo.stageInfo.stageId ?: "", webStageInfo)
                                ?: ""
                        )
                        data.setCorporationId(webStageInfo.corporationId ?: "")
                    }
                    data
                }.apply {
                    // The finished event is sent with the stage origin, the path "/" and the log
                    // manager's userLogPath. The same send step ends kinds 0, 2 and 4.
                    com.google.protobuf.AppHelpers.sendUserLog(
                        stageName,
                        "/",
                        userLogManager.userLogPath,
                        ActivityLogManager.getInstance(),
                        this
                    )
                }
                // Both calls run after the log is sent. If the adapter is null, the button refresh
                // is skipped and the toggle still happens.
                activity.onTranslationToggled()
                activity.messageAdapter?.updateTranslateButton()
                Unit
            }
            1 -> {
                // Kind 1 receives the result of sending a message.
                val item = p1 as CirclePrivateMessageItem?
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                if (item == null) {
                    // A null item only resets isSending to false, so the send control can be used
                    // again; the typed text is kept.
                    activity.getPrivateMessageViewModel().isSending.value = false
                } else {
                    // A non-null item clears the input first, and then newer messages are loaded
                    // with a null pivot, the same call that kind 26 makes when the total count
                    // grows.
                    activity.binding.etChat.setText("")
                    activity.loadNewerMessages(null)
                }
                Unit
            }
            2 -> {
                // Kind 2 receives the chosen background-color value and logs it as a
                // "bgColorSelectBtn" click. The value and the constant 12 go into the props
                // unchanged.
                val buttonClick = p1 as String
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                val userLogManager = ActivityLogManager.getInstance()
                val stageName = Extension.getOriginFromUrl(CircleActivity.currentBookmark?.url ?: "")
                val webStageInfo = activity.webStageInfo
                val liveRoomCircleInfo = activity.liveCircleItem
                // asClick returns the event that addProps extends. The let and apply steps below
                // match kind 0, so a change to how stage data is attached must be made in all
                // three logging branches.
                com.google.protobuf.AppHelpers.asClick(SendData(), "bgColorSelectBtn", "SPACE").addProps(
                    ButtonClickLogger(
                        webStageInfo,
                        liveRoomCircleInfo,
                        buttonClick,
                        12
                    )
                ).let { data ->
                    if (webStageInfo != null) {
                        data.setFrom(
                            com.google.protobuf.AppHelpers.stageLogFrom(data, webStageInfo.stageInfo.stageId ?: "", webStageInfo)
                                ?: ""
                        )
                        data.setCorporationId(webStageInfo.corporationId ?: "")
                    }
                    data
                }.apply {
                    com.google.protobuf.AppHelpers.sendUserLog(
                        stageName,
                        "/",
                        userLogManager.userLogPath,
                        ActivityLogManager.getInstance(),
                        this
                    )
                }
                Unit
            }
            3 -> {
                // In kind 3, a true argument opens the system app-details screen for this package.
                // A false argument starts CircleActivity in live-participant mode, and then
                // webStageInfo and baseResponse must be non-null or the !! throws.
                val isDenied = p1 as Boolean
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                if (isDenied) {
                    // ACTION_APPLICATION_DETAILS_SETTINGS reads the target app from a
                    // "package:<name>" URI, so the data is built from this activity's own
                    // packageName.
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:${activity.packageName}"))
                        .apply { activity.startActivity(this) }
                } else {
                    // The current bookmark is passed as it is and may be null; only the two forced
                    // values must be present.
                    CircleActivity.start(
                        activity,
                        CircleActivity.currentBookmark,
                        activity.webStageInfo!!,
                        activity.baseResponse!!,
                        type = CircleActivity.ModeType.TypeLiveParticipant
                    )
                }
                Unit
            }
            4 -> {
                // Kind 4 logs a "bgPhotoSelectBtn" click with the constant 9. Otherwise it matches
                // kind 2 step for step.
                val buttonClick = p1 as String
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                val userLogManager = ActivityLogManager.getInstance()
                val stageName = Extension.getOriginFromUrl(CircleActivity.currentBookmark?.url ?: "")
                val webStageInfo = activity.webStageInfo
                val liveRoomCircleInfo = activity.liveCircleItem
                com.google.protobuf.AppHelpers.asClick(SendData(), "bgPhotoSelectBtn", "SPACE").addProps(
                    ButtonClickLogger(
                        webStageInfo,
                        liveRoomCircleInfo,
                        buttonClick,
                        9
                    )
                ).let { data ->
                    if (webStageInfo != null) {
                        data.setFrom(
                            com.google.protobuf.AppHelpers.stageLogFrom(data, webStageInfo.stageInfo.stageId ?: "", webStageInfo)
                                ?: ""
                        )
                        data.setCorporationId(webStageInfo.corporationId ?: "")
                    }
                    data
                }.apply {
                    com.google.protobuf.AppHelpers.sendUserLog(
                        stageName,
                        "/",
                        userLogManager.userLogPath,
                        ActivityLogManager.getInstance(),
                        this
                    )
                }
                Unit
            }
            5 -> {
                // Kind 5 runs the same steps as kind 3: it opens app settings on true and starts
                // CircleActivity as a live participant on false.
                val isDenied = p1 as Boolean
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                if (isDenied) {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:${activity.packageName}"))
                        .apply { activity.startActivity(this) }
                } else {
                    CircleActivity.start(
                        activity,
                        CircleActivity.currentBookmark,
                        activity.webStageInfo!!,
                        activity.baseResponse!!,
                        type = CircleActivity.ModeType.TypeLiveParticipant
                    )
                }
                Unit
            }
            6 -> {
                // Kind 6 logs a text-colour toggle. A true argument logs the whiteColor key and
                // false logs the blackColor key, always with the live room, stage info and stage
                // origin.
                val active = p1 as Boolean
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                val userLogManager = ActivityLogManager.getInstance()
                val stageName = Extension.getOriginFromUrl(CircleActivity.currentBookmark?.url ?: "")
                val webStageInfo = activity.webStageInfo
                userLogManager.logTextBlackToggleClick(
                    activity.liveCircleItem,
                    webStageInfo,
                    stageName,
                    if (active) Constants.Key.keys.whiteColor() else Constants.Key.keys.blackColor()
                )
                Unit
            }
            7 -> {
                // Kind 7 logs the same event as kind 6 and picks the key from the argument in the
                // same way.
                val active = p1 as Boolean
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                val userLogManager = ActivityLogManager.getInstance()
                val stageName = Extension.getOriginFromUrl(CircleActivity.currentBookmark?.url ?: "")
                val webStageInfo = activity.webStageInfo
                userLogManager.logTextBlackToggleClick(
                    activity.liveCircleItem,
                    webStageInfo,
                    stageName,
                    if (active) Constants.Key.keys.whiteColor() else Constants.Key.keys.blackColor()
                )
                Unit
            }
            8 -> {
                // Kinds 8 to 13 act only on true, by opening the app-details screen. A false
                // argument does nothing and still returns Unit.
                val isDenied = p1 as Boolean
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                if (isDenied) {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:${activity.packageName}"))
                        .apply { activity.startActivity(this) }
                }
                Unit
            }
            9 -> {
                // The same as kind 8: true opens the app-details settings for this package, and
                // false is ignored.
                val isDenied = p1 as Boolean
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                if (isDenied) {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:${activity.packageName}"))
                        .apply { activity.startActivity(this) }
                }
                Unit
            }
            10 -> {
                // The same as kind 8. The cast still requires a non-null Boolean even though false
                // does nothing.
                val isDenied = p1 as Boolean
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                if (isDenied) {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:${activity.packageName}"))
                        .apply { activity.startActivity(this) }
                }
                Unit
            }
            11 -> {
                // The same as kind 8. Only a true argument leaves the current screen.
                val isDenied = p1 as Boolean
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                if (isDenied) {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:${activity.packageName}"))
                        .apply { activity.startActivity(this) }
                }
                Unit
            }
            12 -> {
                // The same as kind 8, opening the system screen for this package on true.
                val isDenied = p1 as Boolean
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                if (isDenied) {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:${activity.packageName}"))
                        .apply { activity.startActivity(this) }
                }
                Unit
            }
            13 -> {
                // The same as kind 8, the last of the six matching permission branches.
                val isDenied = p1 as Boolean
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                if (isDenied) {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:${activity.packageName}"))
                        .apply { activity.startActivity(this) }
                }
                Unit
            }
            14 -> {
                // Kind 14 builds and returns a SheetPmTopMenuFragment and does not show it, so the
                // caller must display the returned value. The AddFragmentBottomSheet argument is
                // handed only to the PrivateMessageSheetAction listener.
                val addFragment = p1 as AddFragmentBottomSheet
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                // Remaining subscription days are only shown to normal users while exposure is allowed
                val subscriptionDays = if (!activity.isHostInactive &&
                    (activity.themeResponse?.offlineRoomSubscriptionDaysExposed == null ||
                            activity.themeResponse?.offlineRoomSubscriptionDaysExposed == true) &&
                    activity.userType == PMUserType.NORMAL) {
                    // days stays 0 and isSubscribing stays false unless the theme, now and
                    // startedAt are all non-null, so any missing field yields no day text.
                    val themeData = activity.themeResponse
                    var isSubscribing = false
                    var days = 0L
                    val now = themeData?.offlineRoomSubscriptionDays?.now
                    val startedAt = if (now != null) themeData?.offlineRoomSubscriptionDays?.startedAt else null
                    if (themeData != null && now != null && startedAt != null) {
                        // Both values are stored on the activity before getTimeDifference is
                        // called, and the difference is read back from those fields, so the
                        // activity keeps the latest pair.
                        activity.subscriptionStartedAt = startedAt
                        activity.subscriptionNow = now
                        isSubscribing = themeData.isSubscribing == true
                        days = Extension.getTimeDifference(activity.subscriptionStartedAt, activity.subscriptionNow)
                    }
                    // For example, isSubscribing true and days 12 format the resource string with
                    // "12". The value days 0, or a room that is not being subscribed, gives null,
                    // and the sheet then gets no day text.
                    if (isSubscribing && days > 0L) {
                        String.format(activity.getString(R.string.p00387), days.toString())
                    } else null
                } else null

                // The title, the avatar and the owner flag come from the live room's creator. A
                // missing room gives a null image and isOwner false.
                SheetPmTopMenuFragment(
                    title = Extension.getCreatorDisplayName(activity, activity.liveCircleItem?.creator),
                    imageUrl = activity.liveCircleItem?.creator?.avatarImgPath,
                    pmUserType = activity.userType,
                    isOwner = activity.liveCircleItem?.hasPrivateMessage ?: false,
                    dDayText = subscriptionDays,
                    mediaPreviewData = MediaPreviewData().apply {
                        // The preview data is bound to a newly built text item with id "-1" whose
                        // user is the room creator, along with the view model, circle id,
                        // bookmark, creator and theme. A missing theme is passed as an empty
                        // string.
                        bind(
                            CirclePrivateMessageItem(
                                id = "-1",
                                type = "PRIVATE_MESSAGE_TEXT",
                                user = activity.liveCircleItem?.creator
                            ),
                            activity.getPrivateMessageViewModel(),
                            activity.circleId,
                            CircleActivity.currentBookmark,
                            activity.liveCircleItem?.creator,
                            activity.liveCircleItem?.theme ?: ""
                        )
                        // The three media callbacks are taken from the activity when the sheet is
                        // built, so later taps in the sheet go back to the activity's handlers.
                        mediaCallback = activity.mediaCallbackItem1()
                        mediaItemCallback = activity.mediaCallbackItem2()
                        mediaResultCallback = activity.mediaCallbackItem3()
                    },
                    listener = PrivateMessageCallback2(activity, 29),
                    topMenuListener = PrivateMessageAction3(activity, 4),
                    callbackListener = PrivateMessageSheetAction(2, addFragment, activity)
                ).apply {
                    // Both fields are set in apply before the fragment is returned, so the caller
                    // never receives a sheet without stage and room data.
                    this.webStageInfo = this@PrivateMessageCallback2.activity.webStageInfo
                    this.roomItem = this@PrivateMessageCallback2.activity.liveCircleItem
                }
            }
            15 -> {
                // Kind 15 needs a non-null Boolean because of the !!. The send row follows it
                // directly: true shows it and false hides it.
                val show = p1 as Boolean?
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                activity.binding.rlChatSend.visibility = if (show!!) View.VISIBLE else View.GONE
                // layoutRoot changes only for a STAR user whose chat is not locked; other users
                // never change it here.
                if (activity.userType == PMUserType.STAR && !activity.isChatLocked()) {
                    if (!show) {
                        if (!activity.isInputVisible()) {
                            // Here show is false, so the expression gives VISIBLE. The root is
                            // shown again only when the input is not visible.
                            activity.binding.layoutRoot.visibility = if (show) View.GONE else View.VISIBLE
                        }
                    } else {
                        // Here show is true, so the root is always hidden while the send row is
                        // shown.
                        activity.binding.layoutRoot.visibility = if (show) View.GONE else View.VISIBLE
                    }
                }
                Unit
            }
            16 -> {
                // Kind 16 does an unchecked cast to a Pair and uploads its second element. A null
                // media item does nothing. The whole pair is passed on to the upload callback.
                val paramI = p1 as Pair<Any?, CirclePrivateMessageItem.ImageItem?>
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                val mediaItem = paramI.second
                if (mediaItem != null) {
                    // A null contentType is compared as an empty string. A type starting with the
                    // audio or video prefix uses PrivateMessageUploadHandler as the callback, and
                    // every other type uses PrivateMessageCallback3 kind 1. The other arguments
                    // are the same in both calls.
                    if ((mediaItem.contentType ?: "").startsWith(Constants.Key.keys.audioMimePrefix()) ||
                        (mediaItem.contentType ?: "").startsWith(Constants.Key.keys.videoMimePrefix())) {
                        // A null circleId is sent as an empty string, and the fourth argument is
                        // always an empty string.
                        activity.getPrivateMessageViewModel().uploadMedia(
                            activity.isStarOrMonitor(),
                            CircleActivity.currentBookmark,
                            activity.circleId ?: "",
                            "",
                            mediaItem = mediaItem,
                            callback = PrivateMessageUploadHandler(activity, paramI, mediaItem)
                        )
                    } else {
                        activity.getPrivateMessageViewModel().uploadMedia(
                            activity.isStarOrMonitor(),
                            CircleActivity.currentBookmark,
                            activity.circleId ?: "",
                            "",
                            mediaItem = mediaItem,
                            callback = PrivateMessageCallback3(activity, paramI, 1)
                        )
                    }
                }
                Unit
            }
            17 -> {
                // Kind 17 checks the file's content type, with null treated as an empty string.
                // When the view model accepts the type, only a snackbar is shown and the adapter
                // is left alone.
                val fileMessageData = p1 as FileMessageData
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                if (activity.getCircleViewModel().isSupportedContentType(fileMessageData.contentType ?: "")) {
                    Extension.showSnackBar(
                        activity,
                        activity.getString(R.string.p00335),
                        activity.binding.root
                    )
                } else {
                    // The image is removed by URL only when both the item and its URL are
                    // non-null. The dialog below is shown either way.
                    fileMessageData.item?.url?.let { activity.messageAdapter?.removeImageItem(it) }
                    // The dialog has no callback and keeps its negative button. It uses the tag
                    // "dialog_circle", the same tag as the dialogs in kinds 18 and 19.
                    CircleDialog.newDialogWithMessage(
                        title = activity.getString(R.string.p00221),
                        message = activity.getString(R.string.p00224),
                        hideNegativeButton = false,
                        callback = null
                    ).show(activity.supportFragmentManager, "dialog_circle")
                }
                Unit
            }
            18 -> {
                // Kind 18 maps a nullable ErrorType to a screen reaction. A null value or an
                // unlisted value reaches else and does nothing.
                val paramError = p1 as ErrorType?
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                when (paramError) {
                    // For these entry errors the activity returns RESULT_OK with the error code,
                    // room id, star id, nickname and creator type, and then closes. A missing room
                    // gives an empty room id and null for the rest.
                    ErrorType.ERROR_LEVEL_RANK_ENTER,
                    ErrorType.ERROR_POINT_REQUIRED_ENTER,
                    ErrorType.ERROR_BIRTHDAY_STAR_ROOM_ENTER,
                    ErrorType.ERROR_FANSIGN_ENTER -> {
                        Intent().apply {
                            // Inside this branch paramError has matched one of the listed
                            // constants, so the !! cannot throw.
                            putExtra(Constants.Key.keys.errorCode, paramError!!.code)
                            putExtra(Constants.Key.keys.requestLiveRoomId(), activity.liveCircleItem?.id ?: "")
                            putExtra(Constants.Key.keys.requestStarId(), activity.liveCircleItem?.creator?.id)
                            putExtra(Constants.Key.keys.requestStarName(), activity.liveCircleItem?.creator?.nickname)
                            putExtra(Constants.Key.keys.requestCreatorType(), activity.liveCircleItem?.creator?.creatorType)
                            // setResult runs before finish, so the calling screen receives the
                            // extras when this activity closes.
                            activity.setResult(Activity.RESULT_OK, this)
                            activity.finish()
                        }
                    }
                    // A blocked user only sees a snackbar; the activity stays open and the chat is
                    // not locked.
                    ErrorType.ERROR_USER_BLOCKED -> {
                        Extension.showSnackBar(
                            activity,
                            activity.getString(R.string.p00275),
                            activity.binding.root
                        )
                    }
                    // A temporary block shows its message and then locks the chat through
                    // finishChatLock.
                    ErrorType.ERROR_BLOCKED_TEMPORARILY -> {
                        Extension.showSnackBar(
                            activity,
                            activity.getString(R.string.p00285),
                            activity.binding.root
                        )
                        activity.finishChatLock()
                    }
                    // A permanent block uses its own message and the same finishChatLock step as
                    // the temporary case.
                    ErrorType.ERROR_BLOCKED_PERMANENTLY -> {
                        Extension.showSnackBar(
                            activity,
                            activity.getString(R.string.p00307),
                            activity.binding.root
                        )
                        activity.finishChatLock()
                    }
                    // These errors also return RESULT_OK and finish, but unlike the first group
                    // they do not add the creator-type extra.
                    ErrorType.ERROR_PRIVATE_MESSAGE_NOT_ALLOWED,
                    ErrorType.ERROR_PRIVATE_MESSAGE_NOT_EXISTS_CHANNEL,
                    ErrorType.ERROR_PRIVATE_MESSAGE_NOT_EXISTS_SENDBIRD_ID,
                    ErrorType.ERROR_CIRCLE_NOT_FOUND,
                    ErrorType.ERROR_FANSIGN_NON_FAN,
                    ErrorType.ERROR_FANSIGN_NO_UPDATE_PERMISSION,
                    ErrorType.ERROR_FANSIGN_ENTER_LV_UP,
                    ErrorType.ERROR_LEVEL_RANK_ENTER_NEED_UPDATE -> {
                        Intent().apply {
                            putExtra(Constants.Key.keys.errorCode, paramError!!.code)
                            putExtra(Constants.Key.keys.requestLiveRoomId(), activity.liveCircleItem?.id ?: "")
                            putExtra(Constants.Key.keys.requestStarId(), activity.liveCircleItem?.creator?.id)
                            putExtra(Constants.Key.keys.requestStarName(), activity.liveCircleItem?.creator?.nickname)
                            activity.setResult(Activity.RESULT_OK, this)
                            activity.finish()
                        }
                    }
                    // These errors only request locales, using the stage user's language or
                    // Extension.getLanguage() when that is absent. The screen stays open.
                    ErrorType.ERROR_AGE_GATE_PRIVATE_MESSAGE,
                    ErrorType.ERROR_CAMPAIGN_ENDED_PM,
                    ErrorType.ERROR_CAMPAIGN_NOT_STARTED_PM -> {
                        activity.getPrivateMessageViewModel()
                            .requestLocales(
                                CircleActivity.currentBookmark,
                                activity.webStageInfo?.user?.language ?: Extension.getLanguage()
                            )
                    }
                    // The title is the resource string followed by the error value's string form
                    // in parentheses. The dialog callback is DispatchFunction1(16).
                    ErrorType.ERROR_POLICY -> {
                        CircleDialog.newDialogWithTitle(
                            title = activity.getString(R.string.p00168) + "(" + paramError + ")",
                            callback = DispatchFunction1(16)
                        ).apply {
                            // The button colours are set only when webStageInfo is non-null;
                            // otherwise the dialog keeps its defaults.
                            this@PrivateMessageCallback2.activity.webStageInfo?.let {
                                Extension.isDarkMode(this@PrivateMessageCallback2.activity)
                                // The colours are read from webStageInfo and stored on the dialog
                                // as buttonLabel and buttonLabelColor before it is shown.
                                val buttonColor = Extension.getButtonColor2(it)
                                Extension.isDarkMode(this@PrivateMessageCallback2.activity)
                                val buttonTextColor = Extension.getButtonTextColor2(it)
                                buttonLabel = buttonColor
                                buttonLabelColor = buttonTextColor
                            }
                        }.show(activity.supportFragmentManager, "dialog_circle")
                    }
                    else -> {
                        // Unhandled error type
                    }
                }
                Unit
            }
            19 -> {
                // Kind 19 is another error router. Here ERROR_FANSIGN_ENTER_LV_UP and
                // ERROR_LEVEL_RANK_ENTER_NEED_UPDATE also carry the creator type, which they do
                // not in kind 18.
                val paramError = p1 as ErrorType?
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                when (paramError) {
                    ErrorType.ERROR_LEVEL_RANK_ENTER,
                    ErrorType.ERROR_POINT_REQUIRED_ENTER,
                    ErrorType.ERROR_BIRTHDAY_STAR_ROOM_ENTER,
                    ErrorType.ERROR_FANSIGN_ENTER,
                    ErrorType.ERROR_FANSIGN_ENTER_LV_UP,
                    ErrorType.ERROR_LEVEL_RANK_ENTER_NEED_UPDATE -> {
                        // These extras are the same as in kind 18's first group, and setResult
                        // again runs before finish.
                        Intent().apply {
                            putExtra(Constants.Key.keys.errorCode, paramError!!.code)
                            putExtra(Constants.Key.keys.requestLiveRoomId(), activity.liveCircleItem?.id ?: "")
                            putExtra(Constants.Key.keys.requestStarId(), activity.liveCircleItem?.creator?.id)
                            putExtra(Constants.Key.keys.requestStarName(), activity.liveCircleItem?.creator?.nickname)
                            putExtra(Constants.Key.keys.requestCreatorType(), activity.liveCircleItem?.creator?.creatorType)
                            activity.setResult(Activity.RESULT_OK, this)
                            activity.finish()
                        }
                    }
                    // Restriction and kick-out errors show a title-only dialog whose callback is
                    // DispatchFunction1(16). The activity itself is not finished here.
                    ErrorType.ERROR_EXTERNAL_RESTRICTED,
                    ErrorType.ERROR_EXTERNAL_PLEASEUPDATE_RESTRICTED,
                    ErrorType.ERROR_LIVEROOM_KICKED_OUT -> {
                        CircleDialog.newDialogWithTitle(
                            title = activity.getString(R.string.p00169),
                            callback = DispatchFunction1(16)
                        ).apply {
                            // Button colours are copied only when stage info is present, as in
                            // kind 18.
                            this@PrivateMessageCallback2.activity.webStageInfo?.let {
                                Extension.isDarkMode(this@PrivateMessageCallback2.activity)
                                val buttonColor = Extension.getButtonColor2(it)
                                Extension.isDarkMode(this@PrivateMessageCallback2.activity)
                                val buttonTextColor = Extension.getButtonTextColor2(it)
                                buttonLabel = buttonColor
                                buttonLabelColor = buttonTextColor
                            }
                        }.show(activity.supportFragmentManager, "dialog_circle")
                    }
                    // A blocked room gets a titled dialog with a message and a visible negative
                    // button, and it shares the same callback.
                    ErrorType.ERROR_LIVEROOM_BLOCKED -> {
                        CircleDialog.newDialogWithMessage(
                            title = activity.getString(R.string.p00143),
                            message = activity.getString(R.string.p00144),
                            hideNegativeButton = false,
                            callback = DispatchFunction1(16)
                        ).show(activity.supportFragmentManager, "dialog_circle")
                    }
                    else -> {
                        // Unhandled error type
                    }
                }
                Unit
            }
            20 -> {
                // Kind 20 receives the saved setting, which may be null. Only a null setting shows
                // add sheet 2 and then stores "KEY_NAME_PM_SHOW_TIP_REPLY" with value "1", so a
                // stored setting stops the sheet on later calls.
                val paramSettingDefault = p1 as SettingDefault?
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                if (paramSettingDefault == null) {
                    activity.showAddSheet(2)
                    // currentBookmark is forced with !!, so this branch throws when no bookmark is
                    // open.
                    val stageId = CircleActivity.currentBookmark!!.stageId
                    // The user part of the key joins the stage user id with the circle id, so the
                    // tip flag is kept per user and per circle. A missing circle id is passed as
                    // an empty string.
                    val commonKey = CompatUtils.concatTwo(activity.webStageInfo?.user?.id, activity.circleId ?: "")
                    // When either part is null the sheet has already been shown but nothing is
                    // saved, so it can appear again.
                    if (stageId != null && commonKey != null) {
                        SettingDefault(
                            stageId = stageId,
                            user = commonKey,
                            name = "KEY_NAME_PM_SHOW_TIP_REPLY",
                            value = "1"
                        ).apply { activity.getPrivateMessageViewModel().setSettingDefaultShowTip(this) }
                    }
                }
                Unit
            }
            21 -> {
                // Kind 21 drives the send progress indicator, and the !! requires a non-null
                // value.
                val paramBoolean = p1 as Boolean?
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                activity.binding.progressChatSend.visibility = if (paramBoolean!!) View.VISIBLE else View.GONE
                // When loading stops, offlineRoomLoading is set to whether the input has text. For
                // example, "hi" gives true and an empty field gives false.
                if (!paramBoolean) {
                    activity.getPrivateMessageViewModel()
                        .offlineRoomLoading
                        .value = activity.binding.etChat.text.toString().isNotEmpty()
                }
                Unit
            }
            22 -> {
                // Kind 22 stores the sticker list, which may be null, and then rebuilds the
                // emoticon list with false.
                val paramStickerListResponse = p1 as StickerListResponse?
                activity.stickerList = paramStickerListResponse
                activity.initEmoticonList(false)
                Unit
            }
            23 -> {
                // Kind 23 shows the sticker progress indicator on true and hides it on false.
                val paramBoolean = p1 as Boolean
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                if (paramBoolean) {
                    activity.binding.stickerProgressIndicator.visibility = View.VISIBLE
                } else {
                    activity.binding.stickerProgressIndicator.visibility = View.GONE
                }
                Unit
            }
            24 -> {
                // Kind 24 handles a page of messages. The first element of the pair is the pivot,
                // and a null pivot means the first page. The cast is unchecked, so a wrong element
                // type only fails when it is used.
                val paramResultPmCirclesHostItem = p1 as Pair<String?, CirclePrivateMessageResponse?>
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                val response = paramResultPmCirclesHostItem.second
                var paramItems: ArrayList<CirclePrivateMessageItem>? = null
                response?.items?.let { items ->
                    val filtered = ArrayList<CirclePrivateMessageItem>()
                    // Video and audio items whose status is not "COMPLETE" are kept only for stars
                    // and monitors, and only while the status is not "ERROR". A null status
                    // therefore gives a pending item for a star and a dropped item for anyone
                    // else.
                    for (item in items) {
                        // Unfinished media is kept as pending for stars, dropped for everyone else
                        if (item.type == "PRIVATE_MESSAGE_VIDEO" && item.video?.status != "COMPLETE") {
                            if (!activity.isStarOrMonitor() || item.video?.status == "ERROR") continue
                            item.isPending = true
                        } else if (item.type == "PRIVATE_MESSAGE_AUDIO" && item.audio?.status != "COMPLETE") {
                            if (!activity.isStarOrMonitor() || item.audio?.status == "ERROR") continue
                            item.isPending = true
                        }
                        filtered.add(item)
                    }
                    paramItems = filtered
                }

                // The response's own list is cleared and refilled with the filtered items, so
                // data.items below holds the filtered items. When items is null, nothing is
                // filtered or refilled.
                response?.items?.clear()
                paramItems?.let { response?.items?.addAll(it) }

                // The empty view is decided only on the first page (no pivot). A later page hides
                // it if it was showing and never shows it.
                if (paramResultPmCirclesHostItem.first == null) {
                    // The empty view follows the server's numberOfElements, not the filtered
                    // count. A first page with 3 elements that were all dropped still hides the
                    // empty view, and a null response also hides it.
                    val hasNoMessages = response != null && response.numberOfElements == 0
                    activity.binding.llEmpty.visibility = if (hasNoMessages) View.VISIBLE else View.GONE
                    // The profile label text changes only when the page is empty and the room's
                    // hasPrivateMessage flag is not true.
                    if (hasNoMessages &&
                        activity.liveCircleItem?.hasPrivateMessage != true) {
                        activity.binding.textPopProfileName.text = activity.getString(R.string.p00186)
                    }
                } else if (activity.binding.llEmpty.visibility == View.VISIBLE) {
                    activity.binding.llEmpty.visibility = View.GONE
                }

                response?.let { data ->

                    if (!activity.isStarOrMonitor() &&
                        activity.liveCircleItem?.hasPrivateMessage == true &&
                        data.isLast) {
                        // For a viewer, on the last page of a room that has private messages, the
                        // empty view is hidden and an item with id "-231" and type "NOTI_DIM" is
                        // appended after the real items.
                        activity.binding.llEmpty.visibility = View.GONE
                        data.items?.add(CirclePrivateMessageItem(id = "-231", type = "NOTI_DIM"))
                    }

                    // isLoadingOlder copies isLast, so it becomes true once the last page has
                    // arrived.
                    activity.isLoadingOlder = data.isLast

                    // nextId is saved as pendingMessageId, so it is the value the next page
                    // request can use.
                    activity.pendingMessageId = data.nextId
                    // The filtered items are appended together with a PrivateMessageCallback3 of
                    // kind 2 that holds this page's pair. A null item list appends an empty list.
                    activity.messageAdapter?.appendMessages(data.items?.map {
                        it
                    } ?: mutableListOf(), PrivateMessageCallback3(activity, paramResultPmCirclesHostItem, 2))

                    // Scrolling to the newest item happens only for the first page.
                    if (paramResultPmCirclesHostItem.first == null) {
                        // Only the first page scrolls the list back to position 0, so later pages
                        // keep the reader's position.
                        activity.binding.emoticonTabList.scrollToPosition(0)
                    }
                }
                // The loading flag is cleared even when the response is null, so a failed page
                // does not stop further paging.
                activity.isListLoading = false
                // This flag opens the viewer-side merge in kind 26, so polled messages are merged
                // only after a page load has finished.
                activity.isStickerTabChanged = true
                Unit
            }
            25 -> {
                // Kind 25 accepts a nullable pair. A null pair, or a null response inside it, only
                // clears isListLoading.
                val paramIndexedValue = p1 as Pair<String?, CirclePrivateMessageResponse?>?
                if (paramIndexedValue != null) {
                    val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                    paramIndexedValue.second?.let { data ->
                        if (paramIndexedValue.first == null) {
                            // Only the first page, where the pivot is null, sets the empty view,
                            // and it does so from the server count.
                            activity.binding.llEmpty.visibility = if (data.numberOfElements == 0) View.VISIBLE else View.GONE
                        }

                        // Unlike kind 24, every video or audio item that is not COMPLETE is
                        // dropped for all users, so no pending items are prepended.
                        activity.messageAdapter?.prependMessages(data.items?.filter {
                            when {
                                it.type == "PRIVATE_MESSAGE_VIDEO" && it.video?.status != "COMPLETE" -> false
                                it.type == "PRIVATE_MESSAGE_AUDIO" && it.audio?.status != "COMPLETE" -> false
                                else -> true
                            }
                        } ?: mutableListOf(),
                            PrivateMessageAction3(activity, 8))

                    }
                }
                // The flag is cleared whether or not anything was prepended.
                activity.isListLoading = false
                Unit
            }
            26 -> {
                // Kind 26 handles one polling result. It updates existing rows, merges new ones,
                // reloads newer messages when the total grows, and manages the live popup for
                // users who are not STAR.
                val paramCirclePrivateMessagePollingResponse = p1 as CirclePrivateMessagePollingResponse
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                paramCirclePrivateMessagePollingResponse.bookmarkedMessageId?.let { bookmarkId ->
                    Extension.debugLog("bookmarkedMessageId> $bookmarkId")
                }
                // -1 marks that no poll has run yet. The first poll stores its total, so the later
                // difference is 0 and no reload happens; for example, total 40 sets lastPivotTime
                // to 40 and 40 - 40 gives 0.
                if (activity.lastPivotTime == -1L) {
                    activity.lastPivotTime =
                        paramCirclePrivateMessagePollingResponse.numberOfTotalMessages
                }
                // For stars and monitors, polled items only update rows already in the adapter;
                // polled items with no matching row are not added.
                if (activity.isStarOrMonitor()) {
                    paramCirclePrivateMessagePollingResponse.polledMessages?.items?.let { paramPolledMessages ->
                        paramPolledMessages.forEach { paramPolledMessage ->
                            activity.messageAdapter?.let { paramMessageAdapter ->
                                if (paramPolledMessage != null) {
                                    // The rows are searched in order by id, and the loop stops at
                                    // the first match.
                                    for ((i, paramItem) in paramMessageAdapter.messages.withIndex()) {
                                        if (paramItem.id == paramPolledMessage.id) {
                                            // When a row first becomes new, the adapter's previous
                                            // last-thread item loses its flag and this row takes
                                            // it, so at most one row tracked by the adapter
                                            // carries the flag.
                                            if (paramPolledMessage.isNewMessage && !paramItem.isNewMessage) {
                                                paramMessageAdapter.lastThreadItem?.isLastThread = false
                                                paramMessageAdapter.lastThreadItem = paramItem
                                                paramItem.isLastThread = true
                                            }
                                            // The thread count and the new flag are copied from
                                            // the poll each time, whether or not the row is
                                            // pending.
                                            paramItem.threadCount = paramPolledMessage.threadCount
                                            paramItem.isNewMessage = paramPolledMessage.isNewMessage
                                            // A pending row becomes final only when its polled
                                            // copy has a COMPLETE status of the same media type.
                                            // The media is then replaced and only that row is
                                            // redrawn; any other status leaves the row pending for
                                            // a later poll.
                                            if (paramItem.isPending) {
                                                // An exception during this update is caught and
                                                // ignored, so the loop goes on with the next polled
                                                // item.
                                                try {
                                                    when {
                                                        paramPolledMessage.type == "PRIVATE_MESSAGE_VIDEO" &&
                                                                paramPolledMessage.video?.status == "COMPLETE" -> {
                                                            paramItem.isPending = false
                                                            paramItem.video = paramPolledMessage.video
                                                            paramMessageAdapter.notifyItemChanged(i)
                                                        }
                                                        paramPolledMessage.type == "PRIVATE_MESSAGE_AUDIO" &&
                                                                paramPolledMessage.audio?.status == "COMPLETE" -> {
                                                            paramItem.isPending = false
                                                            paramItem.audio = paramPolledMessage.audio
                                                            paramMessageAdapter.notifyItemChanged(i)
                                                        }
                                                    }
                                                } catch (_: Exception) {
                                                }
                                            }
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        // When the first row is on screen, the list is scrolled to 0 and
                        // PrivateMessageRunnable kind 6 is posted 100 ms later.
                        if (activity.linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                            activity.binding.emoticonTabList.postDelayed(PrivateMessageRunnable(activity, 6), 100L)
                            activity.binding.emoticonTabList.scrollToPosition(0)
                        }
                    }
                } else {
                    // Viewers merge polled items only after kind 24 has set isStickerTabChanged,
                    // so polls that arrive before the first page loads add nothing.
                    if (activity.isStickerTabChanged) {
                        paramCirclePrivateMessagePollingResponse.polledMessages?.items?.let { paramItems ->
                            activity.messageAdapter?.let { paramMessageAdapter ->
                                val listCallback = PrivateMessageActionHandler(activity, 8)
                                val messages =
                                    paramMessageAdapter.messages
                                // The BooleanRef lets the forEach lambda record that something was
                                // inserted, and the same object is passed on in the submit call.
                                val newItemExist = Ref.BooleanRef()
                                // Items whose id is not present are inserted at index 0 one by
                                // one. Polled [A, B] therefore end up as [B, A, ...old rows], and
                                // items already present are skipped.
                                paramItems.forEach { item ->
                                    if (messages.none { paramItem ->
                                            paramItem.id == item.id }) {
                                        messages.add(0, item)
                                        newItemExist.element = true
                                    }
                                }
                                paramMessageAdapter.submitMessages(
                                    com.sendbird.live.internal.a_2(listCallback, newItemExist, 26)
                                )
                            }
                        }
                    }
                }
                // A rise in the total reloads newer messages. For example, a lastPivotTime of 40
                // and a total of 43 give 3, which triggers loadNewerMessages(null), and the pivot
                // then becomes 43.
                if (paramCirclePrivateMessagePollingResponse.numberOfTotalMessages - activity.lastPivotTime > 0L) {
                    activity.loadNewerMessages(null)
                }
                // The pivot is updated after the comparison, so every poll compares against the
                // previous poll's total.
                activity.lastPivotTime = paramCirclePrivateMessagePollingResponse.numberOfTotalMessages
                // Only users who are not STAR react to the live status. ONGOING may open the
                // popup, ENDED hides it, and any other status changes nothing.
                if (activity.userType != PMUserType.STAR) {
                    if (paramCirclePrivateMessagePollingResponse.circleLive?.liveStatus == "ONGOING") {
                        paramCirclePrivateMessagePollingResponse.circleLive?.let { paramLive ->
                            paramLive.liveRoomId?.let { paramLiveRoomId ->
                                val binding = activity.binding
                                // popupUrl is compared directly with the polled live room id, and
                                // a match means nothing is requested.
                                val liveRoomId =
                                    activity.popupUrl
                                // A new room is requested only when its id differs from popupUrl
                                // and the fan-name layout is not visible.
                                if (liveRoomId != paramLiveRoomId &&
                                    binding.layoutFanName.visibility != View.VISIBLE
                                ) {
                                    // The observer on circles is registered with this room id
                                    // before circleRoomInfo is requested for the same id.
                                    Extension.observeLiveData(
                                        activity.getCircleViewModel().circles,
                                        activity,
                                        PrivateMessageObserver(
                                            activity,
                                            paramLiveRoomId,
                                            0
                                        )
                                    )
                                    activity.getCircleViewModel()
                                        .circleRoomInfo(CircleActivity.currentBookmark, paramLiveRoomId)
                                }
                            }
                        }
                    } else if (paramCirclePrivateMessagePollingResponse.circleLive?.liveStatus == "ENDED") {
                        activity.hidePopup()
                    }
                }
                Unit
            }
            27 -> {
                // Kind 27 receives the message to hide, and a null item does nothing.
                val paramCirclePrivateMessageItem = p1 as CirclePrivateMessageItem?
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                paramCirclePrivateMessageItem?.let { paramItem ->
                    if (activity.isStarOrMonitor()) {
                        // For stars and monitors the row stays in the list and is only marked
                        // hidden, so it is redrawn instead of removed.
                        activity.messageAdapter?.let { paramMessageAdapter ->
                            var itemPosition = -1
                            // Every message with this id is marked hidden. itemPosition keeps the
                            // last match, and only that row is notified.
                            paramMessageAdapter.messages.forEachIndexed { i, paramMessage ->
                                if (paramMessage.id == paramItem.id) {
                                    paramMessage.hidden = true
                                    itemPosition = i
                                }
                            }
                            if (itemPosition != -1) {
                                paramMessageAdapter.notifyItemChanged(itemPosition)
                            }
                        }
                    } else {
                        // Other users have the message removed by the adapter, which is given
                        // PrivateMessageRunnable kind 5.
                        activity.messageAdapter?.removeMessage(paramItem, PrivateMessageRunnable(activity, 5))
                    }
                }
                Unit
            }
            28 -> {
                // Kind 28 shows a local image message right away. Its id joins the current time in
                // milliseconds with "upload", and the item is marked pending with the host creator
                // as its author.
                val fileMessageData = p1 as FileMessageData
                activity.messageAdapter?.let { adapter ->
                    val uploadItem = CirclePrivateMessageItem(
                        id = StringConcatUtil.appendLongToString(System.currentTimeMillis(), "upload"),
                        type = "PRIVATE_MESSAGE_IMAGE",
                        user = activity.getHostCreator(),
                        image = CirclePrivateMessageItem.ImageItem(
                            url = fileMessageData.item?.url,
                            width = fileMessageData.item?.width,
                            height = fileMessageData.item?.height
                        ),
                        isPending = true
                    )
                    // The new item goes to the front of imageItems, so the newest upload comes
                    // first among them.
                    adapter.imageItems.add(0, uploadItem)
                    // The submitted list is a new list made of the messages followed by all image
                    // items; neither list is changed by the join.
                    adapter.submitList(adapter.messages + adapter.imageItems, null)
                }

                // refreshItem(1) runs even when the adapter is null. The list then scrolls to 0
                // and PrivateMessageRunnable kind 3 is posted 100 ms later.
                activity.messageAdapter?.refreshItem(1)
                activity.binding.emoticonTabList.postDelayed(PrivateMessageRunnable(activity, 3), 100L)
                activity.binding.emoticonTabList.scrollToPosition(0)
                Unit
            }
            else -> {
                // Every other kind, including 29 from the sheet in kind 14, expects a
                // MediaPreviewData. When it holds a message, that message's id and origin id are
                // logged and its thread is opened; a null message item does nothing.
                val paramMediaPreviewData = p1 as MediaPreviewData
                val pmSupportLocales = PrivateMessageActivity.pmSupportLocales
                paramMediaPreviewData.messageItem?.let { privateMessageItem ->
                    Extension.debugLog(
                        "${privateMessageItem.id}|| ${privateMessageItem.originMessageId}"
                    )
                    activity.openThread(privateMessageItem)
                }
                Unit
            }
        }

    }
}
