/*
 * When run, either marks circle loading as finished on the fragment's web interface (modes 0 and
 * 1), or otherwise closes the web view when load progress is exactly 10.
 */
package app.webview.callbacks

import com.elrivan.bstage.browser.ui.webview.WebViewFragment

/**
 * Web Loading Callback
 */
class WebLoadingRunnable: Runnable {

    private val f: WebViewFragment
    private val mode: Int

    public constructor(f: WebViewFragment, mode: Int) {
        this.f = f
        this.mode = mode
    }
    override fun run() {
        when (mode) {
            0 -> {
                f.webAppInterface.setCircleLoadingFinish()
            }
            1 -> {
                f.webAppInterface.setCircleLoadingFinish()
            }
            else -> {
                // Any other progress value does nothing, and an exception from closeWebView is
                // caught and dropped.
                if (f.loadProgress == 10) {
                    try {
                        f.closeWebView()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
