// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): the sender of a message.
package com.sendbird.android.user

/** The user who sent a message. */
class Sender(userId: String, nickname: String, profileUrl: String, metaData: Map<String, String> = emptyMap()) :
    User(userId, nickname, profileUrl, metaData)
