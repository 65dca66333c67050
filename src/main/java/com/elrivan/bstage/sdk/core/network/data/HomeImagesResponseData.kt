/*
 * Holds the two image strings of a home entry: thumbnail and favicon.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class HomeImagesResponseData (
    val thumbnail   : String,
    val favicon     : String
)
