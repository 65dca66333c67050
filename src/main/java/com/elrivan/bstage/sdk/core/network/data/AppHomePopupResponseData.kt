/*
 * Holds a home popup response: a non-null list of banners, each with click URL, image, space ID
 * and type, and a random flag.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class AppHomePopupResponseData (
    val banners: List<Banner>,
    val random: Boolean
) {
    @Keep
    data class Banner(
        val clickUrl: String,
        val externalLink: Boolean,
        val id: String,
        val image: String,
        val spaceId: String,
        val type: String
    )
}
