/*
 * Routes results delivered to a WebViewActivity to the reaction each one needs, using one callback
 * object whose integer kind is fixed at construction and picks the branch of invoke. The kind also
 * decides how the untyped argument is cast. Branches read and write the activity's state directly:
 * its bookMarkViewItem, which is mirrored into webAppInterface, its tutorialDialog, webStageInfo
 * and currentUrl, and its view bindings. Several branches finish by calling setAppCookies(false)
 * and then getSpaceInfo for the current URL; others start another screen, intent or dialog. Most
 * branches cast without checking, so an argument whose type does not match the kind fails at the
 * cast.
 */
package app.webview.callbacks

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.animation.AnimationUtils
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.BmfSnackBar
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.dialog.TutorialDialog
import com.elrivan.bstage.browser.ui.webview.WebAppInterface
import com.elrivan.bstage.browser.ui.webview.WebViewActivity
import com.elrivan.bstage.sdk.core.network.data.AppVersionResponseData
import com.elrivan.bstage.sdk.core.network.data.HomeTutorialResponseData
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesResponseData
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.DomainInfoViewItem
import app.circle.callback.ResultObserver
import app.db.sqlite.DispatchFunction4
import java.util.Locale

/**
 * Kinds 0 through 12 have their own branches, and every other kind treats the argument as
 * AppVersionResponseData. Because the class implements Function1, one instance can be passed
 * wherever a (Any?) -> Unit callback is expected.
 */
