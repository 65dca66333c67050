/*
 * Orders sticker details ascending by sort; compareValues ranks a null sort first.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.sdk.core.network.data.StickerDetailResponse

class EmoticonSortComparator : Comparator<StickerDetailResponse> {
    override fun compare(o1: StickerDetailResponse, o2: StickerDetailResponse): Int {
        val evalues = compareValues(o1.sort, o2.sort)
        return evalues
    }
}
