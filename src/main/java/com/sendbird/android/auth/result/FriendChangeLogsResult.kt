/*
 * Pairs the updated users and the deleted user IDs with a hasMore flag and a nullable token
 * string.
 */
package com.sendbird.android.auth.result

import com.sendbird.android.auth.user.AuthUser

internal data class FriendChangeLogsResult(
    val updatedUsers: List<AuthUser>,
    val deletedUserIds: List<String>,
    val hasMore: Boolean,
    val token: String?
)
