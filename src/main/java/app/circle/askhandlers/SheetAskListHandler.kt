/*
 * Drives the question-list sheet. Type 0 builds and shows a two-entry sort menu, type 1 hides the
 * refresh button and reloads, and type 2 reacts to a question-count result. The fallback merges a
 * fetched page into the adapter and logs a list load. These branches read and write state held on
 * the fragment: isSortByHot, isFirstTick, lastRefreshTime, cursor and isEnd. The refresh button
 * becomes visible only in type 2, when the count has grown past the stored baseline.
 */
package app.circle.askhandlers

import android.view.View
import androidx.media3.common.util.f
import app.callbacks.DispatchingCallback
import app.circlelog.QuestionListProps
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskListBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskListFragment
import com.elrivan.bstage.sdk.core.network.data.AskAnythingQuestionCountResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingQuestionResponseSliceResponse
import com.google.protobuf.AppHelpers
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem

class SheetAskListHandler(
    private val fragment: SheetCircleAskListFragment,
    private val type: Int
) : ((Any?) -> Unit) {
    /**
     * p1 is cast per branch: to the anchor View, to a nullable count response, or to a Pair of
     * page and flag.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val view = p1 as View
                val builder = PowerMenu.Builder(fragment.requireContext())
                // The two entries are mutually exclusive. The first is marked selected when
                // sorting by hot, and the second is selected otherwise.
                val item = PowerMenuItem(
                    fragment.getString(R.string.p00243),
                    fragment.isSortByHot
                )
                builder.addItem(item)
                builder.addItem(
                    PowerMenuItem(
                        fragment.getString(R.string.p00244),
                        !fragment.isSortByHot
                    )
                )
                builder.setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT)
                builder.setMenuRadius(10f)
                builder.setMenuShadow(0f)
                builder.setTextColor(fragment.requireContext().getColor(R.color.mode_text_tertiary))
                builder.setSelectedTextColor(fragment.requireContext().getColor(R.color.mode_text_primary))
                builder.setSelectedMenuColor(fragment.requireContext().getColor(R.color.mode_bg_blue_grey))
                builder.setMenuColor(fragment.requireContext().getColor(R.color.mode_bg_blue_grey))
                builder.setTextGravity(17)
                builder.setTextSize(14)
                val menu = builder.build()
                // Item clicks go to a dispatcher that holds both the fragment and this menu
                // instance.
                menu.setOnMenuItemClickListener(com.sendbird.android.user.query.CallbackDispatcher(fragment, menu, 4))
                // The menu drops down from the clicked view that was passed in as p1.
                menu.showAsDropDown(view)
            }

            // The button stays hidden until a later count result in type 2 shows a growth in
            // questions.
            1 -> {
                (fragment.binding as BottomSheetCircleAskListBinding).btnRefresh.visibility = View.GONE
                fragment.loadList(true)
            }

            2 -> {
                val result = p1 as AskAnythingQuestionCountResponse?
                if (fragment.isAdded) {
                    // A null response or a null count is treated as zero.
                    val totalQuestionedCount = result?.totalQuestionedCount?.toLong() ?: 0L
                    // The first result only sets the baseline and shows the count. The refresh
                    // button stays hidden.
                    if (fragment.isFirstTick) {
                        fragment.lastRefreshTime = totalQuestionedCount
                        fragment.isFirstTick = false
                        (fragment.binding as BottomSheetCircleAskListBinding).let {
                            it.txtCount.text = String.format(
                                fragment.getString(R.string.p00241),
                                totalQuestionedCount.toString()
                            )
                            it.btnRefresh.visibility = View.GONE
                        }
                    } else if (fragment.lastRefreshTime < totalQuestionedCount) {
                        // Later results act only when the count grows. For example, with a
                        // baseline of 12, a new total of 15 updates the text to 15, saves 15 and
                        // shows the refresh button. A total of 12 or less changes nothing,
                        // including the text.
                        fragment.lastRefreshTime = totalQuestionedCount
                        (fragment.binding as BottomSheetCircleAskListBinding).let {
                            it.txtCount.text = String.format(
                                fragment.getString(R.string.p00241),
                                totalQuestionedCount.toString()
                            )
                            it.btnRefresh.visibility = View.VISIBLE
                        }
                    }
                }
            }

            else -> {
                // The Pair's first element is the page and its second is a Boolean flag. When the
                // flag is true, the empty state and the list visibility follow whether the page
                // has items.
                val result = p1 as Pair<*, *>
                // If the fragment has no adapter, nothing below runs: no merge, no cursor or end
                // update, and no log.
                val data = result.first
                (fragment.adapter)?.let { adapter ->
                    val baseList = adapter.items
                    // extraItems accumulates each fetched page. The combined list always puts
                    // these ahead of the adapter's items.
                    val diffList = adapter.extraItems
                    if (result.second as Boolean) {
                        (fragment.binding as BottomSheetCircleAskListBinding).let {
                            val page = data as AskAnythingQuestionResponseSliceResponse
                            it.llEmpty.visibility =
                                if (page.items.isNullOrEmpty()) View.VISIBLE else View.GONE
                            it.list.visibility =
                                if (page.items.isNullOrEmpty()) View.GONE else View.VISIBLE
                        }
                    }
                    val response = data as AskAnythingQuestionResponseSliceResponse
                    // A null or empty item list leaves the adapter untouched, but the cursor and
                    // end flag are still updated below.
                    response.items?.let { questions ->
                        val callback = DispatchingCallback(adapter, 22)
                        if (questions.isNotEmpty()) {
                            diffList.addAll(questions)
                            // The new list is diffList followed by baseList. For example, 20
                            // accumulated questions plus 3 base items gives 23 rows.
                            adapter.submitList(diffList + baseList, f(callback, adapter, questions, 27))
                        }
                    }
                    // These are stored from every page, including a page that has no items.
                    fragment.cursor = response.nextId
                    fragment.isEnd = response.isLast
                    val manager = ActivityLogManager.getInstance()
                    val host = Extension.formatText(
                        CircleActivity.selectedRoom?.url ?: ""
                    )
                    val info = CircleActivity.stageInfo
                    val roomInfo = CircleActivity.getRoomInfo()
                    // This reads the fragment's own response property, not the page. Its id forms
                    // both the log target and the props.
                    val id = fragment.response.id ?: ""
                    // The count is taken after the append, so it includes the page just added. For
                    // example, 20 + 3 gives 23.
                    val loadedCount = diffList.size + baseList.size
                    val sendData = SendData().setTypeLoad().setTo(
                        "$id/questionList"
                    ).setService(
                        "SPACE"
                    ).addProps(
                        QuestionListProps(
                            id,
                            info,
                            roomInfo,
                            loadedCount,
                            2
                        )
                    )
                    // Stage-derived fields are filled in only when stage info exists, and null
                    // values become empty strings.
                    if (info != null) {
                        val from = AppHelpers.stageLogFrom(sendData, info.stageInfo.stageId ?: "", info)
                        sendData.from = from ?: ""
                        sendData.corporationId = info.corporationId ?: ""
                    }
                    AppHelpers.sendUserLog(host, "/", manager.userLogPath, ActivityLogManager.getInstance(), sendData)
                }
            }
        }
    }
}
