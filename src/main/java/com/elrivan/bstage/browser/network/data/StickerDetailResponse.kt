/*
 * Holds one sticker set and its items; sort and hidden are mutable, default to 0 and false, and
 * count in equals.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class StickerDetailResponse(
        val aniMainImage:String,
        val items: List<StickerItemResponse>,
        val mainImage:String,
        val name: String,
        val servicePlans: String,
        val stickerId:String,
        val tabImage: String,
        val type: String,
        var sort: Int = 0,
        var hidden: Boolean = false
)
