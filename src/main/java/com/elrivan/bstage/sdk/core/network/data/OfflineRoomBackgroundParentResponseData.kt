/*
 * Wraps the list of preset background images offered for an offline room.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class OfflineRoomBackgroundParentResponseData(
  val backgroundPresetImages: ArrayList<OfflineRoomBackgroundResponseData>,
)
