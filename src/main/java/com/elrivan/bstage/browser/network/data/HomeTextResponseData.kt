/*
 * One piece of text in six languages, each stored as a non-null string.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The two Chinese fields use SerializedName because their JSON keys contain hyphens.
 */
@Keep
data class HomeTextResponseData(
    val en: String,
    val ko: String,
    val ja: String,
    val es: String,
    @SerializedName(value = "zh-CN")
    val zh_CN: String,
    @SerializedName(value = "zh-TW")
    val zh_TW: String,
)
