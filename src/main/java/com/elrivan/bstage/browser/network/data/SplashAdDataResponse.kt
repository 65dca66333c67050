/*
 * Holds splash ad settings: an exposure time, optional ad items and a random flag.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class SplashAdDataResponse(
    val exposedMillis: Long? = 0L,
    val items: ArrayList<SplashAdItemDataResponse>? = null,
    val random: Boolean = false,
)
