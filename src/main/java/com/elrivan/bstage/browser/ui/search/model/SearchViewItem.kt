/*
 * Holds the display fields for one search result row, built either directly or from a network
 * response item.
 */
package com.elrivan.bstage.browser.ui.search.model

import androidx.annotation.Keep

import com.elrivan.bstage.sdk.core.network.data.SearchResponseDataItem

@Keep
data class SearchViewItem(
    val domain: String,
    val faviconImgPath: String?,
    val ogTagImgPath: String?,
    val spaceId: String,
    val title: String,
    val description: String?
) {
    constructor(item: SearchResponseDataItem.Item) : this(
        "https://" + item.domain,
        item.faviconImgPath,
        item.ogTagImgPath,
        item.spaceId,
        item.title,
        item.description
    )
}
