/*
 * Offline-room theme entry: an id plus background and bubble color strings.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class OfflineRoomThemeColorData(
    val id: String,
    val bgColor: String,
    val bubbleColor: String
)
