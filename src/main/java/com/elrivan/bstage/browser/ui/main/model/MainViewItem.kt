/*
 * Holds one home-screen section built from a HomeResponseData. Display settings are copied with
 * defaults filled in where values are absent, and its items and category lists are converted
 * element by element into MainItemViewItem objects. The mutable fields items, category,
 * showSectionTitle, isBannerListFirst, isBannerListLast and pIndex can be set after construction,
 * and the class is Serializable.
 */
package com.elrivan.bstage.browser.ui.main.model

import androidx.annotation.Keep
import com.elrivan.bstage.browser.network.data.HomeItemResponseData
import com.elrivan.bstage.browser.network.data.HomeResponseData
import java.io.Serializable

@Keep
data class MainViewItem(
    val isRandom: Boolean,
    var items: List<MainItemViewItem>? = null,
    var category: List<MainItemViewItem>? = null,

    val limit: Int = 5,
    val title: String? = null,
    val titleEn: String? = null,

    val type: String? = null,
    val propertyType: PropertyType = PropertyType.ALL,
    val viewType: ViewType = ViewType.ROLL,
    val imageRatio: String? = null,
    val withPadding: Boolean = true,
    val radiusType: RadiusType = RadiusType.ROUNDED,
    var showSectionTitle: Boolean = false,
    var isBannerListFirst: Boolean = false,
    var isBannerListLast: Boolean = false,
    var pIndex: Int = -1,
) : Serializable {

    /**
     * Falls back to ALL, ROLL, ROUNDED, padding on and a shown section title when the response
     * leaves them null; a missing image view type becomes "R1280X610", which is stripped to
     * "1280X610".
     */
    constructor(item: HomeResponseData) : this(
        title = item.title.getLocalizedText(),
        isRandom = item.isRandom,
        limit = item.limit,
        titleEn = item.title.en,
        type = item.type,
        propertyType = item.propertyType ?: PropertyType.ALL,
        viewType = item.viewType ?: ViewType.ROLL,
        imageRatio = (item.imageViewType ?: "R1280X610").stripRatioPrefix(),
        withPadding = item.withPadding ?: true,
        radiusType = item.radiusType ?: RadiusType.ROUNDED,
        showSectionTitle = (item.showSectionTitle ?: true),
    ) {
        // Runs after the primary constructor, so items and category end up as non-null lists,
        // empty when the response gave none.
        items = item.items.swapList()
        category = item.category.swapList()
    }

    /**
     * Copies only the settings; items, category, isBannerListFirst, isBannerListLast and pIndex
     * come back at their defaults of null, false and -1.
     */
    constructor(item: MainViewItem) :
        this(
            isRandom = item.isRandom,
            limit = item.limit,
            title = item.title,
            titleEn = item.titleEn,
            type = item.type,
            propertyType = item.propertyType,
            viewType = item.viewType,
            imageRatio = item.imageRatio,
            withPadding = item.withPadding,
            radiusType = item.radiusType,
            showSectionTitle = item.showSectionTitle,
        )

    private fun List<HomeItemResponseData>?.swapList(): MutableList<MainItemViewItem> {
        return mutableListOf<MainItemViewItem>().also { list ->
            this?.forEach {
                list.add(MainItemViewItem(it))
            }
        }
    }

    @Keep
    enum class PropertyType {
        ALL,
        TITLE_IMAGE,
        IMAGE,
    }

    @Keep
    enum class RadiusType {
        SQUARE,
        ROUNDED,
        FULL_ROUNDED,
    }

    @Keep
    enum class ViewType {
        ROLL,
        LIST
    }
}
