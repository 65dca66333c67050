/*
 * Runs one of two actions on the logout WebView activity by mode. Mode 0 logs an add-click for the
 * origin of the current bookmark URL along with its stage info. Any other mode drops the tutorial
 * dialog reference and writes a screen log.
 */
package app.webview.callbacks

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.webview.WebViewActivityForEnterpriseLogout

class WebViewLogoutAction(private val logout: WebViewActivityForEnterpriseLogout, private val mode: Int): () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val manager = ActivityLogManager.getInstance()
                val url = logout.bookMarkViewItem.url ?: ""
                manager.logAddClick(Extension.resolveOrigin(url), logout.webStageInfo)
            }
            else -> {
                logout.tutorialDialog = null
                with(Extension) { "web homeTutorialLiveData dismiss".logScreenWithReset() }
            }
        }
    }
}
