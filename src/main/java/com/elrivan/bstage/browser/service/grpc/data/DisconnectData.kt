/*
 * Immutable value holding a disconnect code, its message text and the active user count.
 */
package com.elrivan.bstage.browser.service.grpc.data

import androidx.annotation.Keep

@Keep
data class DisconnectData(
    val code: Int,
    val message: String,
    val activeUserCount: Int,
)
