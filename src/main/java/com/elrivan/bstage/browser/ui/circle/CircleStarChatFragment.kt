/*
 * Shows a circle's chat filtered to star senders. On view creation it attaches
 * CircleStarChatAdapter and a ChatRecyclerDataObserver to the list. It then fetches the channel by
 * channelUrl, loads its operators, and hands off to ActionTask. Pages of up to 50 messages are
 * fetched with starUserIds as the sender filter. Older pages load when the list is scrolled to its
 * top while hasMore is true and isLoading is false. Each override returns early when the fragment
 * is not added. EventBus registration in onCreateView is undone in onDestroyView, which also
 * removes the Sendbird handlers.
 */
package com.elrivan.bstage.browser.ui.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchingCallback
import app.circle.callback.CircleStarChatChangeLogHandler
import app.circle.callback.MessageLoadCallback
import app.circle.callback.CircleStarChatClickListener
import app.circle.callback.StarOperatorListHandler
import app.ui.callbacks.CircleCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.FragmentCircleStarChatBinding
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.browser.ui.circle.utils.ChatRecyclerDataObserver
import com.elrivan.bstage.browser.ui.circle.utils.CircleExtension
import com.elrivan.bstage.browser.ui.model.ChatData
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import com.google.common.eventbus.Subscribe
import com.sendbird.android.SendbirdChat
import app.ui.callbacks.ActionTask
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.message.ReplyType
import com.sendbird.android.params.MessageChangeLogsParams
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.params.common.MessagePayloadFilter
import com.sendbird.android.user.query.OperatorListQuery

class CircleStarChatFragment : CircleBaseStarChatFragment() {
    lateinit var binding: FragmentCircleStarChatBinding
    lateinit var recyclerObserver: ChatRecyclerDataObserver
    lateinit var adapter: CircleStarChatAdapter

    var title : String? = null
    /**
     * loadMessages and both Sendbird handlers read this field. While it is null, loadMessages
     * returns at once and every channel event is ignored.
     */
    var openChannel : OpenChannel? = null


    private val viewModel: CircleViewModel by viewModels()


    /**
     * Set to true at the start of loadMessages. While true, scrolling to the top starts no further
     * page load.
     */
    var isLoading = false
    /**
     * When non-null, a reconnect calls syncChangeLogs instead of asking for change logs by
     * timestamp.
     */
    var changeLogToken: String? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    var channelUrl = ""
    var themeColor = ""
    /**
     * Scroll paging keeps asking for older messages only while this is true.
     */
    var hasMore = true
    /**
     * Serves as the sender filter for message queries and for live messages. The operator-updated
     * event empties it.
     */
    val starUserIds = arrayListOf<String>()

    /** The names the channel set-up (ActionTask kind 2) uses: the star operators and the room's star. */
    val operatorIds get() = starUserIds
    val starUserId: String get() = CircleActivity.getRoomInfo().creatorId
    /**
     * Returns null until onCreateView first assigns adapter, so callers can check for it without
     * the lateinit throwing.
     */
    val circleStarChatAdapter: CircleStarChatAdapter? get() = if (::adapter.isInitialized) adapter else null
    /**
     * Loads the page before timestamp with no message id and the default isForward of true.
     */
    fun loadMessages(timestamp: Long) = loadMessages(this, timestamp, null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding and root view are built only on the first call and reused afterwards. The
        // adapter, observer and scroll listener below are rebuilt on every call.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_star_chat, container, false)
            binding.layoutAskFloating.setSafeClickListener { DispatchingCallback(this, 16).invoke(it) }
            binding.textAskTimer.text = String.format(getString(R.string.p00090), CircleActivity.getCircleInfo().creator.nickname)
            showError(themeColor)
            rootView = binding.root
        }
        // The same listener type is passed twice as two separate instances.
        adapter = CircleStarChatAdapter(
            requireContext(),
            CircleStarChatClickListener(this),
            CircleStarChatClickListener(this),
            CircleCallback(this, 7)
        )
        binding.list.apply {
            adapter = this@CircleStarChatFragment.adapter
            itemAnimator = null
        }

