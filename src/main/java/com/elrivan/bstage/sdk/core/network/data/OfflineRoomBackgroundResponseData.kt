/*
 * One offline-room background entry; selected and album flags default to false and stay mutable.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class OfflineRoomBackgroundResponseData(
    val id: String,
    val displayIndex: String,
    var backgroundImage: String,
    var isSelected: Boolean = false,
    var isAlbum: Boolean = false
)
