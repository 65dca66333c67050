package app.webview.callbacks

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.webview.WebViewActivity

/**
 * A named implementation of Function2 which handles circle history fetch errors.
 *
 * @property activity The WebViewActivity used as context
 * @property label Label identifying the call site for logging
 * @property mode 0 = plain log prefix, anything else = "refreshTokenLiveData>" log prefix
 */
class CircleHistoryErrorHandler(
    val label: String,
    val activity: WebViewActivity,
    val mode: Int
) : ((Int?, String?) -> Unit) {

    /**
     * Only 0 selects the plain log prefix; any other value, including negatives, gets the
     * refreshTokenLiveData> prefix. The snack bar is the same either way.
     */
    override fun invoke(code: Int?, error: String?) {
        when (mode) {
            0 -> handleAsAction(code, error)
            else -> handleAsSuccess(code, error)
        }
    }

    /** Logs the error and shows it in a snack bar; any failure is ignored. */
    private fun handleAsAction(code: Int?, error: String?) {
        // Logging comes first in the same try, so if it throws, the snack bar is skipped too. No
        // exception reaches the caller.
        try {
            ActivityLogManager.getInstance()
                .logCircleHistory(
                    "getCircleHistory error> $label | $code, $error",
                    activity.webStageInfo
                )
            // A null code is appended as the text "null".
            Extension.showSnackBar(
                activity,
                activity.getString(R.string.p00441) + " " + code,
                activity.binding.root
            )
        } catch (e: Exception) {
        }
    }

    /** Logs the error after a token refresh and shows it in a snack bar; any failure is ignored. */
    private fun handleAsSuccess(code: Int?, error: String?) {
        try {
            ActivityLogManager.getInstance()
                .logCircleHistory(
                    "refreshTokenLiveData> getCircleHistory error> $label | $code, $error",
                    activity.webStageInfo
                )
            Extension.showSnackBar(
                activity,
                activity.getString(R.string.p00441) + " " + code,
                activity.binding.root
            )
        } catch (e: Exception) {
        }
    }
}
