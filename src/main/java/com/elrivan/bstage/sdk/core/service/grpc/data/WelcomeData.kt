/*
 * Immutable welcome payload: a first-time flag, meta entries, two counts and a title.
 */
package com.elrivan.bstage.sdk.core.service.grpc.data

import androidx.annotation.Keep

@Keep
data class WelcomeData(
    val firstTime: Boolean,
    val metas: List<MetaData.Meta>,
    val active: Int,
    val like: Int,
    val title: String
)
