/*
 * Handles a tap on a recent-search entry by either deleting it or reusing its keyword as the
 * search text. The Boolean picks the branch, and a null item does nothing in either one. Each
 * branch first records the tap to analytics. It then sends a click log to the activity log
 * manager's base URL plus log path, and only after that acts on the activity's view model or
 * search field.
 */
package com.elrivan.bstage.browser.ui.search

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.Extension.trackEvent
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.sdk.core.common.AnalyticsData
import com.elrivan.bstage.sdk.core.database.entity.RecentSearch

class RecentSearchClickListener(private val activity: SearchActivity) :
    (Boolean, RecentSearch?, Int) -> Unit {
    override fun invoke(deleteState: Boolean, item: RecentSearch?, position: Int) {
        // In delete mode the click log carries no props, and the entry is removed by its id
        // through the activity's view model.
        if (deleteState) {
            item?.also {
                activity.trackEvent("event_search_recent_delete_click")
                val manager = ActivityLogManager.getInstance()
                ActivityLogManager.getInstance().sendLogAsync(
                    SendData().setTypeClick()
                        .setTo("deleteRecent")
                        .addProps { },
                    manager.baseUrl + manager.logPath
                )
                activity.viewModel.deleteRecentSearch(it.id)
            }
        } else {
            item?.also {
                with(activity) {
                    // The analytics event records the tapped keyword and its list position, the
                    // same two values sent in the click log below.
                    Extension.logEvent(
                        this, "event_search_recent_click", AnalyticsData(
                            "clickKeyword", it.search
                        ),
                        AnalyticsData("clickPos", position)
                    )
                    val manager = ActivityLogManager.getInstance()
                    ActivityLogManager.getInstance().sendLogAsync(
                        SendData().setTypeClick()
                            .setTo("recentKeyword")
                            .addProps { props ->
                                props.put("recentSearch", it.search)
                                props.put("positionIndex", position)
                            },
                        manager.baseUrl + manager.logPath
                    )
                    // The tapped keyword goes into the search field only after both logs have been
                    // sent.
                    binding.etSearch.setText(it.search)
                }
            }
        }
    }
}
