/*
 * Holds a user's nickname, ID and profile URL, mapped to JSON keys through Gson annotations.
 */
package com.sendbird.live.internal.model

import com.google.gson.annotations.SerializedName

data class User internal constructor(
    @SerializedName(value = "nickname") var nickname: String,
    @SerializedName(value = "user_id") var userId: String,
    @SerializedName(value = "profile_url") var profileURL: String,
)
