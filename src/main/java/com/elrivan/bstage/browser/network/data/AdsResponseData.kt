/*
 * Holds an ads reply: a nullable list of ad entries and a nullable googleAdMobId string.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class AdsResponseData(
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
