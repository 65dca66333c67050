/*
 * Runnable that refreshes the chat fragment through notifyUpdate, with its mode choosing the flag.
 * Modes 1, 6 and 9, and any value outside 0 to 9, pass true. Modes 0, 2, 3, 4, 5, 7 and 8 pass
 * false. Only mode 9 checks that the fragment is still added, and only modes 9 and the default log
 * before updating.
 */
package app.circle.callback

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleChatFragment

class CircleChatUpdateRunnable : Runnable {

    private var fragment: CircleChatFragment
    private var mode: Int

    constructor(fragment: CircleChatFragment, mode: Int) {
        this.fragment = fragment
        this.mode = mode
    }

    override fun run() {
        when (mode) {
            0 -> {
                fragment.notifyUpdate(false)
            }

            1 -> {
                fragment.notifyUpdate(true)
            }

            2 -> {
                fragment.notifyUpdate(false)
            }

            3 -> {
                fragment.notifyUpdate(false)
            }

            4 -> {
                fragment.notifyUpdate(false)
            }

            5 -> {
                fragment.notifyUpdate(false)
            }

            6 -> {
                fragment.notifyUpdate(true)
            }

            7 -> {
                fragment.notifyUpdate(false)
            }

            8 -> {
                fragment.notifyUpdate(false)
            }

            9 -> {
                // If the runnable runs after the fragment has been removed, mode 9 does nothing,
                // and circleChatAdapter is never read.
                if (fragment.isAdded) {
                    with(fragment) {
                        // Logs the adapter's item count as it stands before the update.
                        Extension.logScreenWithReset("checkmax>> notifyUpdate ${circleChatAdapter.itemCount}")
                        notifyUpdate(true)
                    }
                }
            }

            else -> {
                // Any mode above 9 or below 0 lands here and always passes true.
                Extension.logScreenWithReset("checkmax>> defaultAdd notifyUpdate")
                fragment.notifyUpdate(true)
            }
        }
    }
}
