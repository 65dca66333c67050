/*
 * Describes one home entry with its texts, images, link and display settings; its optional items
 * list holds entries of the same type, so entries can nest.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.ui.model.MainViewItem

@Keep
data class HomeItemResponseData(
    val desc                : HomeTextResponseData,
    val images              : HomeImagesResponseData,
    val stageId             : String,
    val title               : HomeTextResponseData,
    val url                 : String,
    val isRandom            : Boolean,
    val viewType            : String,
    val thumbnailRatio      : String,
    val propertyType        : MainViewItem.PropertyType? = MainViewItem.PropertyType.ALL,
    val ad                  : Boolean = false,
    val adId                : String? = null,
    val useExternalBrowser  : Boolean = false,
    val items               : List<HomeItemResponseData>?
)
