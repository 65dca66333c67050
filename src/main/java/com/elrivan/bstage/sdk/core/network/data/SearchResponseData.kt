/*
 * A list of search result items whose overrides only call the ArrayList versions, so it behaves
 * like a plain ArrayList.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class SearchResponseData : ArrayList<SearchResponseDataItem>(){
    override fun contains(element: SearchResponseDataItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: SearchResponseDataItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: SearchResponseDataItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * removeAt drops the item at a position and returns it; remove drops the first equal item and
     * reports whether one was found.
     */
    override fun removeAt(index: Int): SearchResponseDataItem {
        return super.removeAt(index)
    }

    override fun remove(element: SearchResponseDataItem): Boolean {
        return super.remove(element)
    }
}
