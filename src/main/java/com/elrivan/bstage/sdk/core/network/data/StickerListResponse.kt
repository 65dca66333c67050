/*
 * Sticker list split into two StickerDetailResponse lists, hiddenItems and items, plus a showStore
 * flag.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class StickerListResponse(
    val hiddenItems: List<StickerDetailResponse>,
    val items: List<StickerDetailResponse>,
    val showStore: Boolean
)
