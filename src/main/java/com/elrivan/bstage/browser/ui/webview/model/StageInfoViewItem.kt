/*
 * Wraps stage details from a network response as a serializable view item that keeps only the id,
 * thumbnail and title.
 */
package com.elrivan.bstage.browser.ui.webview.model

import androidx.annotation.Keep

import com.elrivan.bstage.browser.network.data.StageInfoResponseData

import java.io.Serializable

@Keep
data class StageInfoViewItem(
    val stageId  : String?,
    val thumbnail  : String?,
    val title  : String?) : Serializable {

    /**
     * Copies the three fields as they are, so null values stay null.
     */
    constructor(item: StageInfoResponseData):this(item.stageId, item.thumbnail, item.title)
}
