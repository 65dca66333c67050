/*
 * Holds an ads response: a nullable list of ads, each with click URL, image and background colour,
 * plus a nullable ad ID.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class AdsResponseData (
    val ads: List<Ad>?,
    val googleAdMobId: String?
) {
    @Keep
    data class Ad(
        val clickUrl: String,
        val externalLink: Boolean,
        val id: String,
        val image: String,
        val backgroundColor: String
    )
}
