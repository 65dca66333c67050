package com.elrivan.bstage.browser.service.grpc.data

import androidx.annotation.Keep

/**
 * Kept from shrinking so the field name still matches the payload key.
 */
@Keep
data class CountData(
    val active: Int
)
