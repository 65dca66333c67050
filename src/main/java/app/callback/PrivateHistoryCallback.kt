/*
 * Handles results sent back to a PrivateHistoryFragment, where mode decides how the untyped value
 * is read: mode 0 reads a Boolean translate toggle, mode 1 a nullable error type, mode 2 an
 * updated history item, mode 3 a Pair holding a history page, and any other mode a count. Mode 3
 * passes a new mode 4 instance to appendItems as its completion callback, so each loaded page ends
 * by rebinding one row. Every branch reads or writes fragment state directly (adapter, binding,
 * cursor, reachedEnd, loading, translateEnabled), so calls belong on the UI thread, which owns the
 * views and adapter.
 */
package app.callback

import android.app.Activity
import android.content.Intent
import android.view.View
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.FragmentCircleHistoryBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateHistoryFragment
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryResponseData
import com.sendbird.live.internal.a_2

class PrivateHistoryCallback(fragment: PrivateHistoryFragment, type: Int) : Function1<Any?, Unit> {
    val fragment = fragment
    /**
     * Fixed at construction, and any value other than 0 to 3 falls to the last branch.
     */
    val mode = type

    override fun invoke(value: Any?) {
        when(mode) {
            0 -> {
                // A mode 0 instance given anything other than a non-null Boolean throws on this
                // cast.
                val isTranslate = value as Boolean
                // Once the fragment is detached, the logging and UI refresh are skipped.
                if (fragment.isAdded) {
                    ActivityLogManager.getInstance().logTranslateToggleClick(
                        type = Extension.getOriginFromUrl(CircleActivity.bookMarkItem?.url ?: ""),
                        webStageInfo = fragment.webStageInfo,
                        liveRoomItem = fragment.liveRoomItem,
                        isTranslate = isTranslate,
                        privateMessageItem = fragment.privateMessageItem
                    )
                    fragment.updateTranslateIcon()
                    // Rebinds every row after the icon change, not only the visible ones.
                    fragment.historyAdapter.notifyDataSetChanged()
                }
            }

            1 -> {
                // A null value, or any type outside the listed set, leaves the screen unchanged.
                val type = value as BaseViewModel.ErrorType?
                if (type != null && (type == BaseViewModel.ErrorType.CIRCLE_DISABLE
                    || type == BaseViewModel.ErrorType.CIRCLE_AUTHORITY_EXPIRED
                    || type == BaseViewModel.ErrorType.CIRCLE_NOT_CREATE
                    || type == BaseViewModel.ErrorType.CIRCLE_POP_PASS
                    || type == BaseViewModel.ErrorType.CIRCLE_NOT_ITEM
                    || type == BaseViewModel.ErrorType.PM_HISTORY_NOT_CIRCLE
                    || type == BaseViewModel.ErrorType.PM_HISTORY_NOT_PERMISSION1
                    || type == BaseViewModel.ErrorType.PM_HISTORY_NOT_PERMISSION2
                    || type == BaseViewModel.ErrorType.PM_HISTORY_NOT_PERMISSION3
                    || type == BaseViewModel.ErrorType.PM_HISTORY_NOT_PERMISSION4
                    || type == BaseViewModel.ErrorType.STAGE_BLOCK_USER
                    || type == BaseViewModel.ErrorType.CIRCLE_STANDBY_AUTHORITY)) {
                    val errorType = type.code
                    // translateEnabled works as a once-only guard here: it is set before
                    // finishing, so a second matching error on this fragment does not set the
                    // result and finish again.
                    if (!fragment.translateEnabled) {
                        fragment.translateEnabled = true
                        val result = Intent()
                        result.putExtra(Constants.Key.sdkConstants.errorCode, errorType)
                        result.putExtra(Constants.Key.sdkConstants.circleIdKey, fragment.liveRoomItem?.id?:"")
                        result.putExtra(Constants.Key.sdkConstants.starUserIdKey, fragment.liveRoomItem?.creator?.id)
                        result.putExtra(Constants.Key.sdkConstants.starNicknameKey, fragment.liveRoomItem?.creator?.nickname)
                        result.putExtra(Constants.Key.sdkConstants.starTypeKey, fragment.liveRoomItem?.creator?.creatorType)
                        // For a BaseActivity the transition mode is set to NONE before finish,
                        // while any other activity type just finishes.
                        if (fragment.requireActivity() is BaseActivity) {
                            (fragment.requireActivity() as BaseActivity).transitionMode = BaseActivity.TransitionMode.NONE
                        }
                        // The caller gets RESULT_OK with the error code plus circle and creator
                        // extras, and a null liveRoomItem gives an empty circle id and null
                        // creator extras.
                        fragment.requireActivity().setResult(Activity.RESULT_OK, result)
                        fragment.requireActivity().finish()
                    }
                }
            }

            2 -> {
                val item = value as CircleHistoryItem
                // The adapter row is refreshed for every status, but only "COMPLETE" does anything
                // more.
                fragment.historyAdapter.updateItem(item)
                // A null video or status becomes an empty string and falls into the ignore branch.
                when(item.video?.status.orEmpty()) {
                    "COMPLETE" -> {
                        (fragment.binding as FragmentCircleHistoryBinding).list.post(
                            a_2(fragment, item, 23)
                        )
                    }
                    else -> {
                        //ignore
                    }
                }
            }

            3 -> {
                // A null pair skips all list work but still clears loading at the end.
                val pair = value as Pair<*, *>?
                if (pair != null && pair.first == null) {
                    (fragment.binding as FragmentCircleHistoryBinding).llEmpty.visibility = if ((pair.second as CircleHistoryResponseData?)?.numberOfElements == 0) View.VISIBLE else View.GONE
                }

                if (pair != null) {
                    (pair.second as CircleHistoryResponseData?)?.apply {
                        // Stores the page's isLast flag on the fragment.
                        fragment.reachedEnd = isLast

                        // the first page starts with a placeholder item
                        if (isFirst && fragment.cursor == null && numberOfElements > 0) {
                            // Only inserted on the first page of a fresh load (cursor still null)
                            // that has at least one element. Its "SHOW" status lets it pass the
                            // filter below, so it becomes row 0.
                            items.add(0, CircleHistoryItem(
                                "lastPop", "", "", "", "", "", null, "", "", null,
                                "SHOW", "", "", null, "", "", "", ""
                            ))
                        }

                        // The cursor is updated after the placeholder check because that check
                        // depends on cursor still being null for the first page.
                        fragment.cursor = nextId

                        // Only SHOW and HIDE_WITH_REASON items reach the adapter, so a page with
                        // statuses SHOW, another status, and HIDE_WITH_REASON appends two rows.
                        val filteredItems = items.filter { it.status == "SHOW" || it.status == "HIDE_WITH_REASON" }

                        // When appending finishes, a mode 4 callback receives the size of the list
                        // that appendItems passes back and rebinds that list's last index.
                        fragment.historyAdapter.appendItems(filteredItems) { PrivateHistoryCallback(fragment, 4).invoke(it.size) }


                        // A null first element marks the case that also drives the empty view
                        // above, and the list is then scrolled back to the top.
                        if (pair.first == null) {
                            (fragment.binding as FragmentCircleHistoryBinding).list.scrollToPosition(0)
                        }
                    }
                }

                // Reset on every path, including a null pair or null page data.
                fragment.loading = false
            }

            else -> {
                // This reads as (value as Int) - 1, so a size of 5 gives position 4, the last row,
                // while a size of 0 gives -1, which the check below rejects.
                val position = value as Int - 1
                if (fragment.isAdded) {
                    if (position > -1 && fragment.historyAdapter.itemCount > position) {
                        // Removing and then inserting at the same index makes the adapter rebind
                        // that one row.
                        fragment.historyAdapter.notifyItemRemoved(position)
                        fragment.historyAdapter.notifyItemInserted(position)
                    }
                }
            }
        }
    }
}
