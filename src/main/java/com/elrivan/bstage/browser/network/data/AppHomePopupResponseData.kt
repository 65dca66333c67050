/*
 * Holds a popup reply: banners, each with link, image and spaceId, plus a random flag.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class AppHomePopupResponseData(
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
