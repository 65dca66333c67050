/*
 * Immutable record of four non-null strings, all required at construction.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class AuthRefreshResponseData(
    val accessToken: String,
    val email: String,
    val refreshToken: String,
    val status: String
)
