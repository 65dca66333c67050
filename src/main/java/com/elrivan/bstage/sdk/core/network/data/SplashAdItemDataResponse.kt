/*
 * One splash item with a nullable url and adId, and an ad flag defaulting to false.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class SplashAdItemDataResponse(
    val url: String?,
    val ad: Boolean = false,
    val adId: String?,
)
