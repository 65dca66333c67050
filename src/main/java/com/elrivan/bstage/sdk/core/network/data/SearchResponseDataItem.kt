/*
 * Groups search hits under a uuid; items may be null, and only ogTagImgPath and description are
 * optional within each Item.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class SearchResponseDataItem(
    val uuid: String,
    val items: List<Item>?
) {
    @Keep
    data class Item(
        val domain: String,
        val faviconImgPath: String,
        val ogTagImgPath: String?,
        val spaceId: String,
        val title: String,
        val description: String?
    )
}
