/*
 * Wraps a list of key/value entries whose created and updated timestamps may each be null.
 */
package com.elrivan.bstage.sdk.core.service.grpc.data

import androidx.annotation.Keep

@Keep
data class MetaData(
    val metas: List<Meta>
) {

    @Keep
    data class Meta(
        val createdAt: String?,
        val key: String,
        val updatedAt: String?,
        val value: String
    )
}
