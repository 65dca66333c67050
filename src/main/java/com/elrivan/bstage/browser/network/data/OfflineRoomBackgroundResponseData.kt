/*
 * Describes one offline-room background image, with mutable fields so its image, selection and
 * album state can change in place.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class OfflineRoomBackgroundResponseData(
    val id: String,
    val displayIndex: String,
    var backgroundImage: String,
    var isSelected: Boolean = false,
    var isAlbum: Boolean = false,
)
