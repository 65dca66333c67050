/*
 * Describes a file upload target: the upload url, its CDN url, and the content length, MD5 and
 * type.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class CircleUploadFilePathResponseData(
    val cdnUrl: String,
    val contentLength: Long,
    val contentMd5: String,
    val contentType: String,
    val url: String
)
