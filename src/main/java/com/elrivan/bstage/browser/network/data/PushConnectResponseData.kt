/*
 * Carries a token with device, user and record ids, device info, and creation and update
 * timestamps, all as non-null strings.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class PushConnectResponseData(
    val createdAt: String,
    val deviceId: String,
    val deviceInfo: String,
    val id: String,
    val token: String,
    val updatedAt: String,
    val userId: String
)
