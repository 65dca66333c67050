/*
 * Carries a video id together with its token as one immutable value.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class CircleRoomVodDRMData(
    val videoId: String,
    val token: String
)
