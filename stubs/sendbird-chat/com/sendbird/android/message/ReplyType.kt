// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): which replies a message list holds.
package com.sendbird.android.message

/** Which replies a list holds. */
enum class ReplyType {
    NONE,
    ALL,
    ONLY_REPLY_TO_CHANNEL
}
