/*
 * Carries a message type, a written-at string and an optional emoticon item, and is Serializable
 * for Java serialization.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.network.data.EmoticonResponseData
import java.io.Serializable

@Keep
data class LatestOfflineRoomMessage(
    val type: String?,
    val writtenAt: String?,
    var emoticonPath: EmoticonResponseData.Item? = null
  ) : Serializable
