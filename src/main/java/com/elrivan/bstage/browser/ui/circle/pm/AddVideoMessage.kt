/*
 * Shows a picked video in the private message list before its upload ends, by inserting a pending
 * placeholder message into the adapter and resubmitting the list. extractVideoMetadata calls it on
 * the main thread, and one time-based request id serves as both the message id and the video id.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import app.callback.PrivateMessageRunnable
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.VideoSimpleResponse
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import textutil.StringConcatUtil

internal fun PrivateMessageActivity.addVideoMessage(
    fileMessage: FileMessageData,
    duration: Long,
    image: CirclePrivateMessageItem.ImageItem
) {
    val requestId = StringConcatUtil.appendLongToString(System.currentTimeMillis(), "upload")

    // With no adapter nothing is inserted, yet the delayed runnable and the scroll below still
    // run.
    messageAdapter?.let { adapter ->
        val tempMessage =
            CirclePrivateMessageItem(
                requestId,
                "PRIVATE_MESSAGE_VIDEO",
                false,
                currentCreator(),
                image = CirclePrivateMessageItem.ImageItem(
                    url = fileMessage.item?.url,
                    width = fileMessage.item?.width,
                    height = fileMessage.item?.height
                ),
                video = VideoSimpleResponse(
                    requestId,
                    Constants.Key.sdkConstants.privateMessageVideoType(),
                    "PROGRESSING",
                    duration,
                    null,
                    image
                ),
                isPending = true
            )

        // Index 0 puts the placeholder ahead of the older imageItems, and the list that is
        // submitted is the header items followed by them.
        adapter.imageItems.add(0, tempMessage)
        val tempList = adapter.headerItems + adapter.imageItems
        adapter.submitList(tempList, null)
    }

    messageAdapter?.refreshItem(1)
    binding.emoticonTabList.postDelayed(PrivateMessageRunnable(this, 8), 100)
    binding.emoticonTabList.scrollToPosition(0)
}
