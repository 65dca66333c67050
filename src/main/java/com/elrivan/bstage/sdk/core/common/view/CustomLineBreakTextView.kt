/*
 * Groups two data holders pairing a URL with a rectangle or a start/end range; @Keep shields them
 * from code shrinking.
 */
package com.elrivan.bstage.sdk.core.common.view

import androidx.annotation.Keep

class CustomLineBreakTextView {

    @Keep
    data class UrlRect(
        val url: String,
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float
    )

    @Keep
    data class UrlRange(val start: Int, val end: Int, val url: String)

}
