/*
 * Record with a required exists flag and two nullable text fields.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class CheckUploadedFileResponseData(
    val errorCode: String?,
    val exception: String?,
    val exists: Boolean
)
