/*
 * Shows one circle room's chat as a bottom-anchored list and sends text and emoticon messages into
 * it. onCreateView inflates the binding once, attaches a new adapter and scroll listener, and asks
 * for the first page of messages. Scrolling to the top asks for an older page, keyed by the oldest
 * item's messageId. Each older page comes back through the inner CircleResultHandler, which puts
 * it ahead of the adapter items, resubmits them and then calls checkLastPosition. The scroll
 * listener, the result handler and the new-message button share the flags isLoadingPrevious,
 * hasMorePrevious and isScrolledToBottom.
 */
package com.elrivan.bstage.browser.ui.circle

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.FragmentCircleChatBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.sdk.core.network.data.BmfChatMessagesData
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.circle.utils.CircleExtension
import com.elrivan.bstage.browser.ui.model.ChatData
import com.elrivan.bstage.sdk.core.ChatGrpcType.MessageType
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction
import com.elrivan.bstage.sdk.core.network.data.EmoticonResponseData
import com.elrivan.bstage.sdk.core.ui.model.EmoticonMessageData
import com.google.common.eventbus.Subscribe
import app.circle.callback.CircleChatClickListener
import com.google.gson.Gson

class CircleBmfChatFragment : CircleBaseChatFragment(){

    companion object

    /**
     * Scoped to this fragment by ownerProducer, so paging requests, sends and reports all go
     * through this fragment's own instance.
     */
    val circleViewModel: CircleViewModel by viewModels(ownerProducer = { this })
    private val chatBMFViewModel: CircleChatBMFChatViewModel by viewModels(ownerProducer = { this })

    lateinit var circleChatAdapter: CircleChatAdapter
    lateinit var binding: FragmentCircleChatBinding

    /**
     * Kept so that setChatType can be applied again in onCreateView to the adapter that is created
     * there.
     */
    private var chatType: CircleChatFragment.CircleChatType = CircleChatFragment.CircleChatType.TypeNormal

    /** The list is reloaded from the first page (set when the room detail came back). */
    var shouldReload = false

