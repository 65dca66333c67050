/*
 * Pairs an id with background and bubble color strings, all required.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class OfflineRoomThemeColorData(
    val id: String,
    val bgColor: String,
    val bubbleColor: String
)
