/*
 * Reports whether an uploaded file exists; both error fields may be null.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class CheckUploadedFileResponseData(
    val errorCode: String?,
    val exception: String?,
    val exists: Boolean
)
