/*
 * Orders chat items by createdAt, ascending; compareValues puts a null createdAt before any value.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem

class CreatedAtComparator() :
    Comparator<ChatMessageViewItem> {
    override fun compare(o1: ChatMessageViewItem, o2: ChatMessageViewItem): Int {
        return compareValues(o1.createdAt, o2.createdAt)
    }

}
