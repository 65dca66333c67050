/*
 * Splash ad payload with a nullable millisecond value defaulting to 0, a nullable item list, and a
 * random flag defaulting to false.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class SplashAdDataResponse(
    val exposedMillis: Long? = 0,
    val items: ArrayList<SplashAdItemDataResponse>? = null,
    val random: Boolean = false
)
