/*
 * Nests ApiResponseData together with an API base path and a phase string.
 */
package com.elrivan.bstage.browser.network.data

import androidx.annotation.Keep

@Keep
data class ConfigResponseData(
    val api: ApiResponseData,
    val apiBasePath: String,
    val phase: String
)
