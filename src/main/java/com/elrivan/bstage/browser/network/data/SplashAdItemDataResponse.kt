/*
 * Describes one splash entry: an optional url and ad id, plus whether it is an ad.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class SplashAdItemDataResponse(
    val url: String?,
    val ad: Boolean = false,
    val adId: String?,
) {
}
