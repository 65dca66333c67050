/*
 * Routes each result or event delivered to the circle screen to one branch, chosen by the integer
 * case given at construction, so a single class can serve as many different one-argument
 * callbacks. Each branch casts the untyped argument to the type its caller sends, such as ask
 * summaries, connectivity flags, room data, insets or error types. It then updates the activity's
 * fields, views, handler schedule or the shared static state on CircleActivity (roomInfo,
 * roomDetail, bookMark, userType). Because case 23 derives userType from roomDetail, it relies on
 * room detail having been stored first, for example by case 4. Handler runnables are removed
 * before they are reposted, so these branches do not stack duplicate pending posts.
 */
package app.circle.callback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.InputFilter
import android.view.View
import androidx.core.graphics.Insets
import androidx.lifecycle.Lifecycle
import app.callbacks.DispatchFunction1
import app.ui.callbacks.ActionTask
import app.ui.callbacks.DispatchAction
import app.ui.callbacks.CircleAskQuestionDismiss
import app.ui.callbacks.CircleCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.CircleAskQuestionInfoBottomSheet
import com.elrivan.bstage.browser.ui.circle.AskStartAction
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleBmfChatFragment
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostFragment
import com.elrivan.bstage.browser.ui.circle.CircleStarBmfChatFragment
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.circle.sheetfragment.CircleAskQuestionInfoFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskListFragment
import com.elrivan.bstage.browser.ui.circle.utils.CircleExtension
import com.elrivan.bstage.sdk.core.BmfSdkManager
import com.elrivan.bstage.sdk.core.common.BmfLog
import com.elrivan.bstage.sdk.core.network.data.AskAnythingCreatableResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingQuestionCountResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingStarUserSummaryResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingUserSummaryResponse
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleSendbirdInitResponseData
import com.elrivan.bstage.sdk.core.network.data.StickerListResponse
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import kotlin.jvm.internal.Ref

/**
 * Each instance is bound to one caseId for its whole life and is handed wherever a (Any?) -> Unit
 * is expected; case 9 itself creates a case-22 instance. A caseId with no matching branch falls to
 * the final else branch, which reads the argument as a question count.
 */
