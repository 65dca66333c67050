/*
 * Holds one page of message items, together with its page size, index and count, first/last flags
 * and nullable ids for neighbouring pages.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import java.util.ArrayList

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
