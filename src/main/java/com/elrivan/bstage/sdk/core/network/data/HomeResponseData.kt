/*
 * Describes one home section: its title, type, item limit and display choices, with entries in
 * items and category; category is the only property that can be reassigned.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.ui.model.MainViewItem

/**
 * Nullable display properties use their defaults only when omitted; an explicit null stays null.
 */
@Keep
data class HomeResponseData(
    val isRandom            : Boolean,
    val items               : List<HomeItemResponseData>?,
    var category            : List<HomeItemResponseData>?,
    val limit               : Int,
    val title               : HomeTextResponseData,
    val type                : String,
    val propertyType        : MainViewItem.PropertyType? = MainViewItem.PropertyType.ALL,
    val viewType            : MainViewItem.ViewType? = MainViewItem.ViewType.ROLL,
    val imageViewType       : String? = "F1280X610",
    val withPadding         : Boolean? = true,
    val radiusType          : MainViewItem.RadiusType? = MainViewItem.RadiusType.ROUNDED,
    val showSectionTitle    : Boolean? = true
)
