/*
 * Runs one deferred step for the enterprise-logout web view, chosen by mode: modes 0 and 1 both
 * end the circle loading indicator, and any other mode may close the activity.
 */
package app.webview.callbacks

import com.elrivan.bstage.browser.ui.webview.WebViewActivityForEnterpriseLogout

class EnterpriseLogoutDeferredAction(val activity: WebViewActivityForEnterpriseLogout, val mode: Int) : Runnable
{
    override fun run() {
        when (mode) {
            0 -> {
                activity.webAppInterface.setCircleLoadingFinish()
                return
            }
            1 -> {
                activity.webAppInterface.setCircleLoadingFinish()
                return
            }
            else -> {
                // The activity is closed only when loadProgress is exactly 10, and any exception
                // thrown by finish is ignored.
                if (activity.loadProgress == 10) {
                    try {
                        activity.finish()
                    } catch (e: Exception) {
                    }
                }
                return
            }
        }
    }
}
