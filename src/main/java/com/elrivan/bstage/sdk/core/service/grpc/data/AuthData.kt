/*
 * Holds a nullable token and its user; code and type are mutable and start as null.
 */
package com.elrivan.bstage.sdk.core.service.grpc.data

import androidx.annotation.Keep

@Keep
data class AuthData(
    val token: String?,
    val user: User,
    var code: Int? = null,
    var type: String? = null
) {
    @Keep
    data class User(
        val nickname: String,
        val profileImage: String,
        val userId: String,
        val userType: String
    )
}
