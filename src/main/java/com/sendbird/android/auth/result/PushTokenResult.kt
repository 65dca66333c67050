/*
 * Bundles push token strings of one AuthPushTokenType with a hasMore flag and a nullable token
 * string.
 */
package com.sendbird.android.auth.result

import com.sendbird.android.auth.push.AuthPushTokenType

internal data class PushTokenResult(val pushTokens: List<String>, val type: AuthPushTokenType, val hasMore: Boolean, val token: String?)
