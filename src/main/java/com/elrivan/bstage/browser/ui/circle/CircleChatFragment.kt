package com.elrivan.bstage.browser.ui.circle

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.circle.callback.CircleChatFragmentItemListener
import app.circle.callback.CircleChatUpdateRunnable
import app.circle.callback.MessageLoadCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.FragmentCircleChatBinding
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.browser.ui.model.ChatData
import com.elrivan.bstage.sdk.core.network.data.EmoticonResponseData
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.message.ReplyType
import com.sendbird.android.params.MessageChangeLogsParams
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.params.UserMessageCreateParams

/**
 * The room's chat over a Sendbird open channel (the BMF rooms use CircleBmfChatFragment): the
 * channel of the room is entered, its messages are paged in from the newest, and new, changed
 * and deleted messages come through CircleChatChannelHandler.
 */
open class CircleChatFragment : CircleBaseChatFragment() {

    enum class CircleChatType { TypeNormal, TypeBot }

    lateinit var binding: FragmentCircleChatBinding
    lateinit var circleChatAdapter: CircleChatAdapter

    val viewModel: CircleViewModel by viewModels(ownerProducer = CircleChatOwnerProducer(CircleChatFragmentProducer(this)))
    val circleViewModel: CircleViewModel get() = viewModel

    var currentChannel: OpenChannel? = null
    val channel: OpenChannel? get() = currentChannel
    /** A channel whose entry waits for the connection. */
    var pendingChannel: OpenChannel? = null
    var changeLogToken: String? = null
    var hasPrevious = true
    val canLoadOlder: Boolean get() = hasPrevious
    @set:JvmName("setLoadingFlag")
    var isLoading = false
    val isLoadingOlder: Boolean get() = isLoading
    var isAtBottom = true
    @set:JvmName("setChatTypeValue")
    var chatType = CircleChatType.TypeNormal
    private var isMuted = false
    private var scrollListener: CircleChatScrollListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_chat, container, false)
            binding.viewNewMessage.setOnClickListener(this)
            rootView = binding.root
        }
        val listener = CircleChatFragmentItemListener(this)
        circleChatAdapter = CircleChatAdapter(requireActivity(), CircleActivity.getRoomInfo().creatorId, listener, listener, object : CircleChatAdapter.OnFailedItemClickListener {})
        circleChatAdapter.chatType = chatType
        val layoutManager = LinearLayoutManager(requireContext())
        binding.list.layoutManager = layoutManager
        binding.list.itemAnimator = null
        binding.list.adapter = circleChatAdapter
        scrollListener?.let { binding.list.removeOnScrollListener(it) }
        scrollListener = CircleChatScrollListener(layoutManager, this)
        binding.list.addOnScrollListener(scrollListener!!)
        SendbirdChat.addChannelHandler(HANDLER_ID, CircleChatChannelHandler(this))
        SendbirdChat.addConnectionHandler(HANDLER_ID, CircleChatConnectionHandler(this))
        enterChannel(CircleActivity.getBaseData().chat.id ?: "")
        return rootView
    }

    override fun onDestroyView() {
        SendbirdChat.removeChannelHandler(HANDLER_ID)
        SendbirdChat.removeConnectionHandler(HANDLER_ID)
        currentChannel?.exit(null)
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.viewNewMessage) {
            binding.list.scrollToPosition(circleChatAdapter.itemCount - 1)
            binding.viewNewMessage.visibility = View.GONE
        }
    }

    /** Enters the open channel of url and loads its newest page. */
    private fun enterChannel(url: String) {
        if (url.isBlank()) {
            Extension.logScreenWithReset("sendbird>>error: Channel url null")
            return
        }
        OpenChannel.getChannel(url) { channel, e ->
            if (channel == null || e != null || !isAdded) return@getChannel
            pendingChannel = channel
            channel.enter { error ->
                if (error != null || !isAdded) return@enter
                currentChannel = channel
                pendingChannel = null
                // in the room: the activity drops its loading and reconnect views, as on the BMF chat's auth
                (activity as? CircleActivity)?.onAuthorized()
                channel.getMyMutedInfo(CircleChatMuteCheckHandler(this))
                loadMessages(this, Long.MAX_VALUE)
            }
        }
    }

    /** The connection came back with a channel still waiting: it is entered again. */
    fun refreshChat() {
        val url = pendingChannel?.url ?: return
        circleChatAdapter.previousItems.clear()
        circleChatAdapter.items.clear()
        enterChannel(url)
    }

    /** Applies the changes since changeLogToken (CircleChatChangeLogHandler pages through them). */
    fun loadMessageChangeLogs() {
        val token = changeLogToken ?: return
        currentChannel?.getMessageChangeLogsSinceToken(token, MessageChangeLogsParams(), app.circle.callback.CircleChatChangeLogHandler(this, 1))
    }

    /** Shows the adapter's new list; scroll keeps the list at its end. */
    fun notifyUpdate(scroll: Boolean) {
        if (!isAdded) return
        if (scroll || isAtBottom) binding.list.scrollToPosition(circleChatAdapter.itemCount - 1)
    }

    /** A message of the list was acted on (copy, report, delete...) through CircleChatMessageCallback. */
    fun handleChatAction(data: ChatData) {
        (requireActivity() as? CircleActivity)?.handleMessageAction(data.baseMessage?.messageId.toString(), data.baseMessage?.message)
    }

    fun onChatOptionSelected(data: ChatData) = handleChatAction(data)

    /** A message this user deleted leaves the list. */
    fun onDeleteMessage(data: ChatData) {
        circleChatAdapter.deleteMessages(listOfNotNull(data.baseMessage?.messageId), CircleChatUpdateRunnable(this, 8))
    }

    // ---- CircleBaseChatFragment

    override fun isChatEnabled(): Boolean = currentChannel != null && !isMuted

    /** Shows the list, or hides it keeping its space (the activity's layout pass), as the BMF chat does. */
    override fun setLoading(loading: Boolean) {
        if (::binding.isInitialized) binding.root.visibility = if (loading) View.VISIBLE else View.INVISIBLE
    }

    override fun setTyping(typing: Boolean) {}

    override fun setChatType(chatType: CircleChatType) {
        this.chatType = chatType
        if (::circleChatAdapter.isInitialized) circleChatAdapter.chatType = chatType
    }

    override fun buildMessageText(message: ChatMessageViewItem): SpannableStringBuilder = SpannableStringBuilder(message.message ?: "")

    /** Sends text, or the emoticon as the message's custom type. */
    override fun showEmoticon(msg: String, handler: ChatMessageViewItem?, emoticon: EmoticonResponseData.Item?) {
        val channel = currentChannel ?: return
        val params = UserMessageCreateParams(msg).apply {
            if (emoticon != null) customType = emoticon.id
        }
        channel.sendUserMessage(params) { message, e ->
            if (e == null && message != null && isAdded) {
                circleChatAdapter.items.add(CircleChatAdapter.toChatData(ChatMessageViewItem(message)))
                circleChatAdapter.submitItems(CircleChatUpdateRunnable(this, 1))
            }
        }
    }

    companion object {
        private const val HANDLER_ID = "CircleChatFragment"

        /** Mutes or unmutes the chat input of the room for this user. */
        @JvmStatic
        fun setMuted(fragment: CircleChatFragment, muted: Boolean) {
            fragment.isMuted = muted
            (fragment.activity as? CircleActivity)?.binding?.etChat?.isEnabled = !muted
        }

        /** Loads up to 50 messages before timestamp; Long.MAX_VALUE loads the newest page. */
        @JvmStatic
        fun loadMessages(fragment: CircleChatFragment, timestamp: Long) {
            val channel = fragment.currentChannel ?: return
            fragment.isLoading = true
            val params = MessageListParams().apply {
                previousResultSize = 50
                nextResultSize = 0
                isInclusive = false
                replyType = ReplyType.ALL
            }
            channel.getMessagesByTimestamp(timestamp, params, MessageLoadCallback(fragment, params, timestamp, false))
        }
    }
}
