// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): what a user message is sent with.
package com.sendbird.android.params

/** The text of a user message and its custom type. */
class UserMessageCreateParams(var message: String) {
    var customType: String? = null
}
