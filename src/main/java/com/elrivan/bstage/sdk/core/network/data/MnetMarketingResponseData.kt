/*
 * Holds a marketing agreement flag with its created and updated timestamps as raw strings.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class MnetMarketingResponseData(
  val createdAt: String,
  val marketingAgreement: Boolean,
  val updatedAt: String,
)
