package app.webview.callbacks

import com.elrivan.bstage.browser.ui.webview.WebViewActivityForEnterpriseLogout

class WebViewDeferredAction2(val activity: WebViewActivityForEnterpriseLogout, val mode: Int) : Runnable
{
    override fun run() {
        val a = activity
        when (mode) {
            // Modes 0 and 1 do the same thing.
            0 -> {
                a.webAppInterface.setCircleLoadingFinish()
                return
            }
            1 -> {
                run{
                    a.webAppInterface.setCircleLoadingFinish()
                }
                return
            }
            else -> {
                // Finishes only when loadProgress is exactly 10; any exception from finish is
                // ignored.
                if (a.loadProgress == 10) {
                    try {
                        a.finish()
                    } catch (e: Exception) {
                    }
                }
                return
            }
        }
    }
}
