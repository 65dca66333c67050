/*
 * Models a list of bookmarked spaces, each with id, title, favicon and join time.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class SpaceBookmarkResponse(
    val items: List<Item>
) {

    @Keep
    data class Item(
        val faviconImgPath: String,
        val id: String,
        val defaultDomain: String?,
        val url: String?,
        val joinedAt: String,
        val title: String
    )
}
