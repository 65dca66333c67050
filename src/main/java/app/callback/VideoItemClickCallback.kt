package app.callback

import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem

/** Called by PrivateMessageItemClickListener for a video tap: position, item and its thumbnail. */
fun interface VideoItemClickCallback {
    fun invoke(position: Int?, item: CirclePrivateMessageItem, thumbnail: CirclePrivateMessageItem.ImageItem?)
}
