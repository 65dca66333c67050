/*
 * Holds the nested API settings, the API base path and the phase name from a config response.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class ConfigResponseData(
    val api: ApiResponseData,
    val apiBasePath: String,
    val phase: String
)
