// Stand-in for Sendbird Chat (com.sendbird.sdk:sendbird-chat): a user.
package com.sendbird.android.user

/** A user: id, nickname, picture and metadata. */
open class User(
    val userId: String,
    val nickname: String,
    val profileUrl: String,
    val metaData: Map<String, String> = emptyMap()
)
