/*
 * Turns a chosen live circle room into a start of PrivateMessageActivity. It passes the activity's
 * pending message id, stage info and bookmark, along with the prefix and suffix fixed at
 * construction. It is used as a one-argument callback and returns Unit.
 */
package app.webview.callbacks

import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.webview.WebViewActivityForEnterpriseLogout
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem

class PrivateMessageLauncher(private val activity: WebViewActivityForEnterpriseLogout, private val prefix: String, private val suffix: String, private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Both branches make the same call, so caseIndex does not change what is launched.
        when(caseIndex) {
            0 -> {
                val circleRoomInfoViewItem = value as LiveCirclesRoomDataItem
                PrivateMessageActivity.startActivity(activity, activity.pendingMessageId, activity.webStageInfo, activity.bookMarkViewItem, prefix, circleRoomInfoViewItem, suffix)
            }
            else -> {
                val circleRoomInfoViewItem = value as LiveCirclesRoomDataItem
                PrivateMessageActivity.startActivity(activity, activity.pendingMessageId, activity.webStageInfo, activity.bookMarkViewItem, prefix, circleRoomInfoViewItem, suffix)
            }
        }
        return Unit
    }

}
