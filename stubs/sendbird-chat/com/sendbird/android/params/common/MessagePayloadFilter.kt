// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): what loaded messages carry.
package com.sendbird.android.params.common

/** Which optional parts loaded messages carry. */
class MessagePayloadFilter {
    var includeMetaArray: Boolean = false
    var includeReactions: Boolean = false
    var includeThreadInfo: Boolean = false
    var includeParentMessageInfo: Boolean = false
}
