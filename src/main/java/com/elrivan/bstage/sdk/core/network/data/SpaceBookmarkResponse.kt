/*
 * Lists bookmarked spaces; each Item needs an id, title, favicon and join time, while default
 * domain and URL may be null.
 */
package com.elrivan.bstage.sdk.core.network.data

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
