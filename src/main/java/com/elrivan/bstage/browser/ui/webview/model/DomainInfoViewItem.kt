/*
 * Wraps a stored domain record as a serializable view item, converting the entity's integer stage
 * flag to a Boolean.
 */
package com.elrivan.bstage.browser.ui.webview.model

import androidx.annotation.Keep

import com.elrivan.bstage.browser.database.entity.Domains

import java.io.Serializable

@Keep
data class DomainInfoViewItem(
    val  domain   : String,
    val  isStage  : Boolean,
    val  created  : Long?) : Serializable {

    /**
     * Only a flag of exactly 1 counts as stage, so 0 or 2 both give false.
     */
    constructor(item: Domains):this(item.domain, item.isStage==1, item.created)
}
