/*
 * Takes three untyped arguments and casts them by kind. Kind 0 expects a Boolean, a
 * CirclePrivateMessageItem and its ImageItem; any other kind expects a File and two Booleans.
 */
package app.callback

import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import java.io.File

/**
 * Implements Function3 directly, so an instance fits wherever a three-argument function returning
 * Unit is expected. Arguments that do not match the kind throw ClassCastException.
 */
class PmItemCallback(val kind: Int): Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val content = p1 as Boolean
                val item = p2 as CirclePrivateMessageItem
                val imageWrapper = p3 as CirclePrivateMessageItem.ImageItem
            }

            else -> {
                val image = p1 as File
                val status = p2 as Boolean
                val toast = p3 as Boolean
            }
        }
    }
}
