/*
 * Describes a user who reacted to a message: their id, nickname and profile image URL. A flag
 * makes `profileUrl` append an auth query parameter taken from a key provider. Equality and
 * hashing depend only on `userId`. Instances round-trip through a JSON object keyed by user id:
 * `toJson` writes that shape, and the companion serializer's `fromJson` reads the first entry back
 * through `create`. `updateProperties` refreshes the nickname and image URL from a cached `User`
 * that has the same id.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.SendbirdChat
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toJsonObjectOrNull
import com.sendbird.android.internal.ByteSerializer
import com.sendbird.android.internal.di.EKeyProvider
import com.sendbird.android.internal.utils.HashUtils
import com.sendbird.android.user.User

public class ReactedUserInfo(
    public val userId: String,
    private val eKeyProvider: EKeyProvider,
    nickname: String = "",
    plainProfileImageUrl: String = "",
    internal val requireAuth: Boolean = false,
) {
    public var nickname: String = nickname
        private set

    public var plainProfileImageUrl: String = plainProfileImageUrl
        private set

    /**
     * Computed on every read, so each access uses whatever `provide()` returns at that moment. For
     * a URL u and provider value K, the result is "u?auth=K".
     */
    public val profileUrl: String
        get() = if (requireAuth) {
            "$plainProfileImageUrl?auth=${eKeyProvider.provide()}"
        } else {
            plainProfileImageUrl
        }

    /**
     * Nickname, URL and `requireAuth` are ignored, which keeps this consistent with `hashCode`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReactedUserInfo) return false
        return when {
            userId != other.userId -> false
            else -> true
        }
    }

    override fun hashCode(): Int = HashUtils.generateHashCode(userId)

    /** Converts this info to a JsonObject keyed by the user id */
    internal fun toJson(): JsonObject {
        // Stores `plainProfileImageUrl`, never the auth-suffixed `profileUrl`, so the provider
        // value is not written. Shape: {userId: {nickname, profile_url,
        // require_auth_for_profile_image}}.
        return JsonObject().also { jsonObject ->
            jsonObject.addProperty("nickname", nickname)
            jsonObject.addProperty("profile_url", plainProfileImageUrl)
            jsonObject.addProperty("require_auth_for_profile_image", requireAuth)
        }.let {
            JsonObject().apply { add(userId, it) }
        }
    }

    override fun toString(): String {
        return "ReactedUserInfo(userId='$userId', nickname='$nickname', plainProfileImageUrl='$plainProfileImageUrl', requireAuth=$requireAuth)"
    }

    /**
     * Does nothing when the ids differ; `requireAuth` is never changed here.
     */
    internal fun updateProperties(cachedUser: User) {
        if (userId == cachedUser.userId) {
            if (nickname != cachedUser.nickname) {
                nickname = cachedUser.nickname
            }

            if (plainProfileImageUrl != cachedUser.plainProfileImageUrl) {
                plainProfileImageUrl = cachedUser.plainProfileImageUrl
            }
        }
    }

    public companion object {
        private val serializer = object : ByteSerializer<ReactedUserInfo>() {
            override fun fromJson(jsonObject: JsonObject): ReactedUserInfo? {
                // May be null, in which case the provider below yields null.
                val main = SendbirdChat.sendbirdChatMain(false)
                // Only the first member is read, and its key becomes `userId`; an empty object
                // returns null.
                val (key, valueJsonElement) = jsonObject.members.entrySet().firstOrNull() ?: return null
                // When this is null, `create` falls back to empty strings and false.
                val valueJsonObject = valueJsonElement.toJsonObjectOrNull()
                // Resolves the encryption key lazily from the current chat instance
                val eKeyProvider = { main?.eKey }

                return create(key, valueJsonObject, eKeyProvider)
            }

            override fun toJson(instance: ReactedUserInfo): JsonObject = instance.toJson()
        }

        @JvmStatic
        public fun buildFromSerializedData(data: ByteArray): ReactedUserInfo? = serializer.deserialize(data)

        /**
         * Creates ReactedUserInfo instance from given arguments
         */
        internal fun create(
            userId: String,
            jsonObj: JsonObject?,
            eKeyProvider: EKeyProvider,
        ): ReactedUserInfo {
            // Missing fields default to "" for the strings and false for the flag.
            val nickname = jsonObj?.getStringOrNull("nickname") ?: ""
            val plainProfileImageUrl = jsonObj?.getStringOrNull("profile_url") ?: ""
            val requireAuth = jsonObj?.getBooleanOrNull("require_auth_for_profile_image") ?: false
            return ReactedUserInfo(userId, eKeyProvider, nickname, plainProfileImageUrl, requireAuth)
        }
    }
}