class CircleActivityCallback(
    private val caseId: Int,
    private val activity: CircleActivity
) : (Any?) -> Unit {

    /**
     * The argument's type is not checked before casting. A non-null value of the wrong type throws
     * ClassCastException. Branches that cast to a nullable type accept null, and some of them (0,
     * 21, 26) return at once on null.
     */
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                // The elvis return makes a null summary a silent no-op. Any other status value,
                // including a missing one, takes the else path.
                val model = p1 as AskAnythingUserSummaryResponse? ?: return
                // Any status other than STARTED stops the ask's timer and resets the visible timers
                // to 00:00. The host fragment is updated only in TypeLiveHostStarted.
                if (model.status == "STARTED") {
                    activity.handleStartedSummary(model, true)
                } else {
                    activity.stopAskTimer()
                    activity.starChatFragment?.updateAskTimer("00:00", activity.questionClosed)
                    if (activity.modeType == CircleActivity.ModeType.TypeLiveHostStarted) {
                        activity.liveHostFragment?.updateAskTimer("00:00", activity.questionClosed)
                    }
                    activity.liveParticipantFragment?.updateAskTimer("00:00", activity.questionClosed)
                }
            }
            1 -> {
                // Only non-nullness is checked; the response's fields are never read, and any
                // non-null result shows the snackbar.
                p1 as AskAnythingStarUserSummaryResponse? ?: return
                Extension.showSnackBar(activity, activity.getString(R.string.p00239), activity.binding.root)
            }
            2 -> {
                val res = p1 as AskAnythingCreatableResponse?
                // The sheet's first page is the ask start form; its minute starts on the first option.
                val bottomSheet = AddFragmentBottomSheet(callback = { sheet ->
                    val minute = Ref.IntRef().also { it.element = 1 }
                    SheetCircleAskFragment().also {
                        // The controller and the picker receive the same IntRef instance, so a
                        // minute chosen through one is the value the other reads.
                        it.controller = AskStartAction(sheet, activity, minute)
                        it.picker = DispatchAction(it, minute, sheet, 3)
                    }
                })
                // The sheet is shown under the tag "bottom"; the factory callback runs inside the
                // sheet, not here.
                bottomSheet.show(activity.supportFragmentManager, "bottom")
            }
            3 -> { // NetworkMonitor status change
                // The flag is the new connectivity state. networkOnline is overwritten only at the
                // end of this branch, so the checks below compare the new flag with the previous
                // state. Example: previously offline and now true schedules a status check in 1 s.
                // Any call with false attempts a reconnect and schedules a retry in 20 s.
                // Previously online and now true only cancels the pending check.
                val autoReconnect = p1 as Boolean
                val startChecking = activity.runNetworkStatus
                val handler = activity.handler
                Extension.logScreenWithReset("grpc.NetworkMonitor.onStatus.circleRoomInfoV2 = $autoReconnect, ${activity.lifecycle.currentState.name}, ${activity.networkOnline}")
                // A pending status check is always cancelled first, so a check queued under the
                // old state never runs after this event.
                try { handler.removeCallbacks(startChecking) } catch (e: Exception) {}
                if (!activity.networkOnline && autoReconnect) {
                    try { handler.removeCallbacks(activity.refreshRunnable) } catch (e: Exception) {}
                    try { handler.removeCallbacks(startChecking) } catch (e: Exception) {}
                    // The runnable's own delay field is reset to the same 1000 ms it is posted
                    // with.
                    startChecking.delayMillis = 1000L
                    handler.postDelayed(startChecking, 1000L)
                    // Coming back online also cancels any retryAction posted by an earlier offline
                    // event.
                    try { handler.removeCallbacks(activity.retryAction) } catch (e: Exception) {}
                } else if (!autoReconnect) {
                    // When retries are not allowed, going offline only records the new state;
                    // nothing is reconnected or scheduled.
                    if (CircleActivity.isNetworkRetryAllowed()) {
                        activity.reconnectChat()
                        try { handler.removeCallbacks(activity.retryAction) } catch (e: Exception) {}
                        // The retry is posted 20000 ms out, after any earlier copy is removed.
                        handler.postDelayed(activity.retryAction, 20000L)
                    }
                }
                activity.networkOnline = autoReconnect
            }
            4 -> {
                // A null detail is treated as a failed reconnect; it shows the network error
                // instead of touching chat state.
                val res = p1 as CircleBaseResponseData?
                if (res != null) {
                    // The new detail replaces the shared static copy before the chat token is read
                    // from it. The token may become null if the detail has no chat.
                    CircleActivity.roomDetail = res
                    activity.circleViewModel().circleDetail.value = null
                    activity.chatToken = CircleActivity.roomDetail.chat?.token
                    (activity.chatFragment as? CircleBmfChatFragment)?.let { bmf ->
                        if (bmf.isAdded) {
                            // The flag is set before the request so the fragment knows a
                            // previous-page load is in flight. Only fragments still added to the
                            // activity reload.
                            bmf.isLoadingPrevious = true
                            bmf.circleViewModel.getBmfChatMessages(
                                CircleActivity.bookMark,
                                CircleActivity.roomInfo.id,
                                null, null,
                                CircleResultHandler(bmf, true, null, 0)
                            )
                        }
                    }
                    (activity.starChatFragment as? CircleStarBmfChatFragment)?.let { star ->
                        if (star.isAdded) {
                            star.loadMessagesPreviousMessages(null)
                        }
                    }
                    // Re-authentication is attempted only while the activity is at least STARTED
                    // and the client reports connectPending.
                    if (activity.lifecycle.currentState == Lifecycle.State.STARTED ||
                        activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        activity.chatViewModel?.grpcClient?.let { grpcClient ->
                            if (!grpcClient.connectPending) return@let
                            // The fresh chat token is preferred. If it or the listener is missing,
                            // the client's earlier authToken is reused. When no listener exists,
                            // neither path authenticates.
                            val token = activity.chatToken
                            val listener = grpcClient.listener
                            if (token != null && listener != null) {
                                BmfSdkManager.getInstance().extension
                                BmfLog.logError("grpc.auth(setResume1)", "ChatGrpcClient")
                                grpcClient.authenticate(token, listener, false)
                            } else {
                                grpcClient.authToken?.let { bearerToken ->
                                    val backupListener = grpcClient.listener ?: return@let
                                    BmfSdkManager.getInstance().extension
                                    BmfLog.logError("grpc.auth(setResume2)", "ChatGrpcClient")
                                    grpcClient.authenticate(bearerToken, backupListener, false)
                                }
                            }
                        }
                    }
                } else {
                    Extension.logScreenWithReset("grpc.circleEntranceReconnect error isNoNetwork")
                    activity.showNetworkError()
                }
                // The UI is refreshed whether or not a detail arrived.
                activity.refreshUi()
            }
            5 -> {
                val loadingVisible = p1 as Boolean
                // True shows the sticker progress indicator; false removes it from layout with
                // GONE.
                activity.binding.stickerProgressIndicator.visibility = if (loadingVisible) View.VISIBLE else View.GONE
            }
            6 -> {
                // The argument expression is evaluated only when starChatFragment is not null, so
                // a null model is reached by !! only when that fragment exists.
                val model = p1 as FileMessageData?
                (activity.starChatFragment)?.onFileSent(model!!)
            }
            7 -> {
                // Only the pair's first element is used; it must be a String, or the cast throws.
                val pair = p1 as Pair<*, *>
                (activity.starChatFragment)?.clearPendingFile(pair.first as String)
            }
            8 -> {
                // The pending entry is cleared by the item's url when there is one. The dialog is
                // shown either way, with the same texts as CIRCLE_FINISHED_REFRESH.
                val model = p1 as FileMessageData
                val savedUrl = model.item?.url
                if (savedUrl != null) {
                    (activity.starChatFragment)?.clearPendingFile(savedUrl)
                }
                val dialog = CircleDialog.newDialogWithMessage(activity.getString(R.string.p00221), activity.getString(R.string.p00224), true, null)
                dialog.show(activity.supportFragmentManager, "dialog_circle")
            }
            9 -> {
                // A null error type matches no enum entry and falls to the empty else branch.
                val errorType = p1 as BaseViewModel.ErrorType?
                when (errorType) {
                    BaseViewModel.ErrorType.CONNECTION_LOST -> {
                        activity.onConnectionLost()
                    }
                    BaseViewModel.ErrorType.PARTNER_GONE,
                    BaseViewModel.ErrorType.CIRCLE_ACCESS_DENIED -> {
                        // The title is a string resource followed by errorType's string form in
                        // parentheses.
                        val d = CircleDialog.newDialogWithTitle(
                            activity.getString(R.string.p00168) + "(" + errorType + ")",
                            { DispatchFunction1(7).invoke(it) }
                        )
                        d.show(activity.supportFragmentManager, "dialog_circle")
                    }
                    BaseViewModel.ErrorType.PARTNER_GONE_ALL -> {
                        val dialogAll = CircleDialog.newDialogWithTitle(activity.getString(R.string.p00170), { DispatchFunction1(7).invoke(it) })
                        dialogAll.show(activity.supportFragmentManager, "dialog_circle")
                    }
                    BaseViewModel.ErrorType.BANNED_USER -> {
                        // The banned-user action is not run here. A CircleActivityAction of case
                        // 11 is posted to run after 500 ms.
                        activity.handler.postDelayed(CircleActivityAction(11, activity), 500L)
                    }
                    BaseViewModel.ErrorType.CIRCLE_FINISHED,
                    BaseViewModel.ErrorType.CIRCLE_STARTED_ACCESS_DENIED,
                    BaseViewModel.ErrorType.CIRCLE_AUTHORITY_EXPIRED,
                    BaseViewModel.ErrorType.CIRCLE_STANDBY_AUTHORITY -> {
                        // A Star ends the circle on the server, with a case-22 instance as the
                        // result callback. Other users stop any host broadcast directly, and
                        // exceptions from stopping are discarded.
                        if (CircleActivity.userType == CircleActivity.UserType.Star) {
                            activity.circleViewModel().circleFinish(CircleActivity.bookMark, CircleActivity.roomInfo.id, CircleActivityCallback(22, activity))
                        } else {
                            try {
                                activity.liveHostFragment?.stopBroadcast()
                            } catch (e: Exception) {
                            }
                        }
                        // The activity's launch intent is reused as the result, so its original
                        // extras travel back with finish type 3 and the error code.
                        val resultIntent = activity.intent
                        resultIntent.putExtra(Constants.Key.sdkConstants.finishTypeKey(), 3)
                        resultIntent.putExtra(Constants.Key.sdkConstants.errorCode, errorType.code)
                        // Creator id and nickname are added only for the two authority errors. A
                        // failure while reading roomInfo.creator just leaves that extra out.
                        if (errorType == BaseViewModel.ErrorType.CIRCLE_AUTHORITY_EXPIRED ||
                            errorType == BaseViewModel.ErrorType.CIRCLE_STANDBY_AUTHORITY) {
                            try {
                                resultIntent.putExtra(Constants.Key.sdkConstants.creatorIdKey(), CircleActivity.roomInfo.creator.id)
                            } catch (e: Exception) { }
                            try {
                                resultIntent.putExtra(Constants.Key.sdkConstants.creatorNicknameKey(), CircleActivity.roomInfo.creator.nickname)
                            } catch (e: Exception) { }
                        }
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                        // finishCode is set before finish() so it is already in place when the
                        // activity starts finishing.
                        activity.finishCode = errorType.code
                        activity.finish()
                    }
                    BaseViewModel.ErrorType.CIRCLE_FINISHED_REFRESH -> {
                        val dialog = CircleDialog.newDialogWithMessage(activity.getString(R.string.p00221), activity.getString(R.string.p00224), true, null)
                        dialog.show(activity.supportFragmentManager, "dialog_circle")
                    }
                    BaseViewModel.ErrorType.CIRCLE_FINISHED_EXIT -> {
                        // Unlike the branch above, a fresh Intent is used, so no launch extras are
                        // returned.
                        val exitIntent = Intent()
                        exitIntent.putExtra(Constants.Key.sdkConstants.finishTypeKey(), 3)
                        exitIntent.putExtra(Constants.Key.sdkConstants.errorCode, errorType.code)
                        activity.setResult(Activity.RESULT_OK, exitIntent)
                        activity.finishCode = errorType.code
                        activity.finish()
                    }
                    BaseViewModel.ErrorType.CIRCLE_STICKER_LOAD_FAILURE -> {
                        // Stickers are requested again, with the stage user's language or, when
                        // that is missing, the device language.
                        activity.circleViewModel().getStickers(
                            CircleActivity.bookMark,
                            CircleActivity.stageInfo?.user?.language
                                ?: Extension.deviceInfo.getLanguage()
                        )
                    }
                    else -> { }
                }
            }
            10 -> { // sums the top insets into the inner layout's top padding
                // The cast to Array<Insets> is unchecked. Example: inset tops of 24 and 0 give a
                // top padding of 24 px, and an empty array gives 0.
                val insets = p1 as Array<Insets>
                var totalTop = 0
                for (insetSet in insets) {
                    totalTop += insetSet.top
                    Extension.logScreenWithReset("RootViewInsetsCallback2.top = ${insetSet.top} ")
                }
                val paddingView = activity.binding.layoutInner
                // Only the top padding is replaced; the current left, right and bottom paddings
                // are passed back unchanged.
                paddingView.setPadding(paddingView.paddingLeft, totalTop, paddingView.paddingRight, paddingView.paddingBottom)
            }
            11 -> {
                val model = p1 as CircleSendbirdInitResponseData
                // The three credentials are stored on the activity first, so initSendbird and the
                // connect call both see them. A null value is passed to connect as an empty
                // string.
                activity.sendbirdAppId = model.applicationId
                activity.sendbirdUserId = model.userId
                activity.sendbirdToken = model.sessionToken
                activity.initSendbird()
                activity.connectSendbird(
                    activity.sendbirdAppId ?: "",
                    activity.sendbirdUserId ?: "",
                    activity.sendbirdToken ?: ""
                )
            }
            12 -> {
                // A null list is stored as well, and the stickers are redrawn from whatever was
                // stored.
                activity.stickerList = p1 as StickerListResponse?
                activity.refreshStickers(false)
            }
            13 -> { // plus buttons are hidden only when creating is explicitly not allowed
                val model = p1 as AskAnythingCreatableResponse?
                activity.creatableResponse = model
                // A null response makes the comparison true, so the plus buttons stay visible.
                // Example: creatable = false gives a 20 dp start padding and hides both buttons;
                // true or null gives 42 dp and shows them. The end padding is 40 dp in both cases.
                if (model?.creatable != false) {
                    activity.binding.etChat.setPadding(
                        Extension.convertDpToPixels(activity, 42.0), 0,
                        Extension.convertDpToPixels(activity, 40.0), 0
                    )
                    activity.binding.buttonPlus.visibility = View.VISIBLE
                    activity.binding.buttonBottomPlus.visibility = View.VISIBLE
                } else {
                    activity.binding.etChat.setPadding(
                        Extension.convertDpToPixels(activity, 20.0), 0,
                        Extension.convertDpToPixels(activity, 40.0), 0
                    )
                    activity.binding.buttonPlus.visibility = View.GONE
                    activity.binding.buttonBottomPlus.visibility = View.GONE
                }
            }
            14 -> {
                // A missing stage id or user id is passed as an empty string.
                GlobalConfig.Prefs.delegate.disablePopGuide(
                    activity,
                    CircleActivity.bookMark.stageId ?: "",
                    CircleActivity.stageInfo?.user?.id ?: ""
                )
            }
            15 -> {
                // Same call as case 14, so both cases write the same guide setting for the current
                // stage and user.
                GlobalConfig.Prefs.delegate.disablePopGuide(
                    activity,
                    CircleActivity.bookMark.stageId ?: "",
                    CircleActivity.stageInfo?.user?.id ?: ""
                )
            }
            16,
            17,
            18,
            19 -> { // opens the app's system settings page
                val blocked = p1 as Boolean
                // Nothing happens when the flag is false. The package: URI points the settings
                // page at this app's own package.
                if (blocked) {
                    val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:" + activity.packageName))
                    activity.startActivity(settingsIntent)
                }
            }
            20 -> {
                // The caller supplies the code directly. A fresh Intent carries finish type 3 and
                // that code back as RESULT_OK.
                val errorCode = p1 as Int
                val intent = Intent()
                intent.putExtra(Constants.Key.sdkConstants.finishTypeKey(), 3)
                intent.putExtra(Constants.Key.sdkConstants.errorCode, errorCode)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finishCode = errorCode
                activity.finish()
            }
            21 -> {
                val model = p1 as AskAnythingUserSummaryResponse? ?: return
                // The millisecond gap to questionFinishAt is split into whole minutes and a
                // millisecond remainder, and the same test below decides both the log flag and the
                // expired path. Example: 90500 ms gives 1 minute and 30500 ms, so "N". 400 ms
                // gives 0 and 0 seconds, so "Y". A gap of -30000 ms gives 0 and -30 seconds, also
                // "Y".
                val diff = Extension.parseTimeMillis(model.questionFinishAt ?: "") - System.currentTimeMillis()
                val minutes = diff / 60000L
                val minutesRemainder = diff % 60000L
                ActivityLogManager.getInstance().logAskIconClick(
                    CircleActivity.roomInfo,
                    CircleActivity.stageInfo,
                    Extension.formatText(CircleActivity.bookMark?.url ?: "", false, true),
                    if (minutes <= 0L && (minutesRemainder / 1000L) <= 0L) "Y" else "N"
                )
                // The user's own question takes priority over the timer: it is shown in the
                // non-expired form even when the time has run out.
                if (model.myQuestion != null) {
                    activity.showAskAnswer(model, false)
                    return
                }
                // With less than a full second left, or a time already past, the answer view opens
                // in its expired form.
                if (minutes <= 0L && (minutesRemainder / 1000L) <= 0L) {
                    activity.showAskAnswer(model, true)
                    return
                }
                // In picture-in-picture mode no info sheet is shown.
                if (activity.isInPictureInPictureMode) return
                // The confirm action wraps an ActionTask of case 1 for this model. Submitting and
                // dismissing call CircleAskQuestionDismiss with cases 0 and 1 on the same sheet.
                val callback = ActionTask(activity, model, 1)
                val infoFragment = CircleAskQuestionInfoFragment(model, { callback() })
                val infoSheet = CircleAskQuestionInfoBottomSheet()
                infoSheet.contentFragment = infoFragment
                infoFragment.submitCallback = { CircleAskQuestionDismiss(infoSheet, 0).invoke() }
                infoFragment.dismissCallback = { CircleAskQuestionDismiss(infoSheet, 1).invoke() }
                infoSheet.show(activity.supportFragmentManager, "ask")
            }
            22 -> {
                try {
                    // Used as the circleFinish callback from case 9. Any exception while stopping
                    // the broadcast is discarded.
                    activity.liveHostFragment?.stopBroadcast()
                } catch (e: Exception) {
                }
            }
            23 -> { // room info update
                val refreshRunnable = activity.refreshRunnable
                val handler = activity.handler
                // The argument is a Pair of room info and a delay in milliseconds. Each cast
                // throws if the caller sends other types.
                val (data, ttl) = p1 as Pair<*, *>
                val info = data as CircleRoomInfoResponseData
                val cacheTtlMs = (ttl as Number).toLong()
                try {
                    // A destroyed activity returns before any shared state is written.
                    if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        Extension.printLog("setChatModelObserve.activity DESTROYED", "ChatGrpcClient")
                        return
                    }
                } catch (e: Exception) {
                }
                CircleActivity.roomInfo = info
                // A user is a Star when the chat user in the stored roomDetail is the room
                // creator; everyone else becomes None. This branch never sets Moderator.
                CircleActivity.userType = if (CircleActivity.roomDetail.chat?.userId == CircleActivity.roomInfo.creatorId) {
                    CircleActivity.UserType.Star
                } else {
                    CircleActivity.UserType.None
                }
                Extension.logScreenWithReset("initBmfChat grpc check!!")
                // A finished room never reposts refreshRunnable from here, so periodic room
                // refresh is not rescheduled by this branch.
                if (CircleActivity.roomInfo.status == "FINISHED") {
                    val finishedAt = CircleActivity.roomInfo.finishedAt
                    if (finishedAt != null) {
                        // Missing participant counts are shown as 0.
                        activity.showFinishedInfo(
                            CircleActivity.roomInfo.createdAt,
                            (CircleActivity.roomInfo.participantCount ?: 0L).toInt(),
                            (CircleActivity.roomInfo.peakParticipantCount ?: 0L).toInt(),
                            finishedAt,
                            false
                        )
                    } else if (activity.isForeground && activity.modeType != CircleActivity.ModeType.TypeChat) {
                        // Without a finish time, a foreground activity outside chat mode posts
                        // finishRunnable to run in 10 s; otherwise the default finished view is
                        // shown.
                        handler.postDelayed(activity.finishRunnable, 10000L)
                    } else {
                        activity.showFinishedInfo()
                    }
                } else {
                    CircleActivity.roomInfo.theme?.let { activity.applyTheme(it) }
                    CircleActivity.roomInfo.liveMute?.let {
                        activity.liveMute = it
                        activity.liveParticipantFragment?.updateMuteList(it, true)
                    }
                    // Only the first live entry, when the list is non-empty, gets the room's
                    // orientation.
                    CircleActivity.roomDetail.lives?.takeIf { it.isNotEmpty() }?.get(0)?.let {
                        it.screenOrientationType = CircleActivity.roomInfo.liveScreenOrientationType
                    }
                    // Star users keep their own rotation and mode. Mode changes are driven here
                    // only for other users.
                    if (CircleActivity.userType != CircleActivity.UserType.Star) {
                        activity.rotationType = if (CircleActivity.roomInfo.liveScreenOrientationType == "LANDSCAPE") {
                            CircleActivity.RotationType.Landscape
                        } else {
                            CircleActivity.RotationType.Portrait
                        }
                        if (CircleActivity.roomInfo.mode == "CHAT" &&
                            activity.modeType != CircleActivity.ModeType.TypeChat) {
                            // Switching into chat happens only when the activity is not already in
                            // chat mode.
                            activity.switchToChat(false)
                        } else if (CircleActivity.roomInfo.mode == "LIVE" &&
                            activity.modeType != CircleActivity.ModeType.TypeLiveParticipant) {
                            val liveTask = CircleActivityAction(13, activity)
                            if (activity.isForeground) {
                                // live reception info is fetched first when playback url or token is missing
                                val hasPlayback = !CircleActivity.roomDetail.lives?.getOrNull(0)?.playbackUrl.isNullOrEmpty()
                                val hasToken = !CircleActivity.roomDetail.lives?.getOrNull(0)?.token.isNullOrEmpty()
                                if (hasPlayback && hasToken) {
                                    liveTask.run()
                                } else {
                                    activity.circleViewModel().getLiveReceptionInfo(
                                        CircleActivity.bookMark,
                                        CircleActivity.roomDetail.id ?: "",
                                        CircleCallback(liveTask, 4)
                                    )
                                }
                            } else {
                                // In the background the live task runs directly, without first
                                // fetching reception info.
                                liveTask.run()
                            }
                        } else if (CircleActivity.roomInfo.mode == "LIVE" &&
                            activity.modeType == CircleActivity.ModeType.TypeLiveParticipant) {
                            // A room already live for a participant is released and rebuilt
                            // through changeMode, using pendingMode as the second mode.
                            activity.releaseLive()
                            activity.changeMode(CircleActivity.ModeType.TypeLiveParticipant, activity.pendingMode)
                        }
                    }
                    if (CircleActivity.roomInfo.mode == "LIVE" &&
                        activity.modeType == CircleActivity.ModeType.TypeLiveHostStarted) {
                        // The host's live info is refreshed for any user type while the host is
                        // broadcasting.
                        activity.liveHostFragment?.refreshLiveInfo()
                    }
                    try { handler.removeCallbacks(refreshRunnable) } catch (e: Exception) {}
                    // The next room refresh is scheduled after the supplied delay. Example: a
                    // delay of 5000 polls again in 5 s.
                    handler.postDelayed(refreshRunnable, cacheTtlMs)
                }
            }
            24 -> {
                val isRetry = p1 as Boolean
                if (isRetry) {
                    // Stickers are redrawn only when the flag is true.
                    activity.refreshStickers(false)
                }
            }
            25 -> {
                val role = p1 as String?
                when {
                    // The && short-circuits, so roomDetail.chat is dereferenced only for the room
                    // creator. A creator who is also host becomes Star with a 200-character chat
                    // limit. Otherwise a STAR or MONITOR role becomes Moderator, and any other
                    // role leaves userType as it was.
                    CircleExtension.isRoomCreator(CircleActivity.roomInfo) && CircleActivity.roomDetail.chat!!.host -> {
                        CircleActivity.userType = CircleActivity.UserType.Star
                        activity.binding.etChat.filters = arrayOf(InputFilter.LengthFilter(200))
                    }
                    role == "STAR" || role == "MONITOR" -> {
                        CircleActivity.userType = CircleActivity.UserType.Moderator
                    }
                }
                // A preview opened for creation is moved to ModeChange once, before switching to
                // the started host mode. Other states re-apply the current mode.
                if (activity.previewMode == CircleLiveHostFragment.PreviewMode.Create) {
                    activity.previewMode = CircleLiveHostFragment.PreviewMode.ModeChange
                    activity.changeMode(CircleActivity.ModeType.TypeLiveHostStarted, CircleActivity.ModeType.TypeLiveHost)
                } else {
                    activity.changeMode(activity.modeType)
                }
                activity.refreshUi()
            }
            26 -> {
                val model = p1 as AskAnythingStarUserSummaryResponse? ?: return
                // A missing total is stored as 0, and any earlier new-question flag is cleared
                // before the list sheet opens.
                activity.questionedTotal = model.totalQuestionedCount ?: 0L
                activity.questionClosed = false
                val diffAdd = Extension.parseTimeMillis(model.questionFinishAt ?: "") - System.currentTimeMillis()
                // Same whole-minute and remainder split as case 21. Here it only feeds the log
                // flag, which is written after the sheet is shown.
                val minutesAdd = diffAdd / 60000L
                val minutesAddRemainder = diffAdd % 60000L
                // The sheet's first page is the question list of the ask, on the grouped colour.
                val addSheet = AddFragmentBottomSheet(
                    keepAlive = true,
                    useFragmentStack = false,
                    backgroundColor = activity.getColor(R.color.mode_bg_grouped_weak),
                    callback = { sheet ->
                        SheetCircleAskListFragment(
                            model, activity.getColor(R.color.mode_bg_grouped_weak),
                            CircleActivityCallback2(model, activity, sheet), { _, _ -> }
                        )
                    }
                )
                addSheet.show(activity.supportFragmentManager, "add")
                ActivityLogManager.getInstance().logAskIconClick(
                    CircleActivity.roomInfo,
                    CircleActivity.stageInfo,
                    Extension.formatText(CircleActivity.bookMark?.url ?: "", false, true),
                    if (minutesAdd <= 0L && (minutesAddRemainder / 1000L) <= 0L) "Y" else "N"
                )
            }
            else -> { // flags new questions when the count grew past the known total
                // Any caseId not listed above also lands here. A null count is read as 0, so it
                // never raises the flag. Example: with a known total of 5, a count of 7 sets
                // questionClosed true, while a count of 5 sets it false.
                val model = p1 as AskAnythingQuestionCountResponse?
                activity.questionClosed = (model?.totalQuestionedCount ?: 0L) > activity.questionedTotal
            }
        }
    }
}
