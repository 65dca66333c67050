/*
 * Handles a tap on a search result row. It logs the tap to analytics and saves the current search
 * field text as a recent search. It then asks the view model to check bookmark data for the tapped
 * site and sends a click log to the activity log manager. A null item is ignored.
 */
package com.elrivan.bstage.browser.ui.search

import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.search.model.SearchViewItem
import com.elrivan.bstage.sdk.core.common.AnalyticsData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem

class SearchResultClickListener(val activity: SearchActivity) :
    (SearchViewItem?, Int) -> Unit {
    override fun invoke(item: SearchViewItem?, position: Int) {
        item?.also { it ->
            val inputKeyword: String = activity.binding.etSearch.text.toString()
            val clickStageTitle = it.title
            val clickStageId = it.spaceId
            // Analytics takes the keyword from the search field's current text, while the click
            // log below uses the activity's searchText, so the two values can differ.
            Extension.logEvent(
                activity, "event_search_result_click", AnalyticsData(
                    "inputKeyword", inputKeyword
                ),
                AnalyticsData("clickPos", position),
                AnalyticsData("clickStageTitle", clickStageTitle),
                AnalyticsData("clickStageId", clickStageId)
            )

            activity.viewModel.insertRecentSearch(activity.binding.etSearch.text.toString())
            // The bookmark check gets a BookMarkViewItem built from the row's favicon, title,
            // domain and space id.
            activity.viewModel.checkBookMarkData(
                BookMarkViewItem(
                    -1,
                    it.faviconImgPath,
                    it.title,
                    it.domain,
                    stageId = it.spaceId
                ),
                null,
                false
            )

            val searchText = activity.searchText
            // This is the activity's search uuid, not a list of results, and it is sent under the
            // "result" key.
            val resultText = activity.searchUuid
            val manager = ActivityLogManager.getInstance()
            // The log destination is the manager's base URL followed by its log path
            ActivityLogManager.getInstance().sendLogAsync(
                SendData()
                    .setTypeClick()
                    .setTo(Constants.Key.sdkConstants.suggestKeywordKey())
                    .addProps { props ->
                        props.put("searchText", searchText)
                        props.put("positionIndex", position)
                        props.put("domainUrl", it.domain)
                        props.put("spaceUuid", it.spaceId)
                        props.put("result", resultText)
                    },
                manager.baseUrl + manager.logPath
            )
        }
    }
}
