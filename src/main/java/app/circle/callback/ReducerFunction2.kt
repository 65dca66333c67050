/*
 * Kind 0 casts both arguments to Long and records them as a screen name under "sendFile" (3 and 10
 * give "3 / 10"); any other kind throws.
 */
package app.circle.callback

import com.elrivan.bstage.browser.common.Extension

class ReducerFunction2(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                p2 as Long
                p1 as Long
                Extension.setScreenName("${p1.toString()} / ${p2.toString()}", "sendFile")
                Unit
            }
            else -> error("kind $kind")
        }
    }
}
