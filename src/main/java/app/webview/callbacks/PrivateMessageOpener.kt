package app.webview.callbacks

import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.webview.WebViewActivity
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem

/**
 * A named implementation of Function1 which opens a PrivateMessageActivity.
 *
 * @property activity The WebViewActivity used as context
 * @property sourceName String passed on to the PrivateMessageActivity
 * @property extra Extra string passed on to the PrivateMessageActivity
 * @property mode Selects the branch; both branches open the same screen
 */
class PrivateMessageOpener(
    val activity: WebViewActivity,
    val sourceName: String,
    val extra: String,
    val mode: Int
) : ((LiveCirclesRoomDataItem) -> Unit) {

    override fun invoke(room: LiveCirclesRoomDataItem) {
        // Only 0 takes the first branch. Both branches start the same screen with identical
        // arguments, so mode does not change the outcome.
        if (mode == 0) {
            handleAsAction(room)
        } else {
            handleAsListInterface(room)
        }
    }

    private fun handleAsAction(room: LiveCirclesRoomDataItem) {
        // pendingMessageId, webStageInfo and bookMarkViewItem are read from the activity each time
        // the callback runs, not when it is built.
        PrivateMessageActivity.startActivity(
            activity,
            activity.pendingMessageId,
            activity.webStageInfo,
            activity.bookMarkViewItem,
            sourceName,
            room,
            extra
        )
    }

    private fun handleAsListInterface(room: LiveCirclesRoomDataItem) {
        PrivateMessageActivity.startActivity(
            activity,
            activity.pendingMessageId,
            activity.webStageInfo,
            activity.bookMarkViewItem,
            sourceName,
            room,
            extra
        )
    }
}
