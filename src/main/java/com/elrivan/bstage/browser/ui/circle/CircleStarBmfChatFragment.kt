/*
 * Shows the star chat of the current room in a RecyclerView and pages older messages into it.
 * onCreateView builds a new adapter and data observer, adds a scroll listener that asks for an
 * older page at the top, loads the newest page and registers with the event bus; onDestroyView
 * removes the listener and unregisters. loadMessagesPreviousMessages uses isLoadingMore to keep
 * one request in flight, and canLoadMore stops paging after an empty page. The overridden base
 * callbacks return early once the fragment is detached. They toggle the empty layout, change the
 * adapter's pending or ask entries and set recyclerObserver.needUpdate.
 */
package com.elrivan.bstage.browser.ui.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.CircleCallback
import app.circle.callback.CircleChatItemListener
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.FragmentCircleStarChatBinding
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.browser.ui.circle.utils.ChatRecyclerDataObserver
import com.elrivan.bstage.browser.ui.circle.utils.CircleExtension
import com.elrivan.bstage.browser.ui.model.ChatData
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import com.google.common.eventbus.Subscribe

class CircleStarBmfChatFragment : CircleBaseStarChatFragment() {

    /**
     * Set true when a request starts and false in its callback; while true the scroll listener
     * asks for no page.
     */
    var isLoadingMore = false
    lateinit var binding: FragmentCircleStarChatBinding
    private val tempMessageList = ArrayList<ChatMessageViewItem>()
    private val viewModel: CircleViewModel by viewModels()
    private var themeColor: String = ""
    /**
     * Recreated on every onCreateView; the download callbacks read it, so it must be set before
     * they run.
     */
    lateinit var circleStarChatAdapter: CircleStarChatAdapter
    /**
     * Watches the adapter; the callbacks below set needUpdate after changing adapter data.
     */
    lateinit var recyclerObserver: ChatRecyclerDataObserver
    /**
     * Set false once an older page comes back empty; nothing in this class sets it back to true.
     */
    var canLoadMore = true
    /**
     * Kept so onDestroyView can remove exactly this listener from the reused list.
     */
    private var loadMoreScrollListener: RecyclerView.OnScrollListener? = null


    /**
     * A null previousMessageId loads the newest page, and any other id loads the page before it.
     * forward only changes where the list scrolls after an older page arrives.
     */
    fun loadMessagesPreviousMessages(previousMessageId: String? = null, forward: Boolean = false) {
        isLoadingMore = true
        viewModel.getBmfChatMessages(
            CircleActivity.bookMark,
            CircleActivity.currentRoomInfo().id,
            previousMessageId,
            "STAR"
        ) { result ->
            isLoadingMore = false
            // A failed request changes neither the list nor canLoadMore, so reaching the top again
            // retries the same cursor.
            if (result == null) return@getBmfChatMessages

            //초기 진입시,
            if (previousMessageId == null) {
                val data = result
                // On first load, an empty result only shows the empty layout; the adapter is left
                // untouched.
                if (data.messages.isNullOrEmpty()) {
                    binding.layoutEmpty.visibility = View.VISIBLE
                    return@getBmfChatMessages
                }

                // Sorted oldest first, so index size - 1 is the newest message; with 20 messages
                // the list opens at position 19. The page comes newest first: reversed, equal
                // times keep their order.
                val messages = data.messages.reversed().map { ChatMessageViewItem(it) }.sortedBy { it.createdAt }
                circleStarChatAdapter.submitLocalMessages(messages)
                binding.list.scrollToPosition(messages.size - 1)

            } else {
                isLoadingMore = false
                // Stops any fling so the jump below lands where it is aimed.
                if (forward) binding.list.stopScroll()

                val nextData = result
                // An empty older page marks the start of history, so the scroll listener stops
                // paging.
                if (nextData.messages.isNullOrEmpty()) {
                    canLoadMore = false
                    return@getBmfChatMessages
                }

                // Same ordering as the first load: oldest first.
                val messages = nextData.messages.reversed().map { ChatMessageViewItem(it) }.sortedBy { it.createdAt }
                // Read before the page is added, so it reflects the list as it was before the new
                // page arrived.
                val isNextVisible = !binding.list.canScrollVertically(-1)
                circleStarChatAdapter.submitLocalMessages(messages)

                if (forward) {
                    // With a page of 20, this jumps to position 19.
                    binding.list.scrollToPosition(messages.size - 1)

                } else {
                    // At the top with 20 new messages, the list jumps to position 20, then
                    // animates up to 0.
                    if (isNextVisible) {
                        binding.list.scrollToPosition(messages.size)
                        binding.list.smoothScrollToPosition(0)

                    } else {
                        binding.list.scrollToPosition(messages.size - 1)
                    }
                }
            }
        }
    }


