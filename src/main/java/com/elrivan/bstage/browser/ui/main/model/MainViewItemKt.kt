/*
 * Turns raw response values into display values: one helper trims a leading F or R from a ratio
 * string, and the other picks the title text for the app language, falling back to English.
 */
package com.elrivan.bstage.browser.ui.main.model

import android.text.TextUtils
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.data.HomeTextResponseData
import java.util.Locale

/**
 * The first-letter check ignores case: "r16x9" gives "16x9", "R" stays "R", and "16x9" comes back
 * unchanged.
 */
fun String?.stripRatioPrefix(): String? {
    if (this == null) return null
    val upper = uppercase()
    if (upper.startsWith("F").not() && upper.startsWith("R").not()) return this
    // a single-character value is kept as it is
    if (length <= 1) return this
    return substring(1)
}

fun HomeTextResponseData?.getLocalizedText(): String? {
    if (this == null) return null

    val result = when (Extension.getLanguage()) {
        "zh-TW" -> zh_TW
        "zh-CN" -> zh_CN
        "ko" -> ko
        "ja" -> ja
        "es" -> es
        "zh" -> {
            val locale = Locale.getDefault().toString()
            when {
                locale.uppercase().contains("CN") -> zh_CN
                locale.uppercase().contains("TW") -> zh_TW
                else -> null
            }
        }
        else -> null
    }
    // Because null and "" both count as empty, an unmatched language, a "zh" locale without CN or
    // TW, or a blank translation all return en.
    if (TextUtils.isEmpty(result)) return en

    return result
}
