/*
 * Turns a HomeItemResponseData into a view item whose items field holds nested entries. The
 * secondary constructor copies the response field by field, then fills items by running each
 * nested response through the same constructor.
 */
package com.elrivan.bstage.browser.ui.main.model

import androidx.annotation.Keep
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.data.HomeItemResponseData

@Keep
data class MainItemViewItem(
    val desc : String? = null,
    val thumbnail : String? = null,
    val favicon : String? = null,
    val stageId : String? = null,
    val title : String? = null,
    val url : String? = null,
    val gtm: String? = null,
    val isRandom : Boolean = false,
    val viewType : String? = "list-left",
    val thumbnailRatio : String? = "16x9",
    val propertyType : MainViewItem.PropertyType = MainViewItem.PropertyType.ALL,
    val ad : Boolean = false,
    val adId : String? = null,
    val useExternalBrowser : Boolean = false,
    var items : List<MainItemViewItem>? = null
) {
    /**
     * gtm is always null here, and propertyType falls back to ALL when the response has none;
     * items starts as null and is set below.
     */
    constructor(item : HomeItemResponseData) : this(
        item.desc.getLocalizedText(),
        item.images?.thumbnail,
        item.images?.favicon,
        item.stageId,
        item.title.getLocalizedText(),
        item.url,
        null,
        item.isRandom,
        item.viewType,
        item.thumbnailRatio.stripRatioPrefix(),
        item.propertyType ?: MainViewItem.PropertyType.ALL,
        item.ad,
        item.adId,
        item.useExternalBrowser,
        null
    ) {
        Extension.log("language = ${Extension.getLanguage()}")
        // After this runs, items is an empty list rather than null when the response has no nested
        // items.
        items = swapList(item.items)
    }

    /**
     * Each child goes through the secondary constructor, which calls swapList again, so the
     * recursion goes as deep as the response nesting.
     */
    private fun swapList(items : List<HomeItemResponseData>?) : MutableList<MainItemViewItem> {
        val newItems = mutableListOf<MainItemViewItem>()

        items?.forEach {
            newItems.add(MainItemViewItem(it))
        }

        return newItems
    }

}
