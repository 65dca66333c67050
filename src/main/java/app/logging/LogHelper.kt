package app.logging

import com.elrivan.bstage.browser.common.Extension

/** Log line outlined by the shrinker: prefix and count through the given Extension. */
object LogHelper {
    fun logCount(prefix: String, count: Int, extension: Extension) {
        extension.logScreenWithReset(prefix + count)
    }
}
