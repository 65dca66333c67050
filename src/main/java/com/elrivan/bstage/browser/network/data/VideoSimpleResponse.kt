/*
 * Describes a video with optional preset, status, duration and thumbnails; as it is Serializable,
 * its thumbnail value must serialize too.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import java.io.Serializable

@Keep
data class VideoSimpleResponse(
        var id: String,
        var preset: String?,
        var status: String?,
        var duration: Long?,
        val thumbnailPaths: ArrayList<String>?,
        var thumbnail: CirclePrivateMessageItem.ImageItem?
) : Serializable {
    /**
     * Body properties stay out of the constructor, equals, hashCode, copy and toString.
     */
    var audioLocalPath: String? = null
    var audioServerPath: String? = null
}
