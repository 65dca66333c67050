/*
 * Decides what one group channel change does to a sorted, paged channel list, using the list state
 * carried in GroupChannelSortData.
 */
package com.sendbird.android.collection

import com.sendbird.android.internal.channel.GroupChannelSortData
import com.sendbird.android.internal.log.Logger

/**
 * While the list is empty or has no boundary value, a channel can only be added or ignored.
 * Otherwise a matching channel that fits is added or updated, and a listed channel that no longer
 * qualifies is deleted.
 */
fun GroupChannelSortData.calculateUpdateAction(): UpdateAction {
    val channel = this.channel
    val belongsTo = channelBelongsTo(channel)
    val shouldAddChannelToView = shouldAddChannelToView(this)
    Logger.dev("++ calculateUpdateAction(). sortData: $this, belongsTo: $belongsTo, shouldAddChannelToView: $shouldAddChannelToView")

    return if (listEmpty || baseValue == null) {
        if (belongsTo && shouldAddChannelToView) UpdateAction.ADD else UpdateAction.NONE
    } else {
        val containsChannel = containsChannel(channel)

        if (belongsTo && shouldAddChannelToView) {
            if (containsChannel) UpdateAction.UPDATE else UpdateAction.ADD
        } else if (containsChannel) {
            UpdateAction.DELETE
        } else {
            UpdateAction.NONE
        }
    }
}

/**
 * With no boundary value, a channel fits only when no more pages remain. With more pages, it fits
 * when it sorts at or before the boundary: a compareTo of -1 fits, while 1 waits for a later page.
 * When no pages remain, every channel fits.
 */
private fun shouldAddChannelToView(sortData: GroupChannelSortData): Boolean {
    Logger.dev("sortData=$sortData")
    return if (sortData.baseValue == null) {
        !sortData.hasMore
    } else if (sortData.hasMore) {
        val compareTo = sortData.channel.compareTo(
            sortData.baseValue.dbRowId,
            sortData.baseValue.createdAt,
            sortData.baseValue.lastMessage,
            sortData.baseValue.name,
            sortData.order,
            sortData.order.channelSortOrder
        )
        Logger.dev("compareTo=$compareTo")
        compareTo <= 0
    } else true
}
