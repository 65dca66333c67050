package com.elrivan.bstage.browser.ui.webview

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.analytics.CaptureCallback
import app.callbacks.TranslateClickListener
import app.network.AuthHeaderInterceptor
import app.ui.callbacks.CircleCallback
import app.ui.callbacks.KakaoLoginCallback
import app.webview.callbacks.WebAppCallback
import app.webview.callbacks.WebAppCallbackRunnable
import app.webview.callbacks.WebAppRunnable
import app.webview.callbacks.WebAppTask
import app.webview.callbacks.WebCircleTask
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.elrivan.bstage.browser.ui.model.TranslateItem
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.IAPItem
import com.elrivan.bstage.sdk.core.ui.model.StageInfoViewItem
import com.elrivan.bstage.sdk.core.ui.model.WebCircleInfo
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.kakao.sdk.user.UserApiClient
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The JS bridge of the stage web views, registered on the WebView under [NAME]. The page calls the
 * @JavascriptInterface methods (on a binder thread); each hands its work to the UI thread through
 * the runnables of app.webview.callbacks, which call the handlers of the companion. The app answers
 * with [publishEvent]: a CustomEvent on window named after the WebEventType, its detail the data.
 *
 * owner is the screen: WebViewActivity (or the popup/logout screen) or WebViewFragment.
 */
