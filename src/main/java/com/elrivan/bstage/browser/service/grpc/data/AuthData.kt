/*
 * Models an auth reply with a nullable token, a required user, and mutable optional code and type;
 * @Keep preserves names for reflection.
 */
package com.elrivan.bstage.browser.service.grpc.data

import androidx.annotation.Keep

@Keep
data class AuthData(
    val token: String?,
    val user: User,
    var code: Int ? = null,
    var type: String ? = null
) {
    @Keep
    data class User (
        val nickname: String,
        val profileImage: String,
        val userId: String,
        val userType: String
    )
}
