// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): a muted or banned user.
package com.sendbird.android.user

/** A user who is muted or banned. */
class RestrictedUser(userId: String, nickname: String, profileUrl: String, metaData: Map<String, String> = emptyMap()) :
    User(userId, nickname, profileUrl, metaData)
