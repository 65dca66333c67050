/*
 * Pairs an id with the ordered list of home sections it contains.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
data class HomeResponseWrapperData(
    val id       : String,
    val sections : List<HomeResponseData>
)
