/*
 * Builds a view item from a home-feed response item, converting the localized title and
 * description, normalizing the thumbnail ratio and falling back to ALL when the property type is
 * missing. Child response items pass through the same constructor recursively, so nested response
 * lists become nested view items.
 */
package com.elrivan.bstage.sdk.core.ui.model

import androidx.annotation.Keep
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.sdk.core.network.data.HomeItemResponseData

@Keep
data class MainItemViewItem(
    val desc: String? = null,
    val thumbnail: String? = null,
    val favicon: String? = null,
    val stageId: String? = null,
    val title: String? = null,
    val url: String? = null,
    val gtm: String? = null,
    val isRandom: Boolean = false,
    val viewType: String? = "list-left",
    val thumbnailRatio: String? = "16x9",
    val propertyType: MainViewItem.PropertyType = MainViewItem.PropertyType.ALL,
    val ad: Boolean = false,
    val adId: String? = null,
    val useExternalBrowser: Boolean = false,
    var items: List<MainItemViewItem>? = null,
) {
    /**
     * Passes items as null because swapList can only run once the primary constructor has
     * finished; the body fills it afterwards. gtm is always null for response-built items.
     */
    constructor(item: HomeItemResponseData) : this(
        desc = item.desc.localizedText(),
        thumbnail = item.images?.thumbnail,
        favicon = item.images?.favicon,
        stageId = item.stageId,
        title = item.title.localizedText(),
        url = item.url,
        gtm = null,
        isRandom = item.isRandom,
        viewType = item.viewType,
        thumbnailRatio = item.thumbnailRatio.normalizeImageRatio(),
        propertyType = item.propertyType ?: MainViewItem.PropertyType.ALL,
        ad = item.ad,
        adId = item.adId,
        useExternalBrowser = item.useExternalBrowser,
        items = null
    ) {
        // Runs once for every converted item, each nested child included.
        Extension.logScreenWithReset("language = ${Extension.getLanguage()}")
        // A null child list gives an empty list, not null.
        items = swapList(item.items)
    }
    private fun swapList(list:List<HomeItemResponseData>?):List<MainItemViewItem>{
        var listStage:MutableList<MainItemViewItem> = mutableListOf()
        // Recursion depth follows the response's nesting depth.
        list?.forEach {child ->
            listStage.add(MainItemViewItem(child))
        }
        return listStage
    }
}
