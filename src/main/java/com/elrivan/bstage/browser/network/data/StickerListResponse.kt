/*
 * Splits sticker sets into visible and hidden lists, plus a showStore flag.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class StickerListResponse(
        val hiddenItems: List<StickerDetailResponse>,
        val items: List<StickerDetailResponse>,
        val showStore:Boolean
)