class WebAppInterface(
    val owner: Any,
    val activity: FragmentActivity,
    private val webView: WebView,
    bookMarkViewItem: BookMarkViewItem
) {
    /** The stage's bookmark; the stage's requests carry its tokens (AuthHeaderInterceptor). */
    var bookMarkViewItem = bookMarkViewItem
        set(value) { field = value; AuthHeaderInterceptor.track(value) }
    var stageInfoViewItem: StageInfoViewItem? = null
    var webStageInfo: WebStageInfo? = null
    private val gson = Gson()

    /** The events the page receives; the DOM event name is the constant's name in lower camel case. */
    enum class WebEventType {
        CircleClose, AppState, CircleLoadingFinish, LoginSdk, IAP, Translate, TranslateDownload
    }

    init {
        AuthHeaderInterceptor.track(bookMarkViewItem)
        // The page learns when a translation model download starts and ends.
        TranslateManager.getInstance().downloadStatusCallback = { downloading, language -> CircleCallback(this, 14).invoke(downloading, language) }
    }

    // region called by the page
    /** WebStageInfo JSON: colours, stage ids and the signed-in user. */
    @JavascriptInterface
    fun setStageInfo(json: String) = activity.runOnUiThread(WebAppRunnable(this, json, 0))

    /** {accessToken, refreshToken} after a sign-in on the page. */
    @JavascriptInterface
    fun setAuthToken(json: String) = activity.runOnUiThread(WebAppRunnable(this, json, 1))

    /** Opens another stage by its URL. */
    @JavascriptInterface
    fun openStage(url: String) = activity.runOnUiThread(WebAppRunnable(this, url, 2))

    /** SNS sign-in: "kakao" or "line"; the result comes back as a LoginSdk event. */
    @JavascriptInterface
    fun loginSdk(provider: String) = activity.runOnUiThread(WebAppRunnable(this, provider, 3))

    /** Saves a file: an http(s) URL or a data: URI. */
    @JavascriptInterface
    fun download(url: String) = activity.runOnUiThread(WebAppRunnable(this, url, 4))

    /** {circleId, messageId}: opens the private message room of a circle. */
    @JavascriptInterface
    fun openPrivateMessage(json: String) = activity.runOnUiThread(WebAppRunnable(this, json))

    /** Opens a URL outside the app. */
    @JavascriptInterface
    fun openExternal(url: String) = activity.runOnUiThread(WebAppRunnable(this, url, 6))

    /** Copies a text to the clipboard. */
    @JavascriptInterface
    fun copyText(text: String) = activity.runOnUiThread(WebAppRunnable(this, text, 7))

    /** Asks for an AppState event. */
    @JavascriptInterface
    fun requestAppState() = activity.runOnUiThread(WebAppTask(this, 0))

    /** Leaves the stage. */
    @JavascriptInterface
    fun close() = activity.runOnUiThread(WebAppTask(this, 1))

    /** Refreshes the stage's tokens. */
    @JavascriptInterface
    fun refreshToken() = activity.runOnUiThread(WebAppTask(this, 2))

    /** Lists the live circles of the stage to pick one. */
    @JavascriptInterface
    fun showLiveCircles() = activity.runOnUiThread(WebAppTask(this, 3))

    /** Adds the stage to the home screen. */
    @JavascriptInterface
    fun addShortcut() = activity.runOnUiThread(WebAppTask(this, 4))

    /** Signed out on the page: the stored tokens are deleted. */
    @JavascriptInterface
    fun logout() = activity.runOnUiThread(WebAppTask(this, 5))

    /** Checks the app version (forced or optional update). */
    @JavascriptInterface
    fun checkAppVersion() = activity.runOnUiThread(WebAppTask(this, 6))

    /** WebCircleInfo JSON: enters the circle room. */
    @JavascriptInterface
    fun enterCircle(json: String) = activity.runOnUiThread(WebCircleTask(this, gson.fromJson(json, WebCircleInfo::class.java), 0))

    /** WebCircleInfo JSON: reconnects to the circle room with fresh tokens. */
    @JavascriptInterface
    fun reconnectCircle(json: String) = activity.runOnUiThread(WebCircleTask(this, gson.fromJson(json, WebCircleInfo::class.java), 1))

    /** IAPItem JSON: buys with Google Play; the result comes back as an IAP event. */
    @JavascriptInterface
    fun purchase(json: String) {
        val item = Ref.ObjectRef<IAPItem>()
        item.element = gson.fromJson(json, IAPItem::class.java)
        activity.runOnUiThread(WebAppCallbackRunnable(item, this, 0))
    }

    /** TranslateItem JSON: originText, or textList; the result comes back as a Translate event. */
    @JavascriptInterface
    fun translate(json: String) {
        val item = Ref.ObjectRef<TranslateItem>()
        item.element = gson.fromJson(json, TranslateItem::class.java)
        activity.runOnUiThread(WebAppCallbackRunnable(item, this, 1))
    }

    /** {translate: true|false}: turns translation on or off. */
    @JavascriptInterface
    fun setTranslate(json: String) {
        val use = Ref.ObjectRef<Boolean>()
        use.element = gson.fromJson(json, JsonObject::class.java).get(Constants.Key.translateKey()).asBoolean
        activity.runOnUiThread(WebAppCallbackRunnable(this, use))
    }
    // endregion

    // region answers to the page
    fun publishEvent(type: WebEventType, data: Map<*, *>) {
        val name = type.name.replaceFirstChar { it.lowercase() }
        val script = "window.dispatchEvent(new CustomEvent('$name', {detail: ${gson.toJson(data)}}))"
        webView.post { webView.evaluateJavascript(script, null) }
    }

    fun makeAppStageData(): HashMap<String, Any?> = hashMapOf(
        Constants.Key.deviceLanguageKey() to Locale.getDefault().language,
        Constants.Key.networkKey() to Extension.hasAccessToken(),
        Constants.Key.modeKey() to if (Extension.isDarkMode(activity)) "DARK" else "LIGHT",
        Constants.Key.translateKey() to GlobalConfig.Prefs.isUseTranslate(activity)
    )

    fun setCircleLoadingFinish() = publishEvent(WebEventType.CircleLoadingFinish, hashMapOf<String, Any?>())

    fun sendResultIAP(item: IAPItem) = publishEvent(WebEventType.IAP, hashMapOf(
        Constants.Key.iapProductIdKey() to item.iapProductId,
        Constants.Key.orderNumberKey() to item.orderNumber,
        Constants.Key.recurringKey() to item.recurring,
        Constants.Key.responseKey() to item.response,
        Constants.Key.responseErrorTypeKey() to item.responseErrorType
    ))

    fun sendResultLoginSdk(provider: String, success: Boolean, accessToken: String? = null, idToken: String? = null, email: String? = null, refreshToken: String? = null) =
        publishEvent(WebEventType.LoginSdk, hashMapOf(
            Constants.Key.providerKey() to provider,
            Constants.Key.responseKey() to success,
            Constants.Key.accessTokenKey() to accessToken,
            Constants.Key.idTokenKey() to idToken,
            Constants.Key.emailKey() to email,
            Constants.Key.refreshTokenKey() to refreshToken
        ))

    /** Status of a translation model download (TranslateManager.downloadStatusCallback). */
    fun onResult(downloading: Boolean?, language: String?) = publishEvent(WebEventType.TranslateDownload, hashMapOf(
        Constants.Key.downStatusKey() to if (downloading == true) Constants.Key.downStartKey() else Constants.Key.downEndKey(),
        Constants.Key.languageKey() to language
    ))
    // endregion

    private val host get() = owner as? WebViewActivity
    private val fragment get() = owner as? WebViewFragment

    companion object {
        /** The name the page reaches the bridge by: window.AppBstage. */
        const val NAME = "AppBstage"

        @JvmStatic
        fun handleJsMessage(wai: WebAppInterface, json: String) {
            wai.webStageInfo = wai.gson.fromJson(json, WebStageInfo::class.java)
        }

        @JvmStatic
        fun handleJsEvent(wai: WebAppInterface, json: String) {
            val tokens = wai.gson.fromJson(json, JsonObject::class.java)
            val item = wai.bookMarkViewItem
            item.accessToken = tokens.get(Constants.Key.accessTokenKey())?.asString
            item.refreshToken = tokens.get(Constants.Key.refreshTokenKey())?.asString
            item.updateExpires()
            AuthHeaderInterceptor.track(item)
            // A saved stage keeps the new tokens; an unsaved one keeps them until it is added.
            if (item.id != -1) {
                (wai.host?.webViewViewModel ?: wai.fragment?.webViewViewModel)
                    ?.insertBookMark(item.name, item.url, item.imgUrl, item.accessToken, item.refreshToken, item.stageId, true)
            }
        }

        @JvmStatic
        fun handleJsData(wai: WebAppInterface, url: String) {
            wai.host?.openStage(url)
        }

        @JvmStatic
        fun handleJsRequest(wai: WebAppInterface, provider: String) {
            val activity = wai.host ?: return
            when (provider) {
                "kakao" -> if (UserApiClient.instance.isKakaoTalkLoginAvailable(activity)) {
                    UserApiClient.instance.loginWithKakaoTalk(activity, callback = KakaoLoginCallback(activity))
                } else {
                    UserApiClient.instance.loginWithKakaoAccount(activity) { token, error -> CircleCallback(activity, 15).invoke(token, error) }
                }
                "line" -> activity.loginLine()
                else -> wai.sendResultLoginSdk(provider, false)
            }
        }

        @JvmStatic
        fun handleJsCommand(wai: WebAppInterface, url: String) {
            val activity = wai.host
            if (activity != null && url.startsWith("data:")) {
                activity.lifecycleScope.launch { saveBase64Download(url, activity) }
            } else {
                activity?.downloadFileWithDefaults(url) ?: wai.fragment?.downloadFileWithDefaults(url)
            }
        }

        @JvmStatic
        fun handleJsResult(wai: WebAppInterface, json: String) {
            val room = wai.gson.fromJson(json, JsonObject::class.java)
            val circleId = room.get(Constants.Key.circleIdKey())?.asString ?: return
            val messageId = room.get(Constants.Key.messageId)?.asString ?: ""
            wai.host?.openPrivateMessage(circleId, messageId) ?: wai.fragment?.openPrivateMessage(circleId, messageId)
        }

        @JvmStatic
        fun handleJsUpdate(wai: WebAppInterface, url: String) {
            wai.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        @JvmStatic
        fun handleJsAction(wai: WebAppInterface, text: String) {
            // copyText is the member that copies; copyToClipboard only shows a toast.
            Extension.copyText(wai.activity, text)
        }

        @JvmStatic
        fun onJsReady(wai: WebAppInterface) = wai.publishEvent(WebEventType.AppState, wai.makeAppStageData())

        @JvmStatic
        fun onJsClose(wai: WebAppInterface) {
            wai.host?.closeStage() ?: wai.fragment?.closeWebView()
        }

        @JvmStatic
        fun onJsRefresh(wai: WebAppInterface) {
            (wai.host?.webViewViewModel ?: wai.fragment?.webViewViewModel)?.sendRefreshToken(wai.bookMarkViewItem)
        }

        @JvmStatic
        fun onJsResume(wai: WebAppInterface) {
            wai.host?.showLiveCircles() ?: wai.fragment?.showLiveCircles()
        }

        @JvmStatic
        fun onJsPause(wai: WebAppInterface) {
            wai.host?.addShortcut()
        }

        @JvmStatic
        fun onJsReset(wai: WebAppInterface) {
            (wai.host?.webViewViewModel ?: wai.fragment?.webViewViewModel)?.deleteAuthToken(wai.bookMarkViewItem.id)
        }

        @JvmStatic
        fun onJsStop(wai: WebAppInterface) {
            wai.host?.checkAppVersion()
        }

        @JvmStatic
        fun showCircleInfo(wai: WebAppInterface, info: WebCircleInfo) {
            wai.host?.showCircleInfo(info) ?: wai.fragment?.showCircleInfo(info)
        }

        @JvmStatic
        fun updateCircleInfo(wai: WebAppInterface, info: WebCircleInfo) {
            wai.host?.updateCircleInfo(info) ?: wai.fragment?.updateCircleInfo(info)
        }

        @JvmStatic
        fun handleRefCallback(wai: WebAppInterface, item: Ref.ObjectRef<*>) {
            val iapItem = item.element as IAPItem
            val iapManager = wai.host?.iapManager ?: wai.fragment?.iapManager
            iapManager?.showInAppBottomSheet(iapItem) ?: run {
                iapItem.response = false
                wai.sendResultIAP(iapItem)
            }
        }

        /**
         * One text goes to TranslateManager with onTranslateWeb as its callback; a textList goes
         * text by text, and handleTranslationList answers once the last one is back.
         */
        @JvmStatic
        fun handleRefResult(wai: WebAppInterface, ref: Ref.ObjectRef<*>) {
            val item = ref.element as TranslateItem
            val manager = TranslateManager.getInstance()
            val texts = item.textList
            if (texts.isNullOrEmpty()) {
                queue(manager, TranslateManager.TranslateWeb(item.id, item.originText ?: "", item.getLanguageText()) { TranslateClickListener(wai, 28).invoke(it) })
                return
            }
            val results = ArrayList(texts.map { TranslateItem.TranslateText(it, null, null) })
            val left = Ref.IntRef()
            left.element = results.size
            val callback = WebAppCallback(wai, item, 0)
            results.forEachIndexed { i, text ->
                val next = CaptureCallback(text, left, callback, item.id, results, 6)
                queue(manager, TranslateManager.TranslateWeb(item.id + "_" + i, text.originText ?: "", item.getLanguageText()) { next.invoke(it) })
            }
        }

        /** Queues a text; the manager runs its queue head when nothing is running. */
        private fun queue(manager: TranslateManager, web: TranslateManager.TranslateWeb) = synchronized(manager.lock) {
            manager.pendingQueue.add(web)
            if (manager.runningTasks.isEmpty()) manager.runFirstPending()
        }

        @JvmStatic
        fun handleRefUpdate(wai: WebAppInterface, use: Ref.ObjectRef<*>) {
            GlobalConfig.Prefs.setUseTranslate(wai.activity, use.element as Boolean)
            wai.publishEvent(WebEventType.AppState, wai.makeAppStageData())
        }

        @JvmStatic
        fun onTranslateWeb(wai: WebAppInterface, web: TranslateManager.TranslateWeb) = wai.publishEvent(WebEventType.Translate, hashMapOf(
            Constants.Key.id to web.messageId,
            Constants.Key.originTextKey() to web.originText,
            Constants.Key.originCodeKey() to web.originLanguage,
            Constants.Key.transTextKey() to web.translatedText
        ))

        @JvmStatic
        fun handleTranslationList(wai: WebAppInterface, item: TranslateItem, id: String?, list: ArrayList<*>): Any {
            wai.publishEvent(WebEventType.Translate, hashMapOf(Constants.Key.id to (id ?: item.id), Constants.Key.translateListKey() to list))
            return Unit
        }

        @JvmStatic
        fun handleTranslationArray(wai: WebAppInterface, item: TranslateItem, id: String?, texts: Array<String>): Any {
            wai.publishEvent(WebEventType.Translate, hashMapOf(Constants.Key.id to (id ?: item.id), Constants.Key.textListKey() to texts))
            return Unit
        }

        /** Results of scripts the app runs on the page; only logged. */
        @JvmStatic
        fun onSaveActionJsonResult(json: String?) = Extension.logScreenWithReset("web action = $json")

        @JvmStatic
        fun onSaveSuggestionItemJsonResult(json: String?) = Extension.logScreenWithReset("web suggestion = $json")
    }
}
