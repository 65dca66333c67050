/*
 * Maps a Domains row to a serializable UI item; only an isStage value of exactly 1 becomes true.
 */
package com.elrivan.bstage.sdk.core.ui.model

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.database.entity.Domains
import java.io.Serializable

@Keep
data class DomainInfoViewItem(
    val domain: String,
    val isStage: Boolean,
    val created: Long?
): Serializable {
    constructor(item: Domains): this(
        item.domain,
        item.isStage == 1,
        item.created
    )
}
