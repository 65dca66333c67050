/*
 * Holds the Sendbird application id, user id and session token as non-null strings.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class CircleSendbirdInitResponseData(
    val applicationId: String,
    val userId: String,
    val sessionToken: String
)
