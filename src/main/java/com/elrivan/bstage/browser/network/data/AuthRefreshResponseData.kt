/*
 * Carries new access and refresh tokens together with the email and status.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class AuthRefreshResponseData(
    val accessToken: String,
    val email: String,
    val refreshToken: String,
    val status: String
)
