/*
 * Models an emoticon catalogue: a default emoticon, ordered groups of emoticons with tab images,
 * and a version. Each emoticon wraps one Item.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EmoticonResponseData (
    val defaultEmoticon: Emoticon,
    val emoticonGroups: List<EmoticonGroup>,
    val version: Int
) {

    @Keep
    data class Emoticon(
        val id: String,
        val index: Int,
        val resource: Item
    )

    @Keep
    data class EmoticonGroup(
        val id: String,
        val index: Int,
        val tabImg: String,
        var sort : Int = 0,
        var hidden : Boolean = false,
        val emoticons: List<Emoticon>
    )

    @Keep
    data class Item(
        val id: String,
        val tabId: String,
        val img: String,
        val webp: String?,
        var tabIndex: Int = 0
    ) : Serializable
}
