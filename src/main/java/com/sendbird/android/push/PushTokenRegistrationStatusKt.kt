/*
 * Converts the auth module's push registration status into the public PushTokenRegistrationStatus,
 * matching each constant to its same-named counterpart.
 */
package com.sendbird.android.push

import com.sendbird.android.auth.push.AuthPushTokenRegistrationStatus

internal fun AuthPushTokenRegistrationStatus.toPushTokenRegistrationStatus(): PushTokenRegistrationStatus {
    // Because this when is exhaustive, a new auth status constant will not compile until it is
    // mapped here.
    return when (this) {
        AuthPushTokenRegistrationStatus.SUCCESS -> PushTokenRegistrationStatus.SUCCESS
        AuthPushTokenRegistrationStatus.PENDING -> PushTokenRegistrationStatus.PENDING
        AuthPushTokenRegistrationStatus.ERROR -> PushTokenRegistrationStatus.ERROR
    }
}
