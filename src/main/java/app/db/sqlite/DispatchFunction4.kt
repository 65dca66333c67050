package app.db.sqlite

import com.elrivan.bstage.browser.ui.webview.WebViewActivity

/**
 * Four-argument callbacks picked by kind. Kind 2: a tap on a home tutorial item in a stage web view
 * (target the WebViewActivity), with (useExternalBrowser, url, ad, adid): an external link leaves
 * the app, any other opens that stage.
 */
class DispatchFunction4(private val target: Any, private val kind: Int) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            else -> {
                val activity = target as WebViewActivity
                val url = p2 as String
                if (p1 == true) activity.openExternal(url) else activity.openStage(url)
            }
        }
    }
}
