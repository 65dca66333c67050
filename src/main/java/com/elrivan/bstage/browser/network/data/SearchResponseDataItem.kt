/*
 * Models a search result: a uuid with an optional list of matched space items, each with domain,
 * images, title and description.
 */
package com.elrivan.bstage.browser.network.data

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
