package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toJsonArray
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.internal.utils.HashUtils

/**
 * Represents information about an uploaded file attached to a message,
 * including its thumbnails.
 */
public class UploadedFileInfo internal constructor(
    private val context: SendbirdContext,
    obj: JsonObject
) {
    /** A flag that indicates whether the file requires a `key` for authentication. */
    internal val requireAuth: Boolean
    /** Returns the URL of the file, which does not include the authentication key. */
    public val plainUrl: String
    /** List of thumbnails set by the file type. */
    public val thumbnails: List<Thumbnail>
    /** The file name. */
    public val fileName: String
    /** The file type (for example, "image/jpeg"). */
    public val fileType: String
    /** The size of the file. */
    public val fileSize: Int

    /**
     * Returns the URL of the file. If the file requires authentication,
     * the authentication key is appended as the `auth` query parameter.
     */
    public fun getUrl(): String {
        // Only the value returned here carries the key; plainUrl stays bare, so equality, hashing
        // and serialization never depend on the key.
        return if (requireAuth) {
            "$plainUrl?auth=${context.eKey}"
        } else {
            plainUrl
        }
    }

    init {
        val thumbnailsToPreserve: List<JsonObject>
        requireAuth = obj.getBooleanOrDefault("require_auth", false)
        plainUrl = obj.getStringOrDefault("url", "")
        thumbnailsToPreserve = obj.getAsJsonObjectList("thumbnails", emptyList())
        // Each thumbnail inherits the file's requireAuth flag, so thumbnail URLs follow the same
        // key rule as the file.
        thumbnails = thumbnailsToPreserve.map { Thumbnail(context, it, requireAuth) }

        // The "file_name" key wins over "name"; if neither is present the name becomes "File", so
        // a missing key never throws.
        fileName = obj.getStringOrNull("file_name") ?: obj.getStringOrNull("name") ?: "File"
        fileType = obj.getStringOrNull("file_type") ?: obj.getStringOrNull("type") ?: ""
        // A missing size in both "file_size" and "size" yields 0, not an error.
        fileSize = obj.getIntOrNull("file_size") ?: obj.getIntOrNull("size") ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadedFileInfo) return false

        if (requireAuth != other.requireAuth) return false
        if (plainUrl != other.plainUrl) return false
        // List equality, so the same thumbnails in a different order make the objects unequal.
        if (thumbnails != other.thumbnails) return false
        if (fileName != other.fileName) return false
        if (fileType != other.fileType) return false
        return fileSize == other.fileSize
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields compared in equals, keeping the two consistent.
        return HashUtils.generateHashCode(requireAuth, plainUrl, thumbnails, fileName, fileType, fileSize)
    }

    /** Describes the logic to convert this object to [JsonObject]. */
    internal fun toJson(): JsonObject = JsonObject().apply {
        addProperty("require_auth", requireAuth)
        // Writes plainUrl, never the keyed URL, and only the "file_*" keys, so parsing this output
        // restores the same values.
        addProperty("url", plainUrl)
        addProperty("file_name", fileName)
        addProperty("file_type", fileType)
        addProperty("file_size", fileSize)
        add("thumbnails", thumbnails.map { it.toJson() }.toJsonArray())
    }

    /** Converts this object to [UploadableFileUrlInfo]. */
    internal fun toUploadableFileUrlInfo(): UploadableFileUrlInfo {
        return UploadableFileUrlInfo(
            plainUrl, thumbnails.map { it.toJson() }.toJsonArray(),
            requireAuth, fileSize, fileName, fileType
        )
    }
}
