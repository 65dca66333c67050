/*
 * Handles a tap on a WebView context-menu entry, where the actionId given at construction decides
 * the action and the tapped MenuItem is ignored. Action 0 sends the hit-test URL to the activity's
 * download routine. Any other id copies that URL to the clipboard. Null or invalid URLs are
 * skipped on both paths.
 */
package app.webview.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.MenuItem
import android.webkit.URLUtil
import android.webkit.WebView
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.webview.WebViewActivity

class ContextMenuClickListener(
    val hitResult: WebView.HitTestResult,
    val activity: WebViewActivity,
    val actionId: Int
) : MenuItem.OnMenuItemClickListener {

    /**
     * Returns false on every path, so the click is never reported as consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = when (actionId) {
        0 -> {
            with(activity) {
                hitResult.extra?.let { changeImageName ->
                    if (URLUtil.isValidUrl(changeImageName)) {
                        Extension.logScreenWithReset("downLoadImageUrl = $changeImageName")
                        val rIdx =
                            changeImageName.indexOf(",width=")
                        // Remove the ",width=<digits>" segment from the URL
                        val downLoadUrl = when {
                            rIdx != -1 -> {
                                var end = rIdx + 7
                                while (end < changeImageName.length && changeImageName[end].isDigit()) end++
                                val prefix = changeImageName.substring(0, rIdx)
                                val suffix = changeImageName.substring(end)
                                val joined = prefix + suffix
                                Extension.logScreenWithReset("downLoadImageUrl = $joined")
                                joined
                            }

                            else -> changeImageName
                        }
                        // Receives the original URL when no ",width=" is present.
                        activity.downloadFileWithDefaults(downLoadUrl)
                    }
                }
                false
            }
        }

        else -> {
            // Same value as hitResult.extra in branch 0.
            val extraValue = hitResult.getExtra()
            if (extraValue != null) {
                if (URLUtil.isValidUrl(extraValue)) {
                    val clipboardManager: ClipboardManager =
                        activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData: ClipData =
                        android.content.ClipData.newPlainText("url", extraValue)
                    // The clip is labelled "url". It replaces whatever primary clip was held
                    // before.
                    clipboardManager.setPrimaryClip(clipData)
                }
            }
            false
        }
    }
}
