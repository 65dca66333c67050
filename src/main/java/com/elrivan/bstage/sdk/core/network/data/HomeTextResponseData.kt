/*
 * Holds one text per language for Gson; SerializedName maps the hyphenated Chinese JSON keys onto
 * the underscore fields.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeTextResponseData(
        val en: String,
        val ko: String,
        val ja: String,
        val es: String,
        @SerializedName("zh-CN")
        val zh_CN: String,
        @SerializedName("zh-TW")
        val zh_TW: String)
