/*
 * Handles a context-menu choice on a WebView hit. Mode 0 downloads the pressed image's URL through
 * the logout activity after cutting out a width segment. Any other mode copies the pressed link's
 * URL to the clipboard. Both act only when the hit's extra passes URLUtil.isValidUrl.
 */
package app.webview.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.MenuItem
import android.webkit.URLUtil
import android.webkit.WebView
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.webview.WebViewActivityForEnterpriseLogout
import util.StringConcat

/** define context item click */
class ContextMenuItemClick(private val hitResult: WebView.HitTestResult, private val logout: WebViewActivityForEnterpriseLogout, private val mode: Int): MenuItem.OnMenuItemClickListener {
    /**
     * The result is false in every mode, set through also after the action runs, so the click is
     * never reported as consumed.
     */
    override fun onMenuItemClick(item: MenuItem) = false.also {
        when (mode) {
            0 -> {
                var downLoadImageUrl = hitResult.extra
                // 如果是有效的URL
                if (URLUtil.isValidUrl(downLoadImageUrl)) {
                    com.google.protobuf.AppHelpers.logValue(Extension, "downLoadImageUrl = ", downLoadImageUrl)
                    val index = downLoadImageUrl?.indexOf(",width=") ?: -1

                    if (index != -1) {
                        var endIndex = index + ",width=".length

                        while (endIndex < (downLoadImageUrl?.length ?: 0) && downLoadImageUrl?.get(endIndex)?.isDigit() == true) {
                            endIndex++
                        }

                        downLoadImageUrl = StringConcat.concatTwo(downLoadImageUrl?.substring(0, index), downLoadImageUrl?.substring(endIndex))

                        com.google.protobuf.AppHelpers.logValue(Extension, "downLoadImageUrl = ", downLoadImageUrl)
                    }

                    logout.downloadFileWithDefaults(downLoadImageUrl ?: "")
                }
            }
            else -> {
                // 获取用户点击的链接的URL
                val downLoadImageUrl = hitResult.extra
                // 如果是有效的URL
                if (URLUtil.isValidUrl(downLoadImageUrl)) {
                    val clipboard = logout.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("url", downLoadImageUrl)
                    // The clip is labeled "url" and replaces whatever the clipboard held.
                    clipboard.setPrimaryClip(clip)
                }
            }
        }
    }
}
