/*
 * Holds one live circle room entry from the network, reusing nested types from
 * CircleRoomInfoResponseData and made Serializable so a whole entry can be passed along.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LiveCirclesRoomDataItem(
  val chat: CircleRoomInfoResponseData.Chat,
  val creatorType: String,
  val creator: CircleRoomInfoResponseData.Creator,
  val hostUsers: List<CircleRoomInfoResponseData.Creator>,
  val id: String,
  val lives: List<CircleRoomInfoResponseData.Live>,
  val mode: String,
  val roomSyncDocument: CircleRoomInfoResponseData.RoomSyncDocument?,
  val status: String,
  val title: String,
  val theme: String?,
  val isSubscribe: Boolean,
  val isLive: Boolean,
  val liveRoomId: String?,
  val liveStatus: String?,
  val privateMessageEnabledAt: String?,
  val latestOfflineRoomMessage: LatestOfflineRoomMessage?,
) : Serializable {
  // A set enable date always counts as having private messages.
  var hasPrivateMessage: Boolean = false
    get() = privateMessageEnabledAt != null || field
  private val creatorId: String = ""
  /**
   * Returns creatorId unless it is empty, else creator.id; since creatorId starts as an empty
   * string, a constructor-built instance yields creator.id.
   */
  fun getCreatorId(): String =
    creatorId.ifEmpty {
      creator.id
    }
}