    @Subscribe
    private fun onEventBusTranslateDownloadAction(action: EventBusAction.TranslateDownLoadStatus) {
        // Events that arrive after the fragment is detached are dropped before the binding or
        // adapter is touched.
        if (isAdded.not()) return

        Extension.logV("onEventBusTranslateDownloadAction ${CircleStarBmfChatFragment::class.java.name}> ${action.status?.name}")
        // The status is matched against the image download SUCCESS value; only then are all rows
        // redrawn, and any other status is ignored.
        when (action.status) {
            EventBusAction.ImageDownLoadStatus.Status.SUCCESS -> {
                circleStarChatAdapter.notifyDataSetChanged()
                return
            }
            else -> {
            }
        }
    }

    /** A tap on the ask banner goes to the room. */
    private fun handleMessageInputCallback() {
        (activity as? CircleActivity)?.onChildViewClicked()
    }

    /** Reloads the messages from the newest page (null) or the page before previousMessageId. */
    fun reloadMessages(previousMessageId: String?) = loadMessagesPreviousMessages(previousMessageId)

    /**
     * Despite the name, no messages are removed here. It hides the empty layout and adds the
     * ask-answering entry.
     */
    override fun clearMessages() {
        if (isAdded.not()) return
        if (binding.layoutEmpty.visibility == View.VISIBLE) {
            binding.layoutEmpty.visibility = View.GONE
        }

        circleStarChatAdapter.addAskAnswering()
        recyclerObserver.needUpdate = true
    }

    /**
     * Does not scroll. It shows the empty layout if the chat list is empty, checking before the
     * ask-answering entry is removed, then removes that entry.
     */
    override fun scrollToBottom() {
        if (isAdded.not()) return
        if (circleStarChatAdapter.chatList.size <= 0) {
            binding.layoutEmpty.visibility = View.VISIBLE
        }

        circleStarChatAdapter.removeAskAnswering()
        recyclerObserver.needUpdate = true
    }

    /**
     * Shows no toast. It removes the file message for filePath from the adapter.
     */
    override fun showToast(filePath: String) {
        if (isAdded.not()) return
        circleStarChatAdapter.removeFileMessage(filePath)
    }

    override fun addMessage(item: ChatMessageViewItem) {
        if (isAdded.not()) return
        // needUpdate is set before the pending message is added.
        recyclerObserver.needUpdate = true
        circleStarChatAdapter.addPendingMessage(item)
        if (binding.layoutEmpty.visibility == View.VISIBLE) {
            binding.layoutEmpty.visibility = View.GONE
        }
    }

    override fun refreshMessages() {
        if (isAdded.not()) return
        // Jumps straight to the last adapter item, without animation.
        binding.list.scrollToPosition((circleStarChatAdapter.itemCount - 1))
    }

    override fun updateMessage(item: ChatMessageViewItem, userId: String) {
        // Only updates from the signed-in user are applied; an empty userId is ignored.
        if (isAdded.not() || userId.isNullOrEmpty() || CircleExtension.getCurrentUserId() != userId) return

        if (binding.layoutEmpty.visibility == View.VISIBLE) {
            binding.layoutEmpty.visibility = View.GONE
        }

        circleStarChatAdapter.upsertPendingMessage(item)
        recyclerObserver.needUpdate = true
    }

