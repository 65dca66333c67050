/*
 * Holds one page of private messages, with its size, page number, item count, first and last
 * flags, and the ids of the next and previous pages.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class CirclePrivateMessageResponse(
    val size: Int,
    val number: Int,
    val numberOfElements: Int,
    var isFirst: Boolean,
    var isLast: Boolean,
    val items: ArrayList<CirclePrivateMessageItem>,
    var nextId: String?,
    var previousId: String?,
    var numberOfTotalMessagesWithoutHidden: Int?
)
