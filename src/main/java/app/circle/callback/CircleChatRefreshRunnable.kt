/*
 * Re-checks the chat fragment's last position, passing true for types 1 and 2 and any unlisted
 * type, and false for types 0 and 3. Types 1 and 2 also write a screen log first.
 */
package app.circle.callback

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleBmfChatFragment

class CircleChatRefreshRunnable(
    private val host: CircleBmfChatFragment,
    private val type: Int
) : Runnable {

    override fun run() {

        when (type) {
            0 -> {
                host.checkLastPosition(false)
            }
            1 -> {
                // Only refresh while the fragment is still attached.
                if( host.isAdded ){
                    // Logs the adapter's current item count before the check.
                    Extension.logScreenWithReset("checkmax>> notifyUpdate ${host.circleChatAdapter.itemCount}" )
                    host.checkLastPosition(true)
                }
            }
            3 -> {
                host.checkLastPosition(false)
            }
            2 -> {

                Extension.logScreenWithReset("checkmax>> defaultAdd notifyUpdate")
                host.checkLastPosition(true)
            }
            else -> host.checkLastPosition(true)
        }
    }
}
