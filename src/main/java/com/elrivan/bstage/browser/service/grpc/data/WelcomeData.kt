/*
 * Immutable value holder for a welcome payload; @Keep stops code shrinkers from renaming or
 * removing it.
 */
package com.elrivan.bstage.browser.service.grpc.data

import androidx.annotation.Keep

@Keep
data class WelcomeData (
    val firstTime: Boolean,
    val metas : List<MetaData.Meta>,
    val active : Int,
    val like : Int,
    val title: String,
)
