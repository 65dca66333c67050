/*
 * Holds one group notice's id, number, content and publish-time string.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class OfflineRoomGroupNoticeDetailResponseData(
    val content: String,
    val id: String,
    val number: Int,
    val publishedAt: String
)
