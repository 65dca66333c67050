/*
 * Holds one page of circle history items, with page index, counts, first/last flags and an
 * optional nextId.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class CircleHistoryResponseData(
    val size: Int,
    val number: Int,
    val numberOfElements: Int,
    val isFirst: Boolean,
    val isLast: Boolean,
    val items: ArrayList<CircleHistoryItem>,
    val nextId: String?,
)
