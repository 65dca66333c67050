/*
 * One sticker item; of its four strings, only aniImagePath may be null.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class StickerItemResponse(
    val aniImagePath: String?,
    val imagePath: String,
    val stickerItemId: String,
    val type: String,
)
