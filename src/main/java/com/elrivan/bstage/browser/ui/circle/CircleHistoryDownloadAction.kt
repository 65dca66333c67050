/*
 * Handles a download request for one history item. It asks the fragment's view model for that
 * item's detail and passes `next`, wrapped with the fragment, to receive the reply. It then logs
 * the download click.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem

class CircleHistoryDownloadAction(
    private val fragment: CircleHistoryFragment, private val item: CircleHistoryItem
) : (String, (Boolean) -> Unit) -> Unit {

    override fun invoke(downloadFileUrl: String, next: (Boolean) -> Unit) {

        fragment.viewModel.getReturnCircleHistoryDetail(
            CircleActivity.bookMarkViewItem,
            item.circleId,
            item.id,
            androidx.lifecycle.a_2(fragment, next, 10)
        )

        // A missing bookmark is logged with its URL taken as an empty string.
        ActivityLogManager.getInstance().logDownloadImageWithItemClick(
            Extension.toLogUrl(CircleActivity.bookMarkViewItem?.url ?: ""),
            CircleActivity.webStageInfo,
            fragment.liveCircleItem,
            null
        )
    }
}
