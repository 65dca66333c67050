/*
 * Handles results for CircleHistoryFragment, and the constructor's mode decides how invoke reads
 * its argument. Mode 0 turns circle error types into a finished activity result, and mode 1
 * rebinds one adapter row. Mode 2 updates a single history item, and mode 3 appends a fetched page
 * and updates paging state. Any other mode treats the argument as the translate toggle. All modes
 * work on the fragment's fields, adapter and views directly, and mode 1 and the default mode
 * return early once the fragment is no longer added.
 */
package app.circle.callback

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View

import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleHistoryFragment
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryResponseData

class CircleHistoryCallback(
    private val fragment: CircleHistoryFragment,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        when (mode) {
            0 -> {
                // Only the seven listed error types end the screen; any other error type is
                // ignored.
                val errorType = item as BaseViewModel.ErrorType
                if (errorType == BaseViewModel.ErrorType.CIRCLE_DISABLE ||
                    errorType == BaseViewModel.ErrorType.CIRCLE_AUTHORITY_EXPIRED ||
                    errorType == BaseViewModel.ErrorType.CIRCLE_NOT_CREATE ||
                    errorType == BaseViewModel.ErrorType.CIRCLE_POP_PASS ||
                    errorType == BaseViewModel.ErrorType.CIRCLE_NOT_ITEM ||
                    errorType == BaseViewModel.ErrorType.STAGE_BLOCK_USER ||
                    errorType == BaseViewModel.ErrorType.CIRCLE_STANDBY_AUTHORITY
                ) {
                    val errorCode = errorType.code
                    // isErrorHandled makes this run once, so errors that arrive before the
                    // activity closes do nothing.
                    if (!fragment.isErrorHandled) {
                        fragment.isErrorHandled = true

                        // The result carries the error code, the circle id (an empty string when
                        // null) and the creator's id, nickname and type, and is set with RESULT_OK
                        // before the activity finishes.
                        val intent = Intent()
                        intent.putExtra(Constants.Key.errorCode, errorCode)
                        intent.putExtra(Constants.Key.KEY_CIRCLE_ID, fragment.liveCircleItem.id ?: "")
                        intent.putExtra(Constants.Key.KEY_STAR_USER_ID, fragment.liveCircleItem.creator.id)
                        intent.putExtra(Constants.Key.KEY_STAR_USER_NICKNAME, fragment.liveCircleItem.creator.nickname)
                        intent.putExtra(Constants.Key.KEY_STAR_USER_TYPE, fragment.liveCircleItem.creator?.creatorType)
                        fragment.requireActivity().setResult(RESULT_OK, intent)
                        fragment.requireActivity().finish()
                    }
                }
            }

            1 -> {
                // The reported position is one past the item to refresh
                val position = (item as Int) - 1
                // For example, an argument of 5 refreshes row 4, but only if the adapter holds
                // more than 4 items. An argument of 0 gives -1 and does nothing.
                if (!fragment.isAdded) return
                fragment.circleStarChatAdapter.run {
                    if (position > -1 && itemCount > position) {
                        // Removing and re-inserting at the same index makes RecyclerView rebind
                        // that row in place.
                        notifyItemRemoved(position)
                        notifyItemInserted(position)
                    }
                }
            }
            2 -> {
                val historyItem = item as CircleHistoryItem
                fragment.circleStarChatAdapter.updateItem(historyItem)
                // A null video or a null status is treated as not complete.
                if (historyItem.video?.status.orEmpty() == "COMPLETE") {
                    fragment.binding.list.post(com.sendbird.live.internal.a_2(fragment, historyItem, 15))
                }
            }

            3 -> {
                // The argument is a nullable Pair whose second element is the page response.
                val data = item as Pair<*, CircleHistoryResponseData?>?
                if (data != null && data.first == null) {
                    // When the pair's first element is null, the empty view shows only if a
                    // response arrived with zero elements; a null response hides it.
                    fragment.binding.llEmpty.visibility =
                        if (data.second != null && data.second!!.numberOfElements == 0) View.VISIBLE else View.GONE
                }

                if (data != null) {
                    data.second?.let { historyData ->
                        fragment.isFinished = historyData.isLast
                        // The page's isLast and nextId become the fragment's isFinished flag and
                        // cursor.
                        fragment.cursor = historyData.nextId
                        // Only SHOW and HIDE_WITH_REASON items reach the adapter; once they show,
                        // the mode 1 callback rebinds the row at the page's size.
                        fragment.circleStarChatAdapter.appendItems(historyData.items.filter {
                            // Items with any other status, including null, are dropped from the
                            // page.
                            it.status == "SHOW" || it.status == "HIDE_WITH_REASON"
                        }) { CircleHistoryCallback(fragment, 1).invoke(it.size) }
                        if (data.first == null) {
                            // When the pair's first element is null, the list scrolls back to the
                            // top after appending.
                            fragment.binding.list.scrollToPosition(0)
                        }
                    }
                }

                // isLoading is cleared even when the pair or its response is null, so a page with
                // no data still ends the loading state.
                fragment.isLoading = false
            }

            else -> {
                // In this mode the argument is the new translate toggle state.
                val isChecked = item as Boolean
                if (!fragment.isAdded) {
                    return
                }

                // The click is logged with the formatted URL of the current bookmark, or an empty
                // string when there is none.
                ActivityLogManager.getInstance()
                    .logTranslateToggleClick(
                        Extension.formatText(
                            CircleActivity.currentBookmark?.url
                                ?: ""
                        ), CircleActivity.webStageInfo, fragment.liveCircleItem, isChecked, null
                    )

                fragment.updateTranslateIcon()

                // Every row is redrawn so that each bound message reflects the new toggle state.
                fragment.circleStarChatAdapter.notifyDataSetChanged()
            }
        }
    }
}
