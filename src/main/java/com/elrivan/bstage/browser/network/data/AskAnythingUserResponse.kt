/*
 * Holds nullable profile fields for one user, with blocked and muted flags.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class AskAnythingUserResponse(
    val id: String?,
    val nickname: String?,
    val avatarImgPath: String?,
    val type: String?,
    val blocked: Boolean?,
    val muted: Boolean?,
    val status: String?,
)
