/*
 * Receives the result of a Sendbird message-list query and applies it to one of two chat
 * fragments. The constructor used fixes the mode: the CircleChatFragment form sets mode 0, the
 * CircleStarChatFragment form sets mode 1, and onResult casts the stored fragment back according
 * to that mode. Each branch sets the fragment's more-to-load flag from the page size and hands the
 * messages, wrapped as ChatMessageViewItems, to its adapter. It then reacts to a Long.MAX_VALUE
 * timestamp and to a refresh, and finally clears isLoading.
 */
package app.circle.callback

import android.view.View
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.model.ChatData
import com.elrivan.bstage.browser.ui.base.BaseFragment
import com.elrivan.bstage.browser.ui.circle.CircleChatFragment
import com.elrivan.bstage.browser.ui.circle.CircleStarChatFragment
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.params.MessageListParams

class MessageLoadCallback : BaseMessagesHandler {

    /**
     * The constructors keep this in step with the fragment's type, which onResult relies on when
     * it casts.
     */
    private val mode: Int
    private val timestamp: Long
    private val fragment: BaseFragment
    /**
     * Only previousResultSize is read from params, as the full page size that a result's length is
     * compared against.
     */
    private val params: MessageListParams
    private val refresh: Boolean

    /**
     * Fragment first with timestamp third selects mode 0; timestamp first selects mode 1. Either
     * way the arguments are stored unchanged.
     */
    constructor(
        fragment: CircleChatFragment,
        params: MessageListParams,
        timestamp: Long,
        refresh: Boolean
    ) {
        this.mode = 0
        this.timestamp = timestamp
        this.fragment = fragment
        this.params = params
        this.refresh = refresh
    }

    constructor(
        timestamp: Long,
        fragment: CircleStarChatFragment,
        params: MessageListParams,
        refresh: Boolean
    ) {
        this.mode = 1
        this.timestamp = timestamp
        this.fragment = fragment
        this.params = params
        this.refresh = refresh
    }

    override fun onResult(list: List<BaseMessage>?, e: SendbirdException?) {
        when (mode) {
            0 -> {
                val circleChatFragment = fragment as CircleChatFragment
                // An error is only logged; processing continues with the list as given.
                e?.let {
                    com.google.protobuf.AppHelpers.logValue(Extension, "getMessageByTimestamp fail / ", e.message)
                }
                if (list != null) {
                    if (list.isNotEmpty()) {
                        // A full page means more may exist: with previousResultSize 30, a result
                        // of 30 messages sets hasPrevious true and one of 12 sets it false.
                        circleChatFragment.hasPrevious = list.size >= params.previousResultSize
                        circleChatFragment.circleChatAdapter.prependItems(
                            list.map { message ->
                                ChatMessageViewItem(message)
                            }, CircleChatUpdateRunnable(circleChatFragment, 0)
                        )
                    } else {
                        circleChatFragment.hasPrevious = false
                    }
                }
                // This runs only for a Long.MAX_VALUE load that is not a refresh. An empty entry is
                // appended to the items before submitting.
                if (timestamp == Long.MAX_VALUE && refresh.not()) {
                    val adapter = circleChatFragment.circleChatAdapter
                    val callback = CircleChatUpdateRunnable(circleChatFragment, 1)
                    adapter.items.add(ChatData(true, null, null, null))
                    adapter.submitItems(callback)
                }
                if (refresh) {
                    circleChatFragment.circleChatAdapter.submitItems(com.sendbird.android.u(1))
                }
                // isLoading is cleared on every path, including errors and a null list, so the
                // fragment is never left marked as loading.
                circleChatFragment.isLoading = false
            }
            else -> {
                val circleChatFragment = fragment as CircleStarChatFragment
                e?.let {
                    com.google.protobuf.AppHelpers.logValue(Extension, "getMessageByTimestamp fail / ", e.message)
                }
                if (list != null) {
                    if (list.isNotEmpty()) {
                        // Only a non-empty Long.MAX_VALUE load sets pendingRefresh on the recycler
                        // observer, and it does so before the messages are submitted.
                        if (timestamp == Long.MAX_VALUE) circleChatFragment.recyclerObserver.pendingRefresh = true

                        circleChatFragment.hasMore = list.size >= params.previousResultSize
                        circleChatFragment.adapter.submitLocalMessages(list.map { message ->
                            ChatMessageViewItem(message)
                        })
                    } else {
                        circleChatFragment.hasMore = false
                        // An empty Long.MAX_VALUE result shows layoutAskFloating; a null list
                        // leaves both hasMore and the layout untouched.
                        if (timestamp == Long.MAX_VALUE) {
                            circleChatFragment.binding.layoutAskFloating.visibility = View.VISIBLE
                        }
                    }
                }
                if (refresh) {
                    val adapter = circleChatFragment.adapter
                    // A refresh resubmits the ask entries and the messages together as one list.
                    adapter.refreshList()
                }
                circleChatFragment.isLoading = false
            }
        }
    }
}
