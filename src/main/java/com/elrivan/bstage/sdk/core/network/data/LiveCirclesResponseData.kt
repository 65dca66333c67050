/*
 * Holds live rooms and circles as two lists of one item type.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class LiveCirclesResponseData(
        val liveRooms: ArrayList<LiveCirclesRoomDataItem>,
        val circles: ArrayList<LiveCirclesRoomDataItem>
)
