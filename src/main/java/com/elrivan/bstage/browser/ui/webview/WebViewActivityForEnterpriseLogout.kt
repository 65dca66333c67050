package com.elrivan.bstage.browser.ui.webview

import androidx.activity.result.ActivityResultCallback
import app.webview.callbacks.WebViewCallbackDispatcher
import app.webview.callbacks.EnterpriseLogoutDeferredAction
import app.webview.callbacks.WebViewEventCallback
import app.webview.callbacks.WebViewResultHandler

/**
 * The web view of a popup (another stage opened from a stage, extra isForPopup) and of the logout
 * page (extras isSimpleWebView, isAppLogout: it closes once the page has loaded). It is the stage
 * browser with its own callbacks: WebViewEventCallback, WebViewResultHandler, EnterpriseLogoutDeferredAction.
 */
class WebViewActivityForEnterpriseLogout : WebViewActivity() {

    override val variant: Int get() = 1

    override fun eventHandler(kind: Int): (Any?) -> Any? = WebViewEventCallback(this, eventKinds[kind])

    override fun resultCallback(mode: Int): ActivityResultCallback<Any?> = WebViewResultHandler(this, resultModes[mode])

    override fun deferredAction(mode: Int): Runnable = EnterpriseLogoutDeferredAction(this, mode)

    override fun stageInfoCallback(url: String): (Any?) -> Unit = { WebViewCallbackDispatcher(url, this, 4).invoke(it) }

    companion object {
        const val defaultIndex = 0
        /** WebViewEventCallback index of each WebViewActivityEventHandler kind. */
        private val eventKinds = intArrayOf(0, 1, 2, 3, 4, 5, 13, 12, 6, 7, 8, 9, 10, 11)
        /** WebViewResultHandler mode of each WebViewCallback mode (0, LINE, is not used here). */
        private val resultModes = intArrayOf(1, 0, 2, 3, 1)
    }
}
