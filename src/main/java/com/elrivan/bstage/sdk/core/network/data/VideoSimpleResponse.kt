/*
 * Carries a video's id, preset, status, duration and thumbnails. The two audio paths are declared
 * outside the constructor, so the data class's equals, hashCode, toString and copy leave them out.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VideoSimpleResponse(
    var id: String,
    var preset: String?,
    var status: String?,
    var duration: Long?,
    val thumbnailPaths: ArrayList<String>?,
    var thumbnail: CirclePrivateMessageItem.ImageItem?,
) : Serializable {
    var audioLocalPath: String? = null
    var audioServerPath: String? = null
}
