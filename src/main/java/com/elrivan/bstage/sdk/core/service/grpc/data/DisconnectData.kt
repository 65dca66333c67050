/*
 * Holds a disconnect code, message and active user count, none nullable.
 */
package com.elrivan.bstage.sdk.core.service.grpc.data

import androidx.annotation.Keep

@Keep
data class DisconnectData(
    val code: Int,
    val message: String,
    val activeUserCount: Int
)