    override fun showFileMessage(fileMessageData: FileMessageData) {
        if (isAdded.not()) return
        if (binding.layoutEmpty.visibility == View.VISIBLE) {
            binding.layoutEmpty.visibility = View.GONE
        }

        // The file message is wrapped in a ChatData that carries only the file data, then the chat
        // list is rebuilt.
        circleStarChatAdapter.pendingChatList.add(ChatData(false, null, null, null, fileMessageData))
        circleStarChatAdapter.refreshChatList()
        recyclerObserver.needUpdate = true
    }

    /**
     * Adds 10dp of bottom padding while progress shows and removes it otherwise.
     */
    override fun setProgressVisible(visible: Boolean) {
        if (isAdded.not()) return
        binding.list.setPadding(
            0,
            0,
            0,
            if (visible) Extension.convertDpToPixels(requireContext(), 10.0) else 0
        )
    }

    override fun showError(themeColor: String) {
        if (isAdded.not()) return
    }

    /**
     * The time goes into the empty-layout text, and the top gradient follows muted. The ask banner
     * is shown in both cases.
     */
    override fun setMuted(time: String, muted: Boolean) {
        if (isAdded.not()) return
        binding.textEmpty.text = time
        if (muted) {
            binding.viewTopGradient.visibility = View.VISIBLE
        } else {
            binding.viewTopGradient.visibility = View.GONE
        }
        binding.layoutAskFloating.visibility = View.VISIBLE
    }

    override fun setOnline(enabled: Boolean) {
        if (isAdded.not()) return
        // Switches translation for every row, then redraws all rows.
        circleStarChatAdapter.translateEnabled = enabled
        circleStarChatAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding and root view are built only once and reused when the view is created again.
        // The adapter, observer, listener and first load below run every time.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_circle_star_chat,
                container,
                false
            )
            binding.layoutAskFloating.setSafeClickListener { handleMessageInputCallback() }
            // The ask banner text is filled with the room creator's nickname.
            binding.textAskTimer.text = String.format(
                getString(R.string.p00090),
                CircleActivity.currentRoomInfo().creator.nickname
            )
            showError(themeColor)
            rootView = binding.root
        }

        circleStarChatAdapter = CircleStarChatAdapter(
            requireContext(),
            CircleChatItemListener(this@CircleStarBmfChatFragment),
            CircleChatItemListener(this@CircleStarBmfChatFragment),
            CircleCallback(this@CircleStarBmfChatFragment, 6)
        )
        binding.list.adapter = circleStarChatAdapter
        // No item animator, so inserts and changes appear without animation.
        binding.list.itemAnimator = null

        recyclerObserver = ChatRecyclerDataObserver(
            binding.list, circleStarChatAdapter
        )
        circleStarChatAdapter.registerAdapterDataObserver(recyclerObserver)

        // Loads older messages once the list is scrolled to the top
        binding.list.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Runs on every scroll state change, and asks for a page only while the list is at
                // its top.
                if (recyclerView.canScrollVertically(-1).not()) {
                    if (!canLoadMore) return
                    if (isLoadingMore || circleStarChatAdapter.items.isEmpty()) return

                    val previousTopId = (circleStarChatAdapter.items.first()).baseMessage?.createdAt!!
                    // The messageId of the oldest (first) loaded message is used as the paging
                    // cursor; the ask entries ahead of it in currentList carry none.
                    loadMessagesPreviousMessages((circleStarChatAdapter.items.first()).baseMessage?.messageId.toString())
                }
            }
        }.also { loadMoreScrollListener = it })

        // First load: a null cursor asks for the newest page.
        loadMessagesPreviousMessages()

        // Any error from registering is swallowed, so the fragment still runs without
        // translate-download events.
        try {
            EventBusAction.getInstance().register(this)
        } catch (ignored: Throwable) {
        }

        Extension.logV("create CircleStarBmfChatFragment")

        return rootView
    }

    override fun onDestroyView() {
        // Without this, each recreation of the reused list would add one more paging listener.
        loadMoreScrollListener?.let { binding.list.removeOnScrollListener(it) }
        loadMoreScrollListener = null
        try {
            EventBusAction.getInstance().unregister(this)
        } catch (ignored: Throwable) {
        }
        super.onDestroyView()
    }
}
