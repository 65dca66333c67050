/*
 * Holds an emoticon message's text and its image item, whose webp value may be null.
 */
package com.elrivan.bstage.sdk.core.ui.model

import androidx.annotation.Keep

/**
 * 이모지 메시지 데이터 형식
 *
 */
@Keep
data class EmoticonMessageData(
    val message: String,
    val item: Item,
) {
    @Keep
    data class Item(
        val img: String,
        val webp: String?,
    )
}
