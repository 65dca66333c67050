/*
 * Holds one sticker in a set; only aniImagePath may be null.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class StickerItemResponse(
        val aniImagePath:String?,
        val imagePath: String,
        val stickerItemId: String,
        val type:String
)
