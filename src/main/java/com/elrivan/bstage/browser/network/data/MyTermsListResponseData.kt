/*
 * Describes one terms entry as serializable data, with a helper that marks the privacy-policy
 * entry for bold display.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MyTermsListResponseData(
    val id: String,
    val required: Boolean,
    val title: String,
    val type: String,
    val useContent: Boolean,
    val useSignupAgreement: Boolean
) : Serializable {
    @Keep
    fun isTitleBold(): Boolean {
        return type == "USER_PRIVACY_POLICY"
    }
}
