/*
 * One page of circle history items with paging counters, first/last flags and a nullable next id.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class CircleHistoryResponseData(
    val size: Int,
    val number: Int,
    val numberOfElements: Int,
    val isFirst: Boolean,
    val isLast: Boolean,
    val items: ArrayList<CircleHistoryItem>,
    val nextId: String?
)
