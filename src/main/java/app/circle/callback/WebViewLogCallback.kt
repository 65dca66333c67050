/*
 * Writes web activity log events for a WebViewFragment each time it is invoked, taking no
 * arguments. Modes 0 and 1 log a link click or a link open from shared CircleActivity state plus
 * the fragment's current URL. Other modes log a bookmark view from the fragment's own fields.
 */
package app.circle.callback

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.webview.WebViewFragment

class WebViewLogCallback(
    val fragment: WebViewFragment,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // A missing bookmark URL is sanitized as "". The current URL is passed
                // unsanitized, with null sent as "".
                ActivityLogManager.getInstance()!!.logWebLinkClick(
                    CircleActivity.webStageInfo,
                    Extension.sanitizeUrl(
                        CircleActivity.bookMarkViewItem?.url ?: ""
                    ),
                    fragment.currentUrl ?: ""
                )
            }
            1 -> {
                ActivityLogManager.getInstance()!!.logWebLinkOpen(
                    CircleActivity.webStageInfo,
                    Extension.sanitizeUrl(
                        CircleActivity.bookMarkViewItem?.url ?: ""
                    ),
                    fragment.currentUrl ?: ""
                )
            }
            else -> {
                // Unlike modes 0 and 1, this reads bookMarkViewItem and webStageInfo from the
                // fragment, not from CircleActivity.
                ActivityLogManager.getInstance()!!.logBookMarkView(
                    Extension.sanitizeUrl(fragment.bookMarkViewItem.url ?: ""),
                    fragment.webStageInfo
                )
            }
        }
    }
}
