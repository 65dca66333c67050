/*
 * Holds a user's marketing-consent flag together with its creation and update timestamps.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class MnetMarketingResponseData(
    val createdAt: String, val marketingAgreement: Boolean, val updatedAt: String
)
