/*
 * Converts push token types between the public PushTokenType and the auth module's
 * AuthPushTokenType, pairing each constant with its same-named counterpart in both directions.
 */
package com.sendbird.android.push

import com.sendbird.android.auth.push.AuthPushTokenType

internal fun PushTokenType.toAuthPushTokenType(): AuthPushTokenType {
    // Both when blocks are exhaustive, so adding a constant to either enum requires a matching
    // branch here.
    return when (this) {
        PushTokenType.GCM -> AuthPushTokenType.GCM
        PushTokenType.APNS -> AuthPushTokenType.APNS
        PushTokenType.APNS_VOIP -> AuthPushTokenType.APNS_VOIP
        PushTokenType.HMS -> AuthPushTokenType.HMS
    }
}

internal fun AuthPushTokenType.toPushTokenType(): PushTokenType {
    return when (this) {
        AuthPushTokenType.GCM -> PushTokenType.GCM
        AuthPushTokenType.APNS -> PushTokenType.APNS
        AuthPushTokenType.APNS_VOIP -> PushTokenType.APNS_VOIP
        AuthPushTokenType.HMS -> PushTokenType.HMS
    }
}
