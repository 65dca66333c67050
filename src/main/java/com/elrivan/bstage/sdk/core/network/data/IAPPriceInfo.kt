/*
 * Holds a currency code and a micros price, both as nullable strings.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class IAPPriceInfo(
    var priceCurrencyCode: String? = null,
    var priceAmountMicros: String? = null
)
