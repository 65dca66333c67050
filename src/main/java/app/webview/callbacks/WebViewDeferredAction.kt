/*
 * Runs a deferred step for WebViewActivity chosen by mode: modes 0 and 1 both tell the page that
 * circle loading has finished, and any other mode may close the activity.
 */
package app.webview.callbacks

import com.elrivan.bstage.browser.ui.webview.WebViewActivity

//region WebView
    class WebViewDeferredAction(
        private val activity: WebViewActivity,
        private val mode: Int
    ): Runnable {
        override fun run() {
            when(mode) {
                0 -> {
                    activity.webAppInterface.setCircleLoadingFinish()
                }
                1 -> {
                    activity.webAppInterface.setCircleLoadingFinish()
                }
                else -> {
                    // loadProgress is read when this runs, not when it was posted.
                    if(activity.loadProgress == 10) {
                        // An exception thrown by finish is swallowed here.
                        try {
                            activity.finish()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }
//endregion
