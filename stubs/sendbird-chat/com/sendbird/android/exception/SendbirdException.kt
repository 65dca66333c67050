// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): an error of a call.
package com.sendbird.android.exception

/** An error of a call, with its [code]. */
class SendbirdException @JvmOverloads constructor(message: String?, val code: Int = 0) : Exception(message) {
    companion object {
        /** The code of a call that could not reach the server. */
        const val ERR_NETWORK = 800120
    }
}
