/*
 * Describes a file message whose text, item and content type may each be null; item width and
 * height default to 0.
 */
package com.elrivan.bstage.sdk.core.ui.model

import androidx.annotation.Keep

/**
 * 파일 메시지 데이터 형식
 *
 */
@Keep
data class FileMessageData(
    val message: String?,
    val item: Item?,
    val contentType: String? = null,
) {
    @Keep
    data class Item(
        val url: String? = null,
        val width: Int? = 0,
        val height: Int? = 0,
    )
}
