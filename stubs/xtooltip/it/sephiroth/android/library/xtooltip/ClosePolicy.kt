// Stand-in for xtooltip (it.sephiroth.android.library.targettooltip): when a tooltip closes.
package it.sephiroth.android.library.xtooltip

/**
 * Which touches close a tooltip. The constants carry the names the app calls them by (their real
 * names are not known).
 */
class ClosePolicy(val inside: Boolean, val outside: Boolean) {
    override fun toString() = "ClosePolicy{inside:$inside, outside:$outside}"

    companion object {
        /** A touch on the tooltip closes it. */
        @JvmField
        val b = ClosePolicy(inside = true, outside = false)

        /** A touch anywhere closes it. */
        @JvmField
        val c = ClosePolicy(inside = true, outside = true)
    }
}
