/*
 * Turns data pushed to SearchActivity, as LiveData observations or direct calls, into UI updates,
 * with caseId choosing the handler. Case 0 opens a chosen bookmark, case 1 refreshes recent
 * searches and the titles, case 2 shows results for the current query, and any other caseId shows
 * a custom ad or requests a Google ad. Every handler works directly on the activity's adapters and
 * binding.
 */
package app.search

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import app.ui.callbacks.ActionClickListener
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.service.GoogleMobileAdsManager
import com.elrivan.bstage.browser.service.GoogleMobileAdsType
import com.elrivan.bstage.browser.ui.search.SearchActivity
import com.elrivan.bstage.browser.ui.search.model.SearchResultLiveData
import com.elrivan.bstage.sdk.core.database.entity.RecentSearch
import com.elrivan.bstage.sdk.core.network.data.AdsResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.bumptech.glide.Glide
import kotlin.jvm.functions.Function1

class SearchActivityCallback(
  val activity: SearchActivity,
  val caseId: Int
  ) : Function1<Any?, Any?>, Observer<Any?>
{
  /**
   * LiveData observation and direct calls share one path by forwarding to invoke.
   */
  override fun onChanged(value: Any?) { invoke(value) }

  override fun invoke(value: Any?): Any? {
    when (caseId) {
      0 -> {
        // Only the first element of the pair is used; a null first element does nothing.
        val pair = value as Pair<*, *>
        val selectItem = pair.first as BookMarkViewItem?
        selectItem?.let {
          activity.openBookmarkItem(it)
        }
      }
      1 -> {
        // The adapter list is cleared and refilled so it mirrors the latest list, then redrawn in
        // full.
        activity.recentSearchAdapter.items.clear()
        val list: ArrayList<RecentSearch> = value as ArrayList<RecentSearch>
        activity.recentSearchAdapter.items.addAll(list)
        activity.recentSearchAdapter.notifyDataSetChanged()

        // An empty list shows the albums title and hides the search title; a non-empty list does
        // the reverse.
        if (list.isEmpty()) {
          // 최근검색어 없음

          // 검색어를 입력한적이 없으면 최근검색어 / 앨범 타이틀 보여줌
          activity.binding.textAlbumsTitle.visibility = View.VISIBLE

          activity.binding.textSearchTitle.visibility = View.GONE
        } else {
          // 검색어 있음
          activity.binding.textAlbumsTitle.visibility = View.GONE
          activity.binding.textSearchTitle.visibility = View.VISIBLE
        }
      }
      2 -> {
        val it: SearchResultLiveData = value as SearchResultLiveData
        // Results for a query that no longer matches the typed text are dropped, so a slow
        // response cannot overwrite newer results.
        if (it.query == activity.searchText) {
          activity.searchUuid = it.uuid
          activity.searchResultAdapter.items.clear()
          activity.searchResultAdapter.items.addAll(it.resultList)
          activity.searchResultAdapter.notifyDataSetChanged()
          activity.setShimmerVisible(false)

          // The textMore view is shown only when the result list is empty.
          if (it.resultList.size == 0) {
            // 검색결과가 없으면 텍스트 보여줌
            activity.binding.textMore.visibility = View.VISIBLE
          } else {
            activity.binding.textMore.visibility = View.GONE
          }
        }
      }
      else -> {
        // A null response leaves the UI unchanged.
        val data: AdsResponseData? = value as AdsResponseData?
        if (data != null) {
          data.ads?.let {
            // With at least one custom ad, only the first is shown and logged, and the early
            // return skips the AdMob request.
            if ((it.size ?: 0) > 0) {
              data.ads?.get(0)?.let { bookmarkAdsData ->
                activity.binding.cardSearch.visibility = View.VISIBLE
                // Color.parseColor throws IllegalArgumentException if the backgroundColor string
                // cannot be parsed.
                activity.binding.cardSearch.setCardBackgroundColor(Color.parseColor(bookmarkAdsData.backgroundColor))
                Glide.with(activity).load(bookmarkAdsData.image).into(activity.binding.imgSearchProfile)
                activity.binding.imgSearchProfile.setOnClickListener(ActionClickListener(
                  bookmarkAdsData,
                  activity,
                  10
                ))
                ActivityLogManager.getInstance().sendAdsLog(true, bookmarkAdsData)
                return Unit
              }
            }
          }
          // Without a custom ad, a missing AdMob id hides the top bar; otherwise the id is saved
          // on the activity before the consent and ad request start.
          if (data.googleAdMobId.isNullOrEmpty()) {
            activity.binding.layoutTopBar.setVisibility(View.GONE)
          } else {
            activity.adViewKey = data.googleAdMobId ?: ""
            GoogleMobileAdsManager.getInstance(activity).requestConsent(activity, activity.binding.layoutSearchResult, data.googleAdMobId ?: "", GoogleMobileAdsType.SearchActivity)
          }
        }
      }
    }
    return Unit
  }
}
