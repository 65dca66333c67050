/*
 * One home-screen entry as parsed from the network: localized text, images, target url and display
 * hints, with items nesting child entries of this same type to any depth.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.network.data.HomeImagesResponseData
import com.elrivan.bstage.browser.ui.main.model.MainViewItem

/**
 * Keep stops code shrinking from removing or renaming these fields, which reflective JSON parsing
 * needs.
 */
@Keep
data class HomeItemResponseData(
    val desc: HomeTextResponseData,
    val images: HomeImagesResponseData,
    val stageId: String,
    val title: HomeTextResponseData,
    val url: String,
    val isRandom: Boolean,
    val viewType: String,
    val thumbnailRatio: String,
    val propertyType: MainViewItem.PropertyType? = MainViewItem.PropertyType.ALL,
    val ad: Boolean = false,
    val adId: String? = null,
    val useExternalBrowser: Boolean = false,
    val items: List<HomeItemResponseData>?
)
