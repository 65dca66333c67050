/*
 * Record whose roomLivePlatformType defaults to "SENDBIRD" only when omitted; an explicit null
 * stays null.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class CircleCreatableResponseData(
    val creatable: Boolean,
    val openedRoomId: String,
    val roomLivePlatformType: String? = "SENDBIRD"
)
