/*
 * Holds a session-selection response: nullable options, each with an email, a session type and an
 * optional code-and-state request, plus a sameUser flag.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class EnterpriseSelectSessionResponseData(
    val options: List<Option>?,
    val sameUser: Boolean
) {

    @Keep
    data class Option(
        val email: String,
        val mnetLoginRequest: MnetLoginRequest?,
        val sessionType: String
    )

    @Keep
    data class MnetLoginRequest(
        val code: String,
        val state: String
    )

}
