/*
 * Wraps a nullable group notice, so callers must check for null before reading its content or
 * timestamps.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class OfflineRoomGroupNoticeResponseData(val notice: Notice?) {

    @Keep
    data class Notice(
        val content: String,
        val id: String,
        val pinnedAt: String,
        val publishedAt: String
    )

}
