/*
 * Holds a list of string key-value entries, each with creation and update timestamps that may be
 * null.
 */
package com.elrivan.bstage.browser.service.grpc.data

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
        val value: String,
    )
}
