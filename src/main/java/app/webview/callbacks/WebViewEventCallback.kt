/*
 * Handles results delivered to WebViewActivityForEnterpriseLogout, choosing one of fourteen
 * handlers by caseIndex, which is fixed when the callback is built. Each handler casts the
 * incoming value to the type its source delivers, so pairing an instance with the wrong source
 * fails at the cast. The handlers read and update state held on the activity, chiefly
 * bookMarkViewItem, which several of them also copy into webAppInterface. They respond by showing
 * dialogs, starting screens, reloading the web view or asking webViewViewModel for space info, and
 * the callback always returns Unit.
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
import com.elrivan.bstage.browser.ui.webview.WebViewActivityForEnterpriseLogout
import com.elrivan.bstage.sdk.core.network.data.AppVersionResponseData
import com.elrivan.bstage.sdk.core.network.data.HomeTutorialResponseData
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesResponseData
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.DomainInfoViewItem
import app.db.sqlite.DispatchFunction4
import app.circle.callback.ResultObserver
import java.util.Locale

/**
 * caseIndex 0 to 12 each have their own branch, and any other value falls to the last branch.
 */
class WebViewEventCallback(private val activity: WebViewActivityForEnterpriseLogout, private val caseIndex: Int) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (caseIndex) {
            0 -> {
                // A null value, or an error type with no branch of its own, reaches the empty
                // else, so nothing is shown.
                val errorType = value as BaseViewModel.ErrorType?
                when (errorType) {
                    // The three expiry errors share one titled dialog, and its button colours come
                    // from the stage only when webStageInfo is present.
                    BaseViewModel.ErrorType.ERROR_LIVEON_ACCESS_TOKEN_EXPIRED, BaseViewModel.ErrorType.CIRCLE_ACCESS_TOKEN_EXPIRED_RELOAD, BaseViewModel.ErrorType.CIRCLE_AUTHORITY_EXPIRED -> {
                        val dialog = CircleDialog.newDialogWithTitle(activity.getString(R.string.p00169)) {}
                        activity.webStageInfo?.let { stageInfo ->
                            Extension.isDarkMode(activity)
                            val buttonColor = Extension.getButtonColor2(stageInfo)
                            Extension.isDarkMode(activity)
                            val buttonTextColor = Extension.getButtonTextColor2(stageInfo)
                            dialog.buttonLabel = buttonColor
                            dialog.buttonLabelColor = buttonTextColor
                        }
                        dialog.show(activity.supportFragmentManager, "dialog_circle")
                    }
                    BaseViewModel.ErrorType.CIRCLE_CANT_RECORDING -> {
                        val dialog = CircleDialog.newDialogWithMessage(activity.getString(R.string.p00143), activity.getString(R.string.p00144), true) {}
                        dialog.show(activity.supportFragmentManager, "dialog_circle")
                    }
                    BaseViewModel.ErrorType.CIRCLE_ROOM_INFO_FAIL_FINISH, BaseViewModel.ErrorType.CIRCLE_ROOM_INFO_FAIL_RETURN_ON_LIVE, BaseViewModel.ErrorType.CIRCLE_ROOM_INFO_FAIL_DELETE_ROOM -> {
                        // Room-info failures are handled only when the bookmark has a room id. The
                        // circles observer is registered first, with this error type and room id,
                        // and only then is circleRoomInfo requested, so a listener is in place
                        // when the result is posted.
                        activity.bookMarkViewItem.roomId?.let {
                            Extension.observeLiveData(
                                activity.circleViewModel.circles,
                                activity,
                                ResultObserver(errorType, activity, it, 4)
                            )
                            activity.circleViewModel.circleRoomInfo(activity.bookMarkViewItem,
                                it)
                        }
                    }
                    BaseViewModel.ErrorType.CIRCLE_FORCE_FINISH_DELETE_ROOM -> {
                        val dialog = CircleDialog.newDialogWithTitle(activity.getString(R.string.p00168)) {}
                        dialog.show(activity.supportFragmentManager, "dialog_circle")
                    }
                    BaseViewModel.ErrorType.CIRCLE_FAIL_JOIN_ROOM -> {
                        // A join failure is reported to the page as a CircleClose event instead of
                        // a native dialog, carrying the stage id under the space id key and a
                        // fixed error code.
                        val param = hashMapOf<String, Any?>()
                        Constants.Key.sdkConstants.spaceIdKey().also { param[it] = activity.webStageInfo?.stageInfo?.stageId}
                        Constants.Key.sdkConstants.errorCode.also { param[it] = -3100010 }
                        activity.webAppInterface.publishEvent(WebAppInterface.WebEventType.CircleClose, param)
                    }
                    else -> {
                    }
                }
            }
            1 -> {
                // A true result sets the bookmark id to -1 and clears both tokens, then refreshes
                // the circle button. A false result changes nothing.
                val result = value as Boolean
                if (result) {
                    activity.bookMarkViewItem.id = -1
                    activity.bookMarkViewItem.accessToken = null
                    activity.bookMarkViewItem.refreshToken = null
                    activity.updateCircleButtonVisibility()
                }
            }
            2 -> {
                // A null item is ignored. Otherwise the item replaces the bookmark on both the
                // activity and webAppInterface first, so the snackbar, the circle button and the
                // push connect below all use the new values.
                val item = value as BookMarkViewItem?
                item?.let {
                    activity.bookMarkViewItem = item
                    activity.webAppInterface.bookMarkViewItem = item

                    activity.bookMarkViewItem.name?.let {
                        // The snackbar shows only when the bookmark has a name and there is no
                        // access token.
                        if (!Extension.hasAccessToken()) {
                            val root = activity.binding.root
                            val message = activity.getString(R.string.p00029).format(it)
                            BmfSnackBar.make(root, Extension.applyKoreanParticles(it, message)).show()
                        }
                    }

                    activity.updateCircleButtonVisibility()
                    // Push connect uses the new bookmark's url and its access token, which may be
                    // null.
                    activity.webViewViewModel.sendPushConnect(activity.bookMarkViewItem.url,
                    activity.bookMarkViewItem.accessToken)

                    // Shortcut creation failures are ignored
                    try {
                        val stageId = it.stageId
                        // A shortcut is built only for a bookmark with a stage id while there
                        // is no access token. Its label falls back to the stage id when the
                        // name is null.
                        if (stageId != null && !Extension.hasAccessToken()) {
                            Extension.createShortcut(
                                activity,
                                it.name ?: stageId,
                                "open ${it.name} stage",
                                stageId,
                                it.url,
                                it.imgUrl ?: "",
                                WebViewLogoutAction(activity, 0)
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            3 -> {
                // This is the same bookmark swap as case 2, without the snackbar, push connect or
                // shortcut.
                val item = value as BookMarkViewItem?
                item?.let {
                    activity.bookMarkViewItem = item
                    activity.webAppInterface.bookMarkViewItem = item
                    activity.updateCircleButtonVisibility()
                }
            }
            4 -> {
                val item = value as BookMarkViewItem?
                if (item != null && activity.bookMarkViewItem.id == item.id) {
                    activity.logMessage("get refresh token finish!!")
                    activity.bookMarkViewItem.accessToken = item.accessToken
                    activity.bookMarkViewItem.refreshToken = item.refreshToken
                    activity.bookMarkViewItem.updateExpires()
                    activity.setAppCookies(false)
                    activity.webViewViewModel.getSpaceInfo(activity.currentUrl.orEmpty(), null)
                }else {
                    activity.logMessage("get refresh token fail!!!!")
                    activity.setAppCookies(false)
                    activity.webViewViewModel.getSpaceInfo(activity.currentUrl.orEmpty(), null)
                }
            }
            5 -> {
                val item = value as DomainInfoViewItem?
                if (item != null && !item.isStage) {
                    activity.binding.layoutContainer.visibility = View.VISIBLE
                    val animation = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.slide_up)
                    activity.binding.layoutError.startAnimation(animation)
                    Extension.logScreenWithReset("consol start loadurl3 = ${activity.currentUrl}")
                    activity.binding.webView.loadUrl(activity.currentUrl.orEmpty())
                }else {
                    activity.hideErrorLayout()
                    activity.setAppCookies(false)
                    activity.webViewViewModel.getSpaceInfo(activity.currentUrl.orEmpty(), null)
                }
            }
            6 -> {
                val response = value as LiveCirclesResponseData?
                if (response != null && response.circles.size > 0) {
                    val circles = LinkedHashMap<String, LiveCirclesRoomDataItem>()
                    response.circles.forEach {
                        // Each key is the creator nickname joined directly to the title, and the
                        // LinkedHashMap keeps the server order. Rooms with the same key collapse
                        // into one entry: the later room replaces the value but keeps the first
                        // one's position.
                        circles[it.creator.nickname+it.title] = it
                    }
                    // The names are taken from the same map, so the item positions in the dialog
                    // follow its key order.
                    val circleNames = circles.keys.toTypedArray()
                    val listener = DialogChoiceListener(circles, circleNames, activity, 1)
                    val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                    builder.setTitle(activity.title)
                    builder.setItems(circleNames, listener)
                    builder.create().show()
                }
            }
            7 -> {
                val result = value as Boolean
                // True opens this app's system settings page. False starts CircleActivity as a
                // live participant, which needs webStageInfo and circleBaseResponse to be set or
                // the !! throws.
                if (result) {
                    val intent = Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:${activity.packageName}"))
                    activity.startActivity(intent)
                } else {
                    val bookMarkViewItem = activity.bookMarkViewItem
                    val webStageInfo = activity.webStageInfo!!
                    val circleBaseResponse = activity.circleBaseResponse!!
                    CircleActivity.start(activity, bookMarkViewItem, webStageInfo, circleBaseResponse, CircleActivity.ModeType.TypeLiveParticipant)
                }
            }
            8 -> {
                // This is handled the same way as case 7.
                val result = value as Boolean
                if (result) {
                    val intent = Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:${activity.packageName}"))
                    activity.startActivity(intent)
                } else {
                    val bookMarkViewItem = activity.bookMarkViewItem
                    val webStageInfo = activity.webStageInfo!!
                    val circleBaseResponse = activity.circleBaseResponse!!
                    CircleActivity.start(activity, bookMarkViewItem, webStageInfo, circleBaseResponse, CircleActivity.ModeType.TypeLiveParticipant)
                }
            }
            9 -> {
                // The Triple is an unchecked cast: first is the bookmark, second the app-link
                // flag, third the app-link stage id. A null triple or a null bookmark starts
                // nothing.
                val param = value as Triple<BookMarkViewItem?, Boolean, String?>?
                if(param != null) {
                    param.first?.let { bookmark ->
                        val isAppLink = param.second
                        val appLinkStageId = param.third
                        val mainLaunchType = activity.launchType
                        val intent = Intent(activity, WebViewActivityForEnterpriseLogout::class.java)
                        intent.putExtra("bookMarkViewItem", bookmark)
                        intent.putExtra("isMyStageAdd", false)
                        // The launch type is passed as its ordinal, so the receiving screen must
                        // map it back using the same enum order.
                        intent.putExtra("mainLaunchType", mainLaunchType.ordinal)
                        intent.putExtra("isAppLink", isAppLink)
                        intent.putExtra("appLinkUrl", appLinkStageId)
                        intent.putExtra("isForPopup", true)
                        activity.startActivity(intent)
                    }
                }
            }
            10 -> {
                val response = value as HomeTutorialResponseData
                response.let {
                    // A stored tutorial dialog means one is already up, so this only logs.
                    activity.tutorialDialog?.let {
                        Extension.logScreenWithReset("web homeTutorialLiveData check mTutorialDialog is life")
                    } ?: run {
                        val defaultVersion = GlobalConfig.Prefs.getShowHomeTutorialVersion(activity)
                        val defaultDate = GlobalConfig.Prefs.getShowHomeTutorialDate(activity)
                        val dateString = Extension.formatDateWithLocale("yyyy-MM-dd", Locale.getDefault())
                        Extension.logScreenWithReset("web homeTutorialLiveData check $defaultDate != $dateString")
                        // Showing is skipped when the saved version is at least the server's and
                        // the saved date is today. For example, saved 3 against server 3 on the
                        // same day returns, while server version 4 or a different day continues.
                        if (defaultVersion >= response.version && defaultDate == Extension.formatDateWithLocale("yyyy-MM-dd", Locale.getDefault())) return Unit
                        response.items?.let { addedItem ->
                            val items = addedItem.filter { item -> item.visible }
                            if (items.isNotEmpty()) {
                                val visibleItems = if (response.isRandom) items.shuffled() else items
                                activity.tutorialDialog?.let { tutorialDialog ->
                                    try {
                                        tutorialDialog.dismissAllowingStateLoss()
                                        activity.tutorialDialog = null
                                    } catch (ignored: Exception) {
                                    }
                                }

                                // The dialog gets dispatcher case 3 with this response and
                                // DispatchFunction4 case 2 as its callbacks. It is stored on the
                                // activity after show, which is what the null check at the top of
                                // this branch reads next time.
                                val dialog = TutorialDialog.newInstance(visibleItems, WebViewCallbackDispatcher(activity, response, 3), DispatchFunction4(activity, 2))
                                dialog.dismissListener = WebViewLogoutAction(activity, 1)
                                Extension.logScreenWithReset("web homeTutorialLiveData show1")
                                dialog.show(activity.supportFragmentManager, "dialog_tutorial")
                                activity.tutorialDialog = dialog
                                Extension.logScreenWithReset("web homeTutorialLiveData show")
                            }
                        }
                    }
                }
            }
            11 -> {
                val response = value as AppVersionResponseData?
                response?.let { Extension.doCheckAppVersion(activity, it) }
            }
            12 -> {
                // The store page opens for both true and false.
                val result = value as Boolean
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Extension.getStoreUri(activity)
                activity.startActivity(intent)
            }
            else -> {
                // The default branch opens the store only for true.
                val check = value as Boolean
                if (check) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Extension.getStoreUri(activity)
                    activity.startActivity(intent)
                }
            }
        }
        return Unit
    }

}
