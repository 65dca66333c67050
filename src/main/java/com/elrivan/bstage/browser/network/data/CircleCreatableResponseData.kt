/*
 * Holds whether creation is allowed and the id of the opened room.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class CircleCreatableResponseData(
    val creatable: Boolean,
    val openedRoomId: String,
    val roomLivePlatformType: String? = "SENDBIRD"
)
