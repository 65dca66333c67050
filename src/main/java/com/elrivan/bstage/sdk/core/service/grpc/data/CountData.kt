/*
 * Carries one Int active count, kept from shrinking by @Keep.
 */
package com.elrivan.bstage.sdk.core.service.grpc.data

import androidx.annotation.Keep

@Keep
data class CountData(
    val active: Int
)
