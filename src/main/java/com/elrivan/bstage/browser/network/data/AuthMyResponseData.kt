/*
 * Holds an account's avatar path, email, id and nickname, all non-null.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class AuthMyResponseData(
    val avatarImgPath: String,
    val email: String,
    val id: String,
    val nickname: String
)
