/*
 * Immutable record of four required, non-null strings with no defaults.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class AuthMyResponseData (
    val avatarImgPath: String,
    val email: String,
    val id: String,
    val nickname: String
)
