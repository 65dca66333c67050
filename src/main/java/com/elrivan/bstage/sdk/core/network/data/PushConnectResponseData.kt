/*
 * A push connection record: ids, device details, token, and creation and update times as strings.
 */
package com.elrivan.bstage.sdk.core.network.data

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
