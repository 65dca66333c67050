/*
 * Opens the private message screen when a room item is chosen. It passes the fragment's activity,
 * close request code, stage info and bookmark item, together with the section name, the clicked
 * room and the source tag fixed at construction.
 */
package app.webview.callbacks

import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.webview.WebViewFragment
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem

/**
 * Opens the private message screen for the clicked room
 */

class RoomItemClickHandler : Function1<LiveCirclesRoomDataItem, Unit> {

    private val f: WebViewFragment
    private val sectionName: String
    private val sourceTag: String
    private val mode: Int

    constructor(f: WebViewFragment, sectionName: String, sourceTag: String, mode: Int) {
        this.f = f
        this.sectionName = sectionName
        this.sourceTag = sourceTag
        this.mode = mode
    }
    /**
     * Both branches make the same call, so mode does not change the result. requireActivity throws
     * IllegalStateException if the fragment is not attached to an activity when this is invoked.
     */
    override fun invoke(view: LiveCirclesRoomDataItem) {
        when (mode) {
            0 -> {
                PrivateMessageActivity.startActivity(
                    f.requireActivity(),
                    f.circleCloseRequestCode,
                    f.webStageInfo,
                    f.bookMarkViewItem,
                    sectionName,
                    view,
                    sourceTag
                )
            }
            else -> {
                PrivateMessageActivity.startActivity(
                    f.requireActivity(),
                    f.circleCloseRequestCode,
                    f.webStageInfo,
                    f.bookMarkViewItem,
                    sectionName,
                    view,
                    sourceTag
                )
            }
        }
    }
}
