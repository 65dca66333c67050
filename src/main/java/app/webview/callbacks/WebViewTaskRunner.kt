/*
 * Runs one of two no-argument actions on a WebView activity, chosen by caseId. Case 0 logs an add
 * click using the bookmark URL's origin and the stage info. Any other id clears tutorialDialog and
 * logs its dismissal.
 */
package app.webview.callbacks

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.webview.WebViewActivity

class WebViewTaskRunner(
    val activity: WebViewActivity,
    val caseId: Int
) : Function0<Unit> {

    override operator fun invoke() {
        when (caseId) {
            0 -> {
                ActivityLogManager.getInstance()
                    .logAddClick(
                        Extension.resolveOrigin(
                            activity.bookMarkViewItem.url ?: ""
                        ), activity.webStageInfo
                    )
            }

            else -> {
                activity.tutorialDialog = null
                Extension.logScreenWithReset("web homeTutorialLiveData dismiss")
            }
        }
    }
}
