/*
 * Video creation result; videoId is mutable and nullable, and defaults to null.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class VideoCreateResponse(
    var videoId: String? = null,
)
