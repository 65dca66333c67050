/*
 * Holds a price as a currency code and a micros amount, both nullable strings.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class IAPPriceInfo(
    var priceCurrencyCode: String? = null,
    var priceAmountMicros: String? = null
)
