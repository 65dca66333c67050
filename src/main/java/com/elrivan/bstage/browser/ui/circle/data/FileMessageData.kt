/*
 * File message whose text, item and content type may all be null.
 */
package com.elrivan.bstage.browser.ui.circle.data

import androidx.annotation.Keep

@Keep
data class FileMessageData(
    val message: String?,
    val item: Item?,
    val contentType: String? = null
) {

    /**
     * Size defaults to 0, url to null.
     */
    @Keep
    data class Item(
        val url: String? = null,
        val width: Int? = 0,
        val height: Int? = 0
    )

}
