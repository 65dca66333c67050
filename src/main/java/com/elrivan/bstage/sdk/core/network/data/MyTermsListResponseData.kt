/*
 * Describes one terms entry with its required and usage flags.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MyTermsListResponseData(
  val id: String,
  val required: Boolean,
  val title: String,
  val type: String,
  val useContent: Boolean,
  val useSignupAgreement: Boolean,
) : Serializable {
  /**
   * Only the exact type USER_PRIVACY_POLICY gets a bold title; any other string returns false.
   */
  @Keep
  fun isTitleBold(): Boolean =
    type == "USER_PRIVACY_POLICY"
}
