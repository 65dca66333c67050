/*
 * Acts as a function of a download URL and a completion callback: for one history item it requests
 * that item's history detail through the fragment's view model and logs the download click.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem

class HistoryFileDownloadAction(
    val fragment: PrivateHistoryFragment,
    val item: CircleHistoryItem
) : (String, (Boolean) -> Unit) -> Unit {
    override fun invoke(downloadFileUrl: String, next: (Boolean) -> Unit) {
        fragment.viewModel.getReturnCircleHistoryDetail(
            fragment.isStarOrMonitor(),
            CircleActivity.bookMarkViewItem,
            item.circleId,
            fragment.privateMessageItem?.id ?: "",
            item.id,
            androidx.lifecycle.a_2(fragment, next, 14)
        )

        // Logged right after the detail request is issued, without waiting for its result; an
        // absent bookmark URL is formatted as an empty string.
        ActivityLogManager.instance.logDownloadImageWithItemClick(
            Extension.formatUrl(CircleActivity.bookMarkViewItem?.url ?: ""),
            fragment.webStageInfo,
            fragment.liveRoomItem,
            fragment.privateMessageItem
        )
    }
}