class WebViewActivityEventHandler(val activity: WebViewActivity, val kind: Int) :
    Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {

        when (kind) {
            0 -> {
                // The cast admits null. A null error type matches none of the listed constants and
                // falls to the empty else branch.
                obj as BaseViewModel.ErrorType?
                when (obj) {
                    BaseViewModel.ErrorType.NO_ROOM_ID, BaseViewModel.ErrorType.NO_TOKEN_BY_SPACE, BaseViewModel.ErrorType.CIRCLE_AUTHORITY_EMPTY -> {
                        // These three errors share one dialog. When stage info is present, the
                        // colours derived from it are set before show; otherwise the dialog keeps
                        // its defaults.
                        CircleDialog.newDialogWithTitle(
                            activity.getString(R.string.p00169)
                        ) {
                        }.also { circleDialog ->
                            activity.webStageInfo?.let { stage ->
                                val btnColor =
                                    Extension.getButtonColor2(stage)
                                val btnTextColor =
                                    Extension.getButtonTextColor2(stage)
                                circleDialog.buttonLabel = btnColor
                                circleDialog.buttonLabelColor = btnTextColor
                            }
                        }.show(activity.supportFragmentManager, "dialog_circle")
                    }
                    BaseViewModel.ErrorType.INVALID_CIRCLE_ID -> {
                        // Unlike the branch above, this dialog is shown without stage colours.
                        CircleDialog.newDialogWithTitle(
                            activity.getString(R.string.p00168)
                        ) {
                        }.show(activity.supportFragmentManager, "dialog_circle")
                    }
                    BaseViewModel.ErrorType.USER_LEAVE -> {
                        CircleDialog.newDialogWithMessage(
                            activity.getString(R.string.p00143),
                            activity.getString(R.string.p00144),
                            true
                        ) {
                        }.show(activity.supportFragmentManager, "dialog_circle")
                    }
                    BaseViewModel.ErrorType.EMPTY_ROOM_INFO, BaseViewModel.ErrorType.NO_ROOM_AUTHORITY -> {
                        // Nothing happens when the bookmark has no room id. The observer on
                        // circles is attached first, and it receives the original error and the
                        // room id. Only then is circleRoomInfo requested for this bookmark and
                        // room.
                        activity.bookMarkViewItem.roomId?.let { roomId ->
                            Extension.observeLiveData(
                                activity.circleViewModel.circles,
                                activity,
                                ResultObserver(obj, activity, roomId, 3)
                            )
                            activity.circleViewModel
                                .circleRoomInfo(activity.bookMarkViewItem, roomId)
                        }
                    }
                    BaseViewModel.ErrorType.CIRCLE_AUTHORITY_EXPIRED -> {
                        // The stage id may be null here. It is sent to the page together with the
                        // fixed error code through publishEvent.
                        val params = hashMapOf<String, Any?>(
                            Constants.Key.sdkConstants.spaceIdKey() to activity.webStageInfo?.stageInfo?.stageId,
                            Constants.Key.sdkConstants.errorCode to -3100010
                        )
                        activity.webAppInterface.publishEvent(
                            WebAppInterface.WebEventType.CircleClose,
                            params,
                        )
                    }
                    else -> {}
                }
            }
            1 -> {
                // Only true clears the bookmark's id to -1 and its tokens to null before the
                // circle button is refreshed. False leaves all state untouched, and a null
                // argument fails the non-null cast.
                if (obj as Boolean) {
                    activity.bookMarkViewItem.id = -1
                    activity.bookMarkViewItem.accessToken = null
                    activity.bookMarkViewItem.refreshToken = null
                    activity.updateCircleButtonVisibility()
                }
            }
            2 -> {
                (obj as BookMarkViewItem?)?.let {
                    // A null bookmark is ignored. The same object is assigned to both the activity
                    // and webAppInterface, so both see later changes to it.
                    activity.bookMarkViewItem = it
                    activity.webAppInterface.bookMarkViewItem = it
                    // The snackbar shows only when the bookmark has a name and hasAccessToken is
                    // false. The name fills the format string, and applyKoreanParticles is then
                    // applied to the result.
                    it.name?.let { name ->
                        if (!Extension.hasAccessToken()) {
                            BmfSnackBar.make(
                                activity.binding.root,
                                Extension.applyKoreanParticles(
                                    name, String.format(activity.getString(R.string.p00029), name)
                                )
                            ).show()
                        }
                    }
                    activity.updateCircleButtonVisibility()
                    // The push connection uses the url and access token of the bookmark assigned
                    // just above.
                    activity.webViewViewModel
                        .sendPushConnect(
                            activity.bookMarkViewItem.url,
                            activity.bookMarkViewItem.accessToken
                        )
                    // Any exception from shortcut creation is caught and dropped, so this callback
                    // still completes. The label falls back to the stage id when the name is null.
                    try {
                        it.stageId?.let { stageId ->
                            if (!Extension.hasAccessToken()) {
                                Extension.createShortcut(
                                    activity,
                                    it.name ?: stageId,
                                    "open ${it.name} stage",
                                    stageId,
                                    it.url,
                                    it.imgUrl ?: "",
                                    WebViewTaskRunner(activity, 0)
                                )
                            }
                        }
                    } catch (error: Exception) {
                    }

                }
            }
            // Replaces the bookmark in both places and refreshes the circle button, as kind 2
            // does, but with no snackbar, push connection or shortcut.
            3 -> {
                (obj as BookMarkViewItem?)?.let { result ->
                    activity.bookMarkViewItem = result
                    activity.webAppInterface.bookMarkViewItem = result
                    activity.updateCircleButtonVisibility()
                }
            }
            // Refreshed tokens are accepted only when the result's id equals the current
            // bookmark's id. A null result or a different id is treated as failure. Both paths end
            // with setAppCookies(false) followed by getSpaceInfo for currentUrl, or for an empty
            // string when it is null, so only the stored tokens differ between them.
            4 -> {
                (obj as BookMarkViewItem?)?.let { result ->
                    if (activity.bookMarkViewItem.id == result.id) {
                        activity.logMessage("get refresh token finish!!")
                        activity.bookMarkViewItem.accessToken = result.accessToken
                        activity.bookMarkViewItem.refreshToken = result.refreshToken
                        activity.bookMarkViewItem.updateExpires()
                        activity.setAppCookies(false)
                        activity.webViewViewModel.getSpaceInfo(activity.currentUrl ?: "", null)

                        // Without this return, the failure log and a second cookie and space-info
                        // round would run after a success.
                        return
                    }
                }
                activity.logMessage("get refresh token fail!!!!")
                activity.setAppCookies(false)
                activity.webViewViewModel.getSpaceInfo(activity.currentUrl ?: "", null)
                return
            }
            5 -> {
                (obj as DomainInfoViewItem?)?.let {
                    // A non-stage domain shows the offline layout, slides the error layout up and
                    // loads currentUrl straight into the WebView, then returns. A stage domain, or
                    // a null result, instead hides the error layout and restarts the cookie and
                    // space-info sequence below.
                    if (!it.isStage) {
                        activity.binding.layoutOffline.visibility = View.VISIBLE
                        AnimationUtils.loadAnimation(
                            activity.applicationContext,
                            R.anim.slide_up
                        ).also {
                            activity.binding.layoutError.startAnimation(it)
                        }
                        Extension.logScreenWithReset("consol start loadurl3 = ${activity.currentUrl}")
                        activity.binding.webView.loadUrl(activity.currentUrl ?: "")
                        return
                    }
                }
                activity.hideErrorLayout()
                activity.setAppCookies(false)
                activity.webViewViewModel.getSpaceInfo(activity.currentUrl ?: "", null)
                return
            }
            6 -> {
                (obj as Boolean).let { grant ->
                    if (grant) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Extension.getStoreUri(activity)
                        activity.startActivity(intent)
                    }
                }
            }
            7 -> {
                // The argument is not read here; the store page always opens.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Extension.getStoreUri(activity)
                activity.startActivity(intent)
            }
            8 -> {
                (obj as LiveCirclesResponseData?)?.let {
                    if (it.circles.size > 0) {
                        // Labels are the creator nickname joined directly to the title, so rooms
                        // with the same label collapse into the last one. For example, nickname A
                        // with title B twice yields one label AB, which points to the second room.
                        // mutableMapOf keeps insertion order, so labels appear in room order. An
                        // empty circles list shows no dialog.
                        mutableMapOf<String, LiveCirclesRoomDataItem>().let { items ->
                            it.circles.forEach { room ->
                                items[room.creator.nickname + room.title] = room
                            }
                            val circles = items.keys.toTypedArray()
                            val builder: AlertDialog.Builder =
                                AlertDialog.Builder(activity)
                            builder.setTitle(activity.title)
                            // The listener looks the tapped label up in the map, so the label's
                            // index selects the matching room.
                            builder.setItems(circles, DialogChoiceListener(items as LinkedHashMap<*, *>, circles, activity, 0))
                            val alert: AlertDialog = builder.create()
                            alert.show()
                        }
                    }
                }
            }
            9 -> {
                // True opens this app's system details settings page, and false opens
                // CircleActivity in live-participant mode. The !! asserts that webStageInfo and
                // circleBaseResponse are set; either being null throws here.
                when (obj as Boolean) {
                    true -> {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.parse("package:${activity.packageName}"))
                        activity.startActivity(intent)
                    }
                    else -> {
                        CircleActivity.start(
                            activity,
                            activity.bookMarkViewItem,
                            activity.webStageInfo!!,
                            activity.circleBaseResponse!!,
                            CircleActivity.ModeType.TypeLiveParticipant
                        )
                    }
                }
            }
            10 -> {
                // Handled the same way as kind 9.
                when (obj as Boolean) {
                    true -> {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.setData(Uri.parse("package:${activity.packageName}"))
                        activity.startActivity(intent)
                    }
                    else -> {
                        CircleActivity.start(
                            activity,
                            activity.bookMarkViewItem,
                            activity.webStageInfo!!,
                            activity.circleBaseResponse!!,
                            CircleActivity.ModeType.TypeLiveParticipant
                        )
                    }
                }
            }
            11 -> {
                (obj as Triple<*, *, *>?)?.let { param ->
                    val bookmark = param.first as BookMarkViewItem?
                    bookmark?.let {
                        WebViewActivity.start(
                            activity,
                            it,
                            activity.launchType,
                            null,
                            param.second as Boolean,
                            param.third as String?
                        )
                    }
                }
            }
            12 -> {
                (obj as HomeTutorialResponseData?)?.let { home ->
                    if (activity.tutorialDialog != null) {
                        Extension.logScreenWithReset("web homeTutorialLiveData check mTutorialDialog is life")
                        return
                    }
                    var showVersion = GlobalConfig.Prefs.delegate.getShowHomeTutorialVersion(activity)
                    var showDate = GlobalConfig.Prefs.delegate.getShowHomeTutorialDate(activity)
                    Extension.logScreenWithReset(
                        "web homeTutorialLiveData check $showDate != ${
                            Extension.formatDateWithLocale(
                                "yyyy-MM-dd",
                                Locale.getDefault()
                            )
                        }"
                    )
                    // The tutorial shows when the stored version is lower than the server's, or
                    // when the stored date differs from today's date formatted yyyy-MM-dd in the
                    // default locale. For example, stored version 2 against server version 3 shows
                    // it again even if it was already seen today.
                    if (showVersion < home.version || showDate != Extension.formatDateWithLocale(
                            "yyyy-MM-dd",
                            Locale.getDefault()
                        )
                    ) {
                        home.items?.let {
                            // Only visible items are kept. If none remain, nothing is shown and no
                            // state changes.
                            val items = arrayListOf<HomeTutorialResponseData.Item>()
                            it.forEach { item ->
                                if (item.visible) {
                                    items.add(item)
                                }
                            }
                            if (items.isNotEmpty()) {
                                // isRandom gives a shuffled copy; otherwise the filtered order is
                                // kept.
                                val itemSuffle = if (home.isRandom) items.shuffled() else items
                                // Any failure while dismissing is swallowed, so a new dialog is
                                // still built.
                                try {
                                    activity.tutorialDialog?.let {
                                        it.dismissAllowingStateLoss()
                                        activity.tutorialDialog = null
                                    }
                                } catch (e: Exception) {
                                }

                                // The dispatcher is given the response, so it has the server
                                // version and the items.
                                val tutorialDialog = TutorialDialog.newInstance(
                                    itemSuffle,
                                    WebViewCallbackDispatcher(activity, home, 1),
                                    DispatchFunction4(activity, 2)
                                )
                                tutorialDialog.dismissListener = WebViewTaskRunner(activity, 1)
                                Extension.logScreenWithReset("web homeTutorialLiveData show1")
                                tutorialDialog.show(
                                    activity.supportFragmentManager,
                                    "dialog_tutorial"
                                )
                                // Stored after show, so the check at the top of this branch blocks
                                // another tutorial until this reference is cleared.
                                activity.tutorialDialog = tutorialDialog
                                Extension.logScreenWithReset("web homeTutorialLiveData show")
                            }
                        }
                    }
                }
            }
            else -> {
                (obj as AppVersionResponseData?)?.let {
                    // Every kind without its own branch hands a non-null version response to
                    // doCheckAppVersion. A null argument does nothing.
                    Extension.doCheckAppVersion(activity, it)
                }
            }
        }
    }
}
