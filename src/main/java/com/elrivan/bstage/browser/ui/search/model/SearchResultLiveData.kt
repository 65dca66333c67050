/*
 * Pairs a search query and its uuid with the result items found for it.
 */
package com.elrivan.bstage.browser.ui.search.model

import androidx.annotation.Keep

@Keep
data class SearchResultLiveData(
    val query: String,
    val uuid: String,
    val resultList: ArrayList<SearchViewItem>
)
