/*
 * Holds UrlRange, which ties a url to a span from start to end; @Keep keeps it through shrinking.
 */
package com.elrivan.bstage.browser.common

import androidx.annotation.Keep

class CustomLineBreakTextView {

    @Keep
    data class UrlRange(
        val start: Int,
        val end: Int,
        val url: String
    )
}
