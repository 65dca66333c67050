/*
 * Summarizes a room's latest message type and write time, plus an optional emoticon; serializable.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LatestOfflineRoomMessage(
        val type: String?,
        val writtenAt: String?,
        var emoticonPath: EmoticonResponseData.Item? = null
):Serializable
