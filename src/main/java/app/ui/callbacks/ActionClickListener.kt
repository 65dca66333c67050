/*
 * A single View.OnClickListener picks one of several click behaviours from the integer type and
 * casts first and second to the objects that behaviour needs. The ad branches (0 and the fallback)
 * either open the ad's click URL directly or resolve it through a view model, then log the ad
 * action. The filter and bookmark branches pass the bound item to the adapter's listener. The chat
 * branches read the row at the holder's current position and call the adapter's click, long-click,
 * reply or profile callback. Each type must be paired with matching objects, because a mismatch
 * throws ClassCastException only at click time, and type 2 has no case of its own, so it falls to
 * the ad fallback.
 */
package app.ui.callbacks

import android.view.View
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.bottomsheet.ClosePopupBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.circlefilter.CircleFilterListAdapter
import com.elrivan.bstage.browser.ui.bottomsheet.circlefilter.CircleFilterViewItem
import com.elrivan.bstage.browser.ui.bottomsheet.closepopup.PopupMyStageListAdapter
import com.elrivan.bstage.browser.ui.circle.CircleChatAdapter
import com.elrivan.bstage.browser.ui.circle.CircleHistoryAdapter
import com.elrivan.bstage.browser.ui.circle.CircleStarChatAdapter
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter
import com.elrivan.bstage.browser.ui.search.SearchActivity
import com.elrivan.bstage.sdk.core.network.data.AdsResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData

/**
 * The meaning of first and second depends entirely on type, and they are cast again on every click
 * rather than once at construction.
 */
class ActionClickListener(val first: Any?, val second: Any?, val type: Int) :
    View.OnClickListener {

    /**
     * The view is dereferenced only in branches 4, 6 and 8, so a null view matters only there.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                with(first as AdsResponseData.Ad) {
                    val bottomSheet = second as ClosePopupBottomSheet
                    // Externally linked ads go straight to Extension.openUrl. Other ads
                    // first resolve their click URL through the bottom sheet's view model.
                    if (externalLink) {
                        Extension.openUrl(bottomSheet, this.clickUrl)
                    } else {
                        bottomSheet.viewModel.value.getSpaceInfo(
                            this@with.clickUrl,
                            androidx.lifecycle.a_2(
                                this,
                                bottomSheet,
                                1
                            )
                        )
                    }
                    // This runs after either URL path, including externally linked ads; the false
                    // flag is what separates bottom-sheet ad clicks from the search-screen branch,
                    // which passes true.
                    ActivityLogManager.getInstance().logAdsAction(false, this)
                }
            }
            // The item goes to the listener with a false flag, and if no listener is set the safe
            // call makes the click do nothing.
            1 -> {
                (first as CircleFilterListAdapter).listener?.invoke(false, second as CircleFilterViewItem)
            }
            3 -> {
                (first as PopupMyStageListAdapter).listener?.invoke(false, second as BookMarkViewItem)
            }
            4 -> {
                with(first as CircleChatAdapter) {
                    // The position is read through adapterPosition when the click happens, not
                    // captured at bind time, so the row is looked up as it stands after any
                    // inserts or removals.
                    val holder = this@ActionClickListener.second as CircleChatAdapter.BaseViewHolder
                    getItem(holder.adapterPosition)?.baseMessage
                    view!!
                    holder.adapterPosition
                    // Only the clicked view is handed to the listener.
                    itemClickListener.onItemClick(view)
                }
            }
            5 -> {
                // Here first is the history entry and second is the adapter, the reverse of the
                // order the other chat branches use.
                val chatItem = first as CircleHistoryItem
                val adapter = second as CircleHistoryAdapter
                val avatarItem = FileMessageData.Item(chatItem.creator?.avatarImgPath)
                // The callback gets a true flag and a FileMessageData with an empty first field
                // and the creator's avatar path; a null creator still fires the callback, with a
                // null path.
                adapter.onReplyCallback.invoke(
                    true,
                    chatItem,
                    FileMessageData(
                        "",
                        avatarItem
                    )
                )
            }
            6 -> {
                with(first as CircleStarChatAdapter) {
                    val holder = this@ActionClickListener.second as CircleStarChatAdapter.BaseViewHolder
                    // A row without a message (null baseMessage) skips the listener.
                    val message = getItem(
                        holder.adapterPosition
                    )?.baseMessage
                    view!!
                    holder.adapterPosition
                    message?.let { clickListener.onItemClick(it, view) }
                }
            }
            7 -> {
                val adapter = first as CircleStarChatAdapter
                val message = second as ChatMessageViewItem?
                val messageId = if (message != null) message.messageId else 0L
                adapter.profileListener.invoke(
                    messageId, FileMessageData(
                        "",
                        FileMessageData.Item(message?.sender?.profileUrl)
                    )
                )
            }
            8 -> {
                with((first as PrivateMessageAdapter)) {
                    val holder = this@ActionClickListener.second as PrivateMessageAdapter.BaseViewHolder
                    // The cast to a non-null CirclePrivateMessageItem means a null row at this
                    // position throws.
                    val item = getItem(holder.adapterPosition) as CirclePrivateMessageItem
                    view!!
                    holder.adapterPosition
                    // Although this is attached as a click listener, this branch calls the
                    // long-click callback with the item and the view.
                    itemLongClickListener.onItemLongClick(
                        item,
                        view
                    )
                }
            }
            else -> {
                // Any type not listed lands here, so `first` must be an ad and `second` a
                // SearchActivity.
                with(first as AdsResponseData.Ad) {
                    // The flow matches type 0, except that the activity's viewModel is used
                    // directly, with no .value unwrap.
                    val activity = second as SearchActivity
                    this.also {
                        if (it.externalLink) {
                            Extension.openUrl(activity, it.clickUrl)
                        } else {
                            activity.viewModel.getSpaceInfo(
                                it.clickUrl,
                                androidx.lifecycle.a_2(it, activity, 29)
                            )
                        }
                    }
                    // The true flag marks ad clicks from the search screen, against the bottom
                    // sheet's false.
                    ActivityLogManager.getInstance().logAdsAction(true, this)
                }
            }
        }
    }
}
