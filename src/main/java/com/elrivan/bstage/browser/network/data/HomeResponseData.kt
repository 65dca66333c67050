/*
 * One home-screen section with its localized title, type, item limit and entries, plus optional
 * layout hints whose defaults describe a padded, rounded, rolling section that shows its title.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep
import com.elrivan.bstage.browser.ui.main.model.MainViewItem

/**
 * Only category is a var, so it alone can be replaced after parsing.
 */
@Keep
data class HomeResponseData(
    val isRandom: Boolean,
    val items: List<HomeItemResponseData>?,
    var category:  List<HomeItemResponseData>?,
    val limit: Int,
    val title: HomeTextResponseData,
    val type: String,
    val propertyType: MainViewItem.PropertyType? = MainViewItem.PropertyType.ALL,
    val viewType: MainViewItem.ViewType? = MainViewItem.ViewType.ROLL,
    val imageViewType: String? = "F1280X610",
    val withPadding: Boolean? = true,
    val radiusType: MainViewItem.RadiusType?  = MainViewItem.RadiusType.ROUNDED,
    val showSectionTitle: Boolean? = true,
)