    fun viewModel(): CircleViewModel = circleViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated only while rootView is null. When rootView is already set, the
        // existing binding and view tree are reused, and only the adapter, chat type, layout
        // manager and scroll listener are set up again.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_circle_chat,
                container,
                false,
            )
            binding.viewNewMessage.setOnClickListener(this)
            rootView = binding.root
        }

        val listener = CircleChatClickListener(this)
        // A new adapter is built on every onCreateView call, so the list starts empty until a page
        // result fills the adapter's items.
        circleChatAdapter = CircleChatAdapter(requireActivity(), chatUserId, listener, listener, object : CircleChatAdapter.OnFailedItemClickListener {})

        setChatType(chatType)

        binding.list.adapter = circleChatAdapter

        // With no item animator, rows inserted or changed by submitItems appear without animation.
        binding.list.itemAnimator =  null

        // Set up scroll listener
        val layoutManager = LinearLayoutManager(requireContext()).apply {
            // The list is oldest first, drawn from the bottom: the newest row sits above the
            // input, and canScrollVertically(-1) false means the oldest row has been reached.
            stackFromEnd = true
        }

        binding.list.layoutManager = layoutManager
        // Removes the listener left by an earlier onCreateView call, so that a reused list does
        // not fire two listeners for one scroll.
        scrollListener?.let { binding.list.removeOnScrollListener(it) }
        val onScroll = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The new-message button shows while the last row is not fully visible. For
                    // example, with 10 rows and row 7 the last one fully visible, 7 < 9 and the
                    // button shows. With an empty list, -1 < -1 is false and the button is hidden.
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    Extension.sendExtensionMessage("lastVisibleItem = " + lastVisibleItemPosition)
                    Extension.sendExtensionMessage("circleChatAdapter.currentList.size = " + circleChatAdapter.currentList.size)
                    if (lastVisibleItemPosition<circleChatAdapter.currentList.size-1){
                        binding.viewNewMessage.visibility = View.VISIBLE
                    }else{
                        binding.viewNewMessage.visibility = View.GONE
                    }

                    super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                    val canScrollUp = recyclerView.canScrollVertically(-1)
                    // The request runs only at the very top, while more pages remain and none is
                    // in flight. isLoadingPrevious stops repeated scroll-state changes from
                    // sending duplicate requests.
                    if (!canScrollUp && hasMorePrevious && !isLoadingPrevious) {
                        val currentList = circleChatAdapter.currentList
                        if (currentList.isNotEmpty()) {
                            // Named lastMessage, but firstOrNull gives the first and oldest row of
                            // the list.
                            val lastMessage = currentList.firstOrNull()
                            if (lastMessage?.baseMessage != null) {
                                // The page cursor is the messageId of the oldest (first) list
                                // item, not a timestamp despite the name.
                                val previousMessageTs = lastMessage.baseMessage?.messageId.toString()
                                // Set before the request and cleared only by the handler's
                                // onResult or onError, so one page request is in flight at a time.
                                isLoadingPrevious = true
                                // isMore is false here, so after the page is submitted the handler
                                // calls checkLastPosition(true). The cursor is non-null, so the
                                // adapter's existing items are kept.
                                circleViewModel.getBmfChatMessages(
                                    CircleActivity.getCurrentBookMarkGlobal(),
                                    CircleActivity.getCurrentRoomInfo().id,
                                    previousMessageTs,
                                    null,
                                    CircleResultHandler(false, previousMessageTs)
                                )
                            }
                        }
                    }

                    // Counts as at the bottom when the last visible row is within the final two.
                    // For example, with itemCount 20 and last visible position 18, 18 >= 18 gives
                    // true.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        val lastVisibleItemPosition =
                            (binding.list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        isScrolledToBottom = lastVisibleItemPosition >= circleChatAdapter.itemCount - 2
                        Extension.sendExtensionMessage("checkLastPosition => " + newState + " //" + isScrolledToBottom)
                    }
            }
        }
        scrollListener = onScroll
        binding.list.addOnScrollListener(onScroll)

        // Load chat room and messages
        channelUrl = CircleActivity.getBaseData().chat.id ?: ""
        val currentChannelUrl = channelUrl
        if (isAdded) {
            if (currentChannelUrl.isBlank()) {
                Extension.sendExtensionMessage("sendbird>>error: Channel url null")
            } else {
                Extension.sendExtensionMessage("sendbird>>enter ok")
                if (isAdded) {
                    // Blocks top-of-list paging until the first page request has been answered.
                    isLoadingPrevious = true
                    // The first page goes into the adapter's items (as a reload does, case 4), so
                    // the messages that arrive later are added after it.
                    circleViewModel.getBmfChatMessages(
                        CircleActivity.getCurrentBookMarkGlobal(),
                        CircleActivity.getCurrentRoomInfo().id,
                        null,
                        null,
                        app.circle.callback.CircleResultHandler(this, true, null, 0)
                    )
                }
            }
        }

        // Observe view model updates
        observeMessages()

        try {
            // Registers every onCreateView and unregisters in onDestroyView. Any exception from
            // either call is swallowed.
            EventBusAction.getEventBus().register(this)
        } catch (e: Throwable) {
            // EventBus 등록 중 예외 처리
        }

        return rootView
    }

    @Subscribe
    private fun onEventBusTranslateDownloadAction(pAction: EventBusAction.TranslateDownLoadStatus) {
        if (isAdded){
            Extension.sendExtensionMessage("onEventBusTranslateDownloadAction " + this::class.java.name + "> " + pAction.status?.name)
            when(pAction.status){
                // On a SUCCESS status every row is rebound, so each row is drawn again from the
                // adapter's current items.
                EventBusAction.ImageDownLoadStatus.Status.SUCCESS -> {
                    circleChatAdapter.notifyDataSetChanged()
                }
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        try {
            EventBusAction.getEventBus().unregister(this)
        } catch (e: Throwable) {
            // EventBus 해제 중 예외 처리
        }
        super.onDestroyView()
    }

    /**
     * Chat counts as enabled while the root view is visible. Access before binding exists throws
     * and falls back to true.
     */
    override fun isChatEnabled(): Boolean {
        if (!isAdded) return false
        return try {
            binding.root.visibility == View.VISIBLE
        } catch (e: Exception) {
            true
        }
    }

    /**
     * The type is stored even when the fragment is not added, so the call from onCreateView can
     * apply it later. Both types use a 20dp fading edge: TypeNormal uses light-mode text colors
     * and TypeBot uses dark-mode ones.
     */
    override fun setChatType(chatType: CircleChatFragment.CircleChatType) {
        this.chatType = chatType
        if (!isAdded) return
        if (::circleChatAdapter.isInitialized) {
            circleChatAdapter.chatType = chatType
        }
        when (chatType) {
            CircleChatFragment.CircleChatType.TypeNormal -> {
                if (::binding.isInitialized) {
                    binding.list.setFadingEdgeLength(Extension.convertDpToPixels(requireContext(), 20.0))
                }
                if (::circleChatAdapter.isInitialized) {
                    circleChatAdapter.updateColors(
                        R.color.light_mode_text_tertiary_a,
                        R.color.light_mode_text_tertiary_a,
                        R.color.light_mode_text_primary_a,
                        R.color.light_mode_text_tertiary_a,
                        R.color.light_mode_text_primary_a,
                        R.color.light_mode_text_secondary_a,
                        R.color.light_mode_text_quaternary_a,
                        R.color.always_black006_a
                    )
                }
            }
            CircleChatFragment.CircleChatType.TypeBot -> {
                if (::binding.isInitialized) {
                    binding.list.setFadingEdgeLength(Extension.convertDpToPixels(requireContext(), 20.0))
                }
                if (::circleChatAdapter.isInitialized) {
                    circleChatAdapter.updateColors(
                        R.color.dark_mode_text_tertiary_a,
                        R.color.dark_mode_text_tertiary_a,
                        R.color.dark_mode_text_primary_a,
                        R.color.dark_mode_text_tertiary_a,
                        R.color.dark_mode_text_primary_a,
                        R.color.dark_mode_text_secondary_a,
                        R.color.dark_mode_text_quaternary_a,
                        R.color.always_white006_a
                    )
                }
            }
        }
    }

    override fun setTyping(typing: Boolean) {
        if (!isAdded) return
    }

    /**
     * Loading shows the whole root, and not loading makes it INVISIBLE, which keeps its layout
     * space. isChatEnabled reads this same visibility.
     */
    override fun setLoading(loading: Boolean) {
        if (!isAdded) return
        if (loading) {
            binding.root.visibility = View.VISIBLE
        } else {
            binding.root.visibility = View.INVISIBLE
        }
    }

    override fun buildMessageText(message: ChatMessageViewItem): SpannableStringBuilder {
        // When the fragment is not added, an empty builder is returned without touching the
        // adapter. A null message text is built as "".
        if (!isAdded) return SpannableStringBuilder("")
        return circleChatAdapter.buildMessageSpannable(
            message = message,
            finalMessage = message.message ?: "",
            starCarrot = true
        )
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        when (v?.id) {
            R.id.viewNewMessage -> {
                // Forces the bottom state, so the next checkLastPosition for a new message also
                // scrolls down.
                isScrolledToBottom = true
                binding.list.scrollToPosition(circleChatAdapter.itemCount - 1)
            }
        }
    }

    override fun showEmoticon(msg: String, handler: ChatMessageViewItem?, emoticon: EmoticonResponseData.Item?) {
        if (!isAdded) return
        // A STAR session sends through circleViewModel.sendStarMessage. Any other session sends
        // through chatBMFViewModel.sendMessageEvent.
        if (CircleExtension.cachedSessionId == "STAR") {
            var sendMessage = msg
            // For a plain star message, GlobalConfig.delegate.deviceModel is what gets passed as
            // sendAvatarUrl, and the text is sent untrimmed.
            var sendAvatarUrl = GlobalConfig.delegate.deviceModel

            if (emoticon != null) {
                // An emoticon is sent as the JSON of EmoticonMessageData, holding the trimmed text
                // and the image and webp of the emoticon.
                val emoticonData = EmoticonMessageData(msg.trim(), EmoticonMessageData.Item(
                    emoticon.img,
                    emoticon.webp
                ))

                sendMessage = Gson().toJson(emoticonData)
                sendAvatarUrl = GlobalConfig.delegate.avatarUrl

                // The send runs only inside the callback given to getStickerAvailable, so the
                // message depends on that callback being invoked.
                circleViewModel.getStickerAvailable(
                    CircleActivity.getCurrentBookMarkGlobal(),
                    emoticon.id
                ) {
                    circleViewModel.sendStarMessage(
                        bookmarkItem = CircleActivity.getCurrentBookMarkGlobal(),
                        id = CircleActivity.getCurrentRoomInfo().id,
                        msg = sendMessage,
                        sendAvatarUrl = sendAvatarUrl,
                        replyTo = handler,
                    )
                }
                // Returns so that the emoticon is not also sent as a plain message below.
                return
            }

            circleViewModel.sendStarMessage(
                bookmarkItem = CircleActivity.getCurrentBookMarkGlobal(),
                id = CircleActivity.getCurrentRoomInfo().id,
                msg = sendMessage,
                sendAvatarUrl = sendAvatarUrl,
                replyTo = handler,
            )
            return
        }
        if (emoticon != null) {
            val emoticonData = EmoticonMessageData(msg.trim(), EmoticonMessageData.Item(
                emoticon.img,
                emoticon.webp
            ))
            val value = Gson().toJson(emoticonData)
            circleViewModel.getStickerAvailable(
                CircleActivity.getCurrentBookMarkGlobal(),
                emoticon.id
            ) {
                chatBMFViewModel.sendMessageEvent(value, MessageType.EMOTICON, null)
            }
            return
        }
        // Plain text on this path is trimmed before sending, unlike the plain star path.
        chatBMFViewModel.sendMessageEvent(msg.trim(),MessageType.TEXT,null)
    }

    fun showConfirmDialog(data: ChatData?) {
        // The report is logged as soon as the dialog is requested, whether or not the user
        // confirms.
        ActivityLogManager.getInstance().logUserReport(
            CircleActivity.getCurrentRoomInfo(), CircleActivity.getWebStageInfo(),
            Extension.extractMainUrlHost(CircleActivity.getCurrentBookMarkGlobal()?.url.orEmpty())
        )
        val dialog = CircleDialog.newDialogWithHideOption(
            getString(R.string.p00396),
            null,
            getString(R.string.p00397),
            false
        ) { confirmed ->
            if (confirmed) {
                // When data or its message is null, the user id is null and the message id passed
                // is the string "null".
                circleViewModel.postPopReport(
                    CircleActivity.getCurrentBookMarkGlobal(), CircleActivity.getCurrentRoomInfo().id,
                    data?.baseMessage?.sender?.userId, data?.baseMessage?.messageId.toString(), null
                )
            }
        }
        // Shown on the child fragment manager, so the dialog is tied to this fragment.
        dialog.show(childFragmentManager, "dialog_circle")
    }

    // 새 메시지 수신 시 맨 아래로 스크롤하고 새 메시지 버튼 표시 여부를 갱신
    fun checkLastPosition(isNewMessage: Boolean) {
        Extension.sendExtensionMessage("checkLastPosition => " + isScrolledToBottom + " || " + isNewMessage)
        // A call with false does nothing.
        if (isNewMessage) {
            // Scrolls only when the user was already at the bottom, so reading older rows is not
            // interrupted.
            if (isScrolledToBottom) {
                val adapter = binding.list.adapter
                if (adapter != null) {
                    binding.list.scrollToPosition(adapter.itemCount - 1)
                }
            }
            // The button is updated only while the list is idle, because layout positions during a
            // scroll are not final. For example, with 10 items and position 6 the last fully
            // visible, 9 > 6 shows the button.
            if (isAdded && binding.list.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                binding.list.layoutManager is LinearLayoutManager
            ) {
                val lastPosition = circleChatAdapter.currentList.size - 1
                val lastVisibleItemPosition =
                    (binding.list.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                binding.viewNewMessage.visibility =
                    if (lastPosition > lastVisibleItemPosition) View.VISIBLE else View.GONE
            }
        }
    }

    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var chatUserId: String = ""
    private var channelUrl: String = ""
    /**
     * Starts true, and each older page's result sets it to the inverse of that page's end flag.
     */
    var hasMorePrevious: Boolean = true
    /**
     * Starts true, so the first new-message check scrolls to the newest row.
     */
    private var isScrolledToBottom = true
    var isLoadingPrevious = false

    /**
     * Passed as the callback of getBmfChatMessages. A null previousMessageTs marks a first page,
     * and a non-null one marks an older page.
     */
    inner class CircleResultHandler(val isMore: Boolean, val previousMessageTs: String?) : (BmfChatMessagesData?) -> Unit {
        /** A page of getBmfChatMessages: its messages, or an error when none came. */
        override fun invoke(data: BmfChatMessagesData?) {
            // A null response goes to onError. A response whose messages are null is treated as an
            // empty page. hasError is always false on this path.
            if (data == null) onError(Exception()) else onResult(data.messages?.map { ChatMessageViewItem(it) } ?: emptyList(), !data.end, false)
        }

        fun onResult(messages: List<ChatMessageViewItem>, hasMore: Boolean, hasError: Boolean) {
            // Both flags are updated before the error check, so paging can resume and the end
            // state is recorded even on an error.
            isLoadingPrevious = false
            hasMorePrevious = hasMore

            // 에러 처리
            if (hasError) {
                return
            }

            // 생성 시각 순으로 정렬한 뒤 어댑터 항목으로 변환 (the page comes newest first: reversed, equal
            // times keep their order)
            val sortedMessages = messages.reversed().sortedWith(CreatedAtComparator()).map { message ->
                ChatData(translatedText = null, baseMessage = message, replyParent = null)
            }

            // An earlier page goes ahead of the adapter's items (a first page replaces them), so
            // the later submits of a new message keep it.
            if (previousMessageTs == null) circleChatAdapter.items.clear()
            // For example, adapter items [m5, m6] and a page [m4, m3] become [m3, m4], giving [m3,
            // m4, m5, m6].
            circleChatAdapter.items.addAll(0, sortedMessages)

            circleChatAdapter.submitItems {
                // Called once the adapter has taken the new items.
                checkLastPosition(!isMore)
            }
        }

        /**
         * Only clears the loading flag. The items and hasMorePrevious stay as they were, so the
         * next scroll to the top requests the same page again.
         */
        fun onError(error: Exception) {
            isLoadingPrevious = false
        }

    }

    private fun observeMessages() {
        circleViewModel.chatMessageState.observe(viewLifecycleOwner) { it }
    }
}
