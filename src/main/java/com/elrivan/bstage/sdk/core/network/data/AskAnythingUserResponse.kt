/*
 * Holds one user's profile and state flags, all nullable and read-only; type and status are plain
 * strings.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class AskAnythingUserResponse(
    val id: String?,
    val nickname: String?,
    val avatarImgPath: String?,
    val type: String?,
    val blocked: Boolean?,
    val muted: Boolean?,
    val status: String?
)
