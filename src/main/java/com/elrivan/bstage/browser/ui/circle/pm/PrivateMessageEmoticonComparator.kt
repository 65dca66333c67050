/*
 * Orders stickers ascending by their sort value, using compareValues, which ranks null before any
 * non-null value.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.sdk.core.network.data.StickerDetailResponse

class PrivateMessageEmoticonComparator : Comparator<StickerDetailResponse>{
    override fun compare(o1: StickerDetailResponse, o2: StickerDetailResponse): Int {
        return compareValues(o1.sort, o2.sort)
    }
}