        recyclerObserver = ChatRecyclerDataObserver(binding.list, adapter)
        adapter.registerAdapterDataObserver(recyclerObserver)

        // Removing the previous listener keeps a recreated view from stacking listeners that would
        // each trigger a page load.
        scrollListener?.let { binding.list.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(-1) is false only when the list is at its top.
                val canScrollUp = recyclerView.canScrollVertically(-1)
                if (!canScrollUp && hasMore && !isLoading && adapter.currentList.isNotEmpty()) {
                    // Loads the page older than the first item's creation time, passing its
                    // messageId and isForward = false.
                    loadMessages(
                        this@CircleStarChatFragment,
                        adapter.currentList.first().baseMessage?.createdAt!!,
                        adapter.currentList.first().baseMessage?.messageId.toString(),
                        false
                    )
                }
            }
        }
        binding.list.addOnScrollListener(scrollListener!!)

        // With a blank channelUrl nothing is fetched, and the chat stays without a channel and
        // handlers.
        if (channelUrl.isNotBlank()) {
            // Once the channel is got its operators load, then ActionTask registers the handlers
            // and loads the messages.
            OpenChannel.getChannel(channelUrl) { channel, e ->
                if (channel == null || e != null) {
                    Extension.logScreenWithReset("sendbird>star>error: $e")
                } else {
                    // The lambda passed as next runs ActionTask kind 2 only after the operator
                    // query has started for the fetched channel.
                    loadOperators(channel.createOperatorListQuery(100)) { ActionTask(this, channel, 2)() }
                }
            }
        } else {
            Extension.logScreenWithReset("sendbird>star>error: Channel url null")
        }

        try {
            // Any error from registering is swallowed, so the view is still returned.
            EventBusAction.getEventBus().register(this)
        } catch (e: Throwable) {
            //
        }
        return rootView
    }

    override fun onDestroyView() {
        try {
            EventBusAction.getEventBus().unregister(this)
        } catch (e: Throwable) {
            //
        }

        super.onDestroyView()
        // Removes the handlers registered under the ids from GlobalConfig.identifiers, so they are
        // no longer registered with SendbirdChat after the view is destroyed.
        SendbirdChat.removeConnectionHandler(GlobalConfig.identifiers.connectionHandlerId())
        SendbirdChat.removeChannelHandler(GlobalConfig.identifiers.channelHandlerId())
        CircleExtension.applyAutoBackgroundDetection("CircleStarChatFragment.onDestroyView", true)
    }

    @Subscribe
    private fun onEventBusTranslateDownloadAction(action: EventBusAction.TranslateDownLoadStatus) {
        if (!isAdded) return
        Extension.logScreenWithReset("onEventBusTranslateDownloadAction " + this::class.java.name + "> ${action.status?.name}")
        if (action.status == EventBusAction.ImageDownLoadStatus.Status.SUCCESS) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun clearMessages() {
        if (!isAdded) return
        if (binding.layoutEmpty.isVisible) {
            binding.layoutEmpty.isVisible = false
        }
        // No messages are removed here. The empty layout is hidden and the ask-answering item is
        // added.
        adapter.addAskAnswering()
        recyclerObserver.isRefreshNede = true
    }

    override fun scrollToBottom() {
        if (!isAdded) return
        // The empty layout is shown when languageMessages has no entries, before the ask-answering
        // item is removed.
        if (adapter.languageMessages.size <= 0) {
            binding.layoutEmpty.isVisible = true
        }

        adapter.removeAskAnswering()
        recyclerObserver.isRefreshNede = true
    }

    override fun showToast(filePath: String) {
        if (!isAdded) return
        // Removes the adapter's file message for this filePath, and nothing else is shown.
        adapter.removeFileMessage(filePath)
    }

    override fun addMessage(item: ChatMessageViewItem) {
        if (!isAdded) return
        recyclerObserver.isRefreshNede = true
        adapter.addPendingMessage(item)
        if (binding.layoutEmpty.isVisible) {
            binding.layoutEmpty.isVisible = false
        }
    }

    override fun refreshMessages() {
        if (!isAdded) return
        // Jumps to the last item without animation.
        binding.list.scrollToPosition(adapter.itemCount - 1)
    }

    override fun updateMessage(item: ChatMessageViewItem, userId: String) {
        if (!isAdded) return

        // Applies only to the current user's own messages, and updates for any other userId are
        // ignored. It inserts the item, or replaces the pending one.
        if (!userId.isNullOrEmpty()
            && CircleExtension.getCurrentUserId() == userId
        ) {
            if (binding.layoutEmpty.isVisible) {
                binding.layoutEmpty.isVisible = false
            }
            adapter.upsertPendingMessage(item)
            recyclerObserver.isRefreshNede = true
        }
    }

    override fun showFileMessage(fileMessageData: FileMessageData) {
        if (!isAdded) return
        if (binding.layoutEmpty.isVisible) {
            binding.layoutEmpty.isVisible = false
        }
        // The file message goes into askList wrapped in ChatData, and refreshList rebuilds the
        // shown list from it.
        adapter.askList.add(ChatData(false, null, null, null, fileMessageData))
        adapter.refreshList()
        recyclerObserver.isRefreshNede = true
    }

    override fun setProgressVisible(isVisible: Boolean) {
        if (!isAdded) return
        // Adds 10dp of bottom padding while the progress indicator is visible and removes it
        // otherwise.
        binding.list.setPadding(0, 0, 0, if (isVisible) Extension.convertDpToPixels(requireContext(), 10.0) else 0)
    }

    override fun showError(themeColor: String) {
        if (!isAdded) return
    }

    override fun setMuted(time: String, isMuted: Boolean) {
        if (!isAdded) return
        // The time text goes into textEmpty. The top gradient follows isMuted, and the ask button
        // is shown either way.
        binding.textEmpty.text = time

        if (isMuted) {
            binding.viewTopGradient.isVisible = true
        } else {
            binding.viewTopGradient.isVisible = false
        }
        binding.layoutAskFloating.isVisible = true
    }

    override fun setOnline(isOnline: Boolean) {
        if (!isAdded) return
        // Translation is enabled only while online. A full redraw makes every row bind again with
        // the new flag.
        adapter.translateEnabled = isOnline
        adapter.notifyDataSetChanged()
    }

    fun loadOperators(listQuery: OperatorListQuery, next: (() -> Unit)?) {
        Extension.logScreenWithReset("listQuery.hasNext = ${listQuery.hasNext}")
        // Fetches one page of the query. StarOperatorListHandler receives the query, this fragment
        // and next.
        listQuery.next(StarOperatorListHandler(listQuery, this, next))
    }

    fun syncChangeLogs() {
        // Does nothing unless both a token and a channel are present.
        if (changeLogToken != null && openChannel != null) {
            openChannel!!.getMessageChangeLogsSinceToken(
                changeLogToken!!, MessageChangeLogsParams(),
                CircleStarChatChangeLogHandler(this, 1)
            )
        }
    }

    companion object {
        /**
         * Uses timestamp as the cursor. previousResultSize 50 with nextResultSize 0 asks for up to
         * 50 messages created before timestamp. isInclusive false leaves out messages at exactly
         * that time, and isReverse false keeps them oldest first. For example, Long.MAX_VALUE asks
         * for the newest 50.
         */
        fun loadMessages(fragment: CircleStarChatFragment, timestamp: Long, messageId: String?, isForward: Boolean = true) {
            val channel = fragment.openChannel ?: return
            // isLoading is set before the request is sent, so scrolling cannot start a second page
            // meanwhile.
            fragment.isLoading = true
            val params = MessageListParams().apply {
                senderUserIds = fragment.starUserIds
                previousResultSize = 50
                nextResultSize = 0
                isReverse = false
                isInclusive = false
                messagePayloadFilter = MessagePayloadFilter().apply {
                    includeThreadInfo = true
                    includeParentMessageInfo = true
                    includeMetaArray = true
                }
                replyType = ReplyType.ALL
            }

            // MessageLoadCallback gets the original timestamp, the params and isForward along with
            // the fragment.
            channel.getMessagesByTimestamp(timestamp, params, MessageLoadCallback(timestamp, fragment, params, isForward))
        }
    }
}
