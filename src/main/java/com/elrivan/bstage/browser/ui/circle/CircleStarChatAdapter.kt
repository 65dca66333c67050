/*
 * Adapts a combined chat list for a star chat screen: a pending list (`askList`) of ask-answering
 * placeholders and uploading files, followed by loaded messages (`localMessages`). Every mutator
 * changes one of these lists and then submits `askList.plus(localMessages)` to `ListAdapter`. The
 * diff callback works out row identity and content from that snapshot. `getItemViewType` picks a
 * row layout by file, ask or placeholder flags. Each holder then uses `isFirstOfGroup` and
 * `isLastOfGroup` against `currentList` neighbours to decide on profile, name, time, date divider
 * and translate button. The adapter-wide `translateEnabled` flag drives translation in text rows.
 */
package com.elrivan.bstage.browser.ui.circle

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.AppRemoteConfig
import com.elrivan.bstage.browser.common.Constants
import app.ui.callbacks.ActionClickListener
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.FragmentCircleStarChatAskAnsweringRowBinding
import com.elrivan.bstage.browser.databinding.FragmentCircleStarChatAskRowBinding
import com.elrivan.bstage.browser.databinding.FragmentCircleStarChatImageRowBinding
import com.elrivan.bstage.browser.databinding.FragmentCircleStarChatRowBinding
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.browser.ui.circle.utils.toDateKey
import com.elrivan.bstage.browser.ui.circle.utils.toDateText
import com.elrivan.bstage.browser.ui.circle.utils.toMinuteKey
import com.elrivan.bstage.browser.ui.circle.utils.toTimeText
import com.elrivan.bstage.browser.ui.model.ChatData
import com.elrivan.bstage.sdk.core.common.CenterImageSpan
import com.elrivan.bstage.sdk.core.common.RoundedBackgroundSpan
import com.elrivan.bstage.sdk.core.network.data.FirebaseConfigAskGradientResponseData
import com.elrivan.bstage.sdk.core.ui.model.AskMessageData
import com.elrivan.bstage.sdk.core.ui.model.EmoticonMessageData
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.sendbird.android.SendbirdChat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The adapter reads `currentList` and `getItem` at bind and tap time. So any row's grouping
 * depends on the snapshot that `ListAdapter` has applied, not on the two backing lists directly.
 */
class CircleStarChatAdapter(
    val context: Context,
    val clickListener: OnItemClickListener,
    val longClickListener: OnItemLongClickListener,
    /** A profile image tap: (message id, the profile image); CircleCallback opens its preview. */
    val profileListener: (Long, FileMessageData) -> Any?
) : ListAdapter<ChatData, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Loaded messages in display order, oldest first. Older pages are inserted at index 0 and new
     * messages are appended. Displayed positions are offset by `askList.size`.
     */
    private val localMessages = mutableListOf<ChatData>()
    /**
     * Rows shown before all loaded messages: ask-answering placeholders and uploading file
     * entries, matched later by requestId or file url. Its size is the offset added to
     * `localMessages` indexes when notifying positions.
     */
    val askList = mutableListOf<ChatData>()

    /** Open to the item click lambdas. */
    public override fun getItem(position: Int): ChatData = super.getItem(position)

    /** The lists and calls above by the names the star chat fragments use. */
    val pendingChatList get() = askList
    /**
     * `languageMessages`, `items` and `chatList` all return the same `localMessages` instance.
     * `pendingChatList` and `cachedItems` both return `askList`. Changes made through any alias
     * change the same backing list, but the screen only updates after one of the submit methods
     * runs.
     */
    val languageMessages get() = localMessages
    val cachedItems get() = askList
    val items get() = localMessages
    val chatList get() = localMessages
    /**
     * A null message is ignored and the call returns null. Otherwise the message goes through
     * `addMessage`, including its validity check.
     */
    fun addPendingMessage(message: ChatMessageViewItem?) = message?.let { addMessage(it) }
    /**
     * Goes through `replaceMessage`. That drops a pending entry with the same requestId and
     * appends the message to the loaded list.
     */
    fun upsertPendingMessage(message: ChatMessageViewItem?) = message?.let { replaceMessage(it) }
    fun removePendingMessage(messageId: Long) = removeMessage(messageId)
    /**
     * Removes an uploading file entry by its url, through `fileUrlNoticed`.
     */
    fun removeFileMessage(filePath: String) = fileUrlNoticed(filePath)
    fun refreshChatList() = refreshList()

    // 값이 업데이트 될 수 있게끔 var 로 선언
    var translateEnabled: Boolean = false

    /**
     * View type codes. `onCreateViewHolder` maps each code to a holder, and any other code falls
     * back to a text row.
     */
    companion object {
        private const val VIEW_TYPE_CHAT = 0
        private const val VIEW_TYPE_CHAT_EXTRA = 1
        private const val VIEW_TYPE_IMAGE = 2
        private const val VIEW_TYPE_IMAGE_EXTRA = 3
        private const val VIEW_TYPE_ASK = 4
        private const val VIEW_TYPE_ASK_ANSWERING = 5


        /**
         * Row identity and content rules used by `ListAdapter` when diffing successive `askList +
         * localMessages` snapshots.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ChatData>() {
            override fun areItemsTheSame(oldItem: ChatData, newItem: ChatData): Boolean {
                // A sent message has a positive messageId, so it is matched by that. When either
                // side lacks one (null base message or id 0), requestId is compared instead. For
                // example, a pending message with id 0 and a sent one with id 512 that share a
                // requestId count as the same row.
                return if ((oldItem.baseMessage?.messageId ?: 0L) > 0 && (newItem.baseMessage?.messageId
                        ?: 0L) > 0
                ) {
                    oldItem.baseMessage?.messageId == newItem.baseMessage?.messageId
                } else {
                    oldItem.baseMessage?.requestId == newItem.baseMessage?.requestId
                }
            }

            // Only the text, the sender nickname and `updatedAt` count as content. A change in any
            // other field does not by itself rebind a row that the diff considers unchanged.
            override fun areContentsTheSame(oldItem: ChatData, newItem: ChatData): Boolean {
                val result =
                    oldItem.baseMessage?.message == newItem.baseMessage?.message && oldItem.baseMessage?.sender?.nickname == newItem.baseMessage?.sender?.nickname && oldItem.baseMessage?.updatedAt == newItem.baseMessage?.updatedAt
                return result
            }

        }
    }

    /**
     * Translation starts on only when auto-translate is enabled in the prefs and the current user
     * type is not Star. The translate button can flip it later.
     */
    init {
        this.translateEnabled =
            GlobalConfig.Prefs.isAutoTranslate(context) && CircleActivity.userType != CircleActivity.UserType.Star
    }

    /**
     * Checks run in priority order: file custom type or an uploading file first, then the ask
     * custom type, then the answering placeholder flag. Anything else is a plain chat row. So an
     * ask message that also carries `fileMessageData` is drawn as an image row.
     */
    override fun getItemViewType(position: Int): Int {
        // 파일 메시지
        if (currentList[position].baseMessage?.customType == GlobalConfig.fileCustomType || currentList[position].fileMessageData != null) {
            return VIEW_TYPE_IMAGE
        } else if (currentList[position].baseMessage?.customType == GlobalConfig.askCustomType) {
            return VIEW_TYPE_ASK
        } else if (currentList[position].askAnswering) {
            return VIEW_TYPE_ASK_ANSWERING
        } else {
            // None 타입 메시지
            return VIEW_TYPE_CHAT
        }

    }

    /**
     * Gradient presets for ask rows, parsed once per adapter from a remote config JSON string. For
     * the assignment to compile, the response type must itself be an `ArrayList` of `AskGradient`.
     */
    val askGradientList: ArrayList<FirebaseConfigAskGradientResponseData.AskGradient> =
        try {
            val scString =
                AppRemoteConfig.getInstance().getString(Constants.Key.sdkConstants.askGradientKey)
            // A parse error, or a null result from Gson failing the non-null cast, lands in the
            // catch below.
            val gradientList = Gson().fromJson(
                scString,
                FirebaseConfigAskGradientResponseData::class.java
            ) as FirebaseConfigAskGradientResponseData
            gradientList
        } catch (e: Throwable) {
            // Any failure leaves an empty list. Ask rows then keep their layout's default
            // gradient.
            arrayListOf()
        }

    /**
     * Both CHAT codes inflate the text row layout and both IMAGE codes inflate the image row
     * layout. Each ask type has its own layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_CHAT -> {
                ChatViewHolder(
                    FragmentCircleStarChatRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            VIEW_TYPE_CHAT_EXTRA -> {
                ChatViewHolder(
                    FragmentCircleStarChatRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            VIEW_TYPE_IMAGE -> {
                ImageViewHolder(
                    FragmentCircleStarChatImageRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            VIEW_TYPE_IMAGE_EXTRA -> {
                ImageViewHolder(
                    FragmentCircleStarChatImageRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            VIEW_TYPE_ASK -> {
                AskViewHolder(
                    FragmentCircleStarChatAskRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            VIEW_TYPE_ASK_ANSWERING -> {
                AskAnsweringViewHolder(
                    FragmentCircleStarChatAskAnsweringRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                ChatViewHolder(
                    FragmentCircleStarChatRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Appends one message to the end of the loaded list and submits a fresh combined snapshot.
     * Invalid custom messages are dropped before anything changes.
     */
    fun addMessage(message: ChatMessageViewItem) {
        if (!Extension.isValidCustomMessage(message)) {
            return
        }

        val ChatData = ChatData(false, null, message, null, null)
        // Appending, rather than inserting, keeps the list oldest-first. That ordering is what the
        // group and date-divider checks rely on.
        localMessages.add(ChatData)
        val insertList = this.localMessages
        val askList = this.askList
        val result = askList.plus(insertList)
        // The commit callback is empty, so neighbouring rows are not explicitly rebound here. Only
        // rows the diff reports as new or changed get bound.
        submitList(result.toList()) { }
    }

    // 이전 메시지들을 목록 앞쪽에 추가
    fun submitLocalMessages(messages: List<ChatMessageViewItem>) {
        // An empty batch does nothing. A batch whose messages are all invalid still resubmits the
        // same contents.
        if (messages.isNotEmpty()) {
            val chatDataList = arrayListOf<ChatData>()
            for (message in messages) {
                if (Extension.isValidCustomMessage(message)) {
                    chatDataList.add(ChatData(false, null, message, null, null))
                }
            }
            // The whole filtered batch is inserted at index 0 in its given order. For example,
            // loaded [m5, m6] plus a batch [m3, m4] becomes [m3, m4, m5, m6].
            localMessages.addAll(0, chatDataList)
            val insertList = localMessages
            val askList = this.askList
            val result = askList.plus(insertList)
            submitList(result.toList()) { }
        }
    }

    /**
     * Removes only the first answering placeholder found in `askList`. The list is resubmitted
     * only when one existed.
     */
    fun removeAskAnswering() {
        val list = askList
        val index = list.indexOfFirst { it.askAnswering }
        if (index != -1) {
            askList.removeAt(index)
            val insertList = localMessages
            val askList = this.askList
            val result = askList.plus(insertList)
            submitList(result.toList())

        }
    }

    fun addAskAnswering() {
        // Holds at most one placeholder. A second call while one is present changes nothing.
        val askCnt = askList.filter { it.askAnswering }
        if (askCnt.isEmpty()) {
            // The placeholder has no base message, so the diff matches it by a null requestId. Row
            // clicks do nothing for it, because the click handlers need a base message.
            askList.add(ChatData(false, null, null, null, null, true))
            val askList = this.askList
            val insertList = localMessages
            val result = askList.plus(insertList)
            submitList(result.toList())
        }
    }

    fun removeMessage(messageId: Long) {
        // Only the first loaded message with this id is removed. Pending entries in `askList` are
        // not searched.
        val index = localMessages.indexOfFirst { it.baseMessage?.messageId == messageId }
        if (index != -1) {
            localMessages.removeAt(index)
            // index counts within localMessages, so askList.size is added for the adapter
            // position. The callback runs after the diff is applied and rebinds that slot, so the
            // row that moved up recomputes its group edges and date divider.
            val position = askList.size + index
            submitList(askList.plus(localMessages)) {
                if (position < itemCount) {
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * A null or empty id list is a no-op. Otherwise every loaded message whose id is in the list
     * is removed, then the combined list is resubmitted.
     */
    fun removeMessages(messageIds: List<Long>?) {
        if (!messageIds.isNullOrEmpty()) {
            localMessages.removeAll { it.baseMessage?.messageId in messageIds }
            refreshList()
        }
    }

    /**
     * Turns a pending entry into a delivered one. The first `askList` entry with the same
     * requestId is removed, then the message is appended to the loaded list if valid.
     */
    fun replaceMessage(message: ChatMessageViewItem) {
        val list = askList
        val index = list.indexOfFirst { it.baseMessage?.requestId == message.requestId }
        if (index != -1) {
            askList.removeAt(index)
        }

        // Even when the message fails validation, the pending entry is still gone and the list is
        // resubmitted without it.
        if (Extension.isValidCustomMessage(message)) {
            val ChatData = ChatData(false, null, message, null, null)
            localMessages.add(ChatData)
        }
        val insertList = localMessages
        val askList = this.askList
        val result = askList.plus(insertList)
        submitList(result.toList())
    }

    /**
     * Scans the loaded list and returns the last message with this id, or null if none matches.
     * Pending entries are never returned.
     */
    fun getCallMessageByMessageId(id: Long): ChatData? {
        val list = arrayListOf<ChatData>()
        localMessages.forEach {
            if (it.baseMessage?.messageId == id) {
                list.add(it)
            }
        }
        return list.lastOrNull()
    }

    /**
     * Resubmits the current combined list with no commit callback.
     */
    fun refreshList() {
        submitList(askList.plus(localMessages))
    }

    /**
     * Replaces base messages in place for ids that are already loaded. Ids not found are ignored,
     * and a null or empty list does nothing.
     */
    fun updateMessages(messages: List<ChatMessageViewItem>?) {
        if (!messages.isNullOrEmpty()) {
            // Maps each messageId to its index in the loaded list. With duplicate ids, `toMap`
            // keeps the later index, so only the last copy is updated.
            val indexMap = this.localMessages.mapIndexed { index, it ->
                it.baseMessage?.messageId to index
            }.toMap()

            val updated = mutableListOf<Int>()
            for (message in messages) {
                val index = indexMap[message.messageId]
                if (index != null) {
                    // The same `ChatData` object sits in both the old and the new snapshot. After
                    // this mutation, the diff compares the object to itself and sees no change,
                    // which is why the callback below notifies explicitly.
                    this.localMessages[index].baseMessage = message
                    updated.add(index)
                }
            }
            submitList(askList.plus(localMessages)) {
                // Loaded index plus `askList.size` gives the adapter position. For example, with 2
                // pending rows and updated index 5, position 7 is rebound.
                updated.forEach { notifyItemChanged(askList.size + it) }
            }
        }
    }

    // 다음 메시지와 보낸 사람 또는 시각이 다르면 묶음의 마지막
    fun isLastOfGroup(position: Int, item: ChatMessageViewItem?): Boolean {
        // The last row always ends its group. Otherwise the next row in `currentList` decides.
        if (position != itemCount - 1) {
            val next = getItem(position + 1)
            // An uploading file row following this one (it has `fileMessageData`) always closes
            // the group.
            if (next.fileMessageData == null) {
                if (next.baseMessage?.sender?.userId == item?.sender?.userId) {
                    val nextTime = next.baseMessage?.createdAt?.toMinuteKey(Locale.getDefault())
                    val itemTime = item?.createdAt?.toMinuteKey(Locale.getDefault())
                    // Same sender: the group ends only if the minute keys differ. For example,
                    // 10:15 followed by 10:15 gives false, while 10:15 followed by 10:16 gives
                    // true.
                    return nextTime != itemTime
                }
                // A different sender, including a next row with no base message, ends the group.
                return true
            }
        }
        return true
    }

    // 날짜 구분선을 설정하고, 이전 메시지와 보낸 사람 또는 시각이 다르면 true 를 반환
    fun isFirstOfGroup(
        position: Int,
        item: ChatMessageViewItem?,
        layoutDate: ViewGroup,
        textDate: TextView
    ): Boolean {
        // The first row has no previous row, so it never shows a divider and always starts a
        // group.
        if (position == 0) {
            layoutDate.visibility = View.GONE
            return true
        }
        val prev = getItem(position - 1)
        // Compares against the previous row in `currentList`. A previous row without a base
        // message, such as the answering placeholder, has a null userId and so differs from any
        // real sender.
        var isFirst = prev.baseMessage?.sender?.userId != item?.sender?.userId
        if (!isFirst) {
            val prevTime = prev.baseMessage?.createdAt?.toMinuteKey(Locale.getDefault())
            val itemTime = item?.createdAt?.toMinuteKey(Locale.getDefault())
            isFirst = prevTime != itemTime
        }
        // The divider shows when the calendar day changes. A missing `createdAt` on either side is
        // compared as 1L, so a row after a placeholder with no base message gets a divider unless
        // it falls on that same day.
        layoutDate.visibility =
            if ((prev.baseMessage?.createdAt ?: 1L).toDateKey() != (item?.createdAt ?: 1L).toDateKey()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The date text is set even when the divider stays hidden. Visibility alone decides
        // whether it shows.
        textDate.text = item?.createdAt?.toDateText(Locale.getDefault())
        return isFirst
    }

    /**
     * Star senders other than the circle creator get a label prefix drawn as a rounded badge.
     * Everyone else gets the plain nickname, or an empty string when there is none.
     */
    fun getSenderName(item: ChatMessageViewItem?): SpannableStringBuilder {
        if (item?.sender?.type == "STAR") {
            if (CircleActivity.circleInfo.creatorId != item?.sender?.userId) {
                val string = context.getString(R.string.p00282)
                // The name begins with the label, so `start` below is 0 and `end` is the label's
                // length.
                val name = "$string ${item?.sender?.nickname ?: ""}"
                val builder = SpannableStringBuilder(name)
                val start = name.indexOf(string)
                val end = string.length + start
                if (start != -1) {
                    val application = BrowserApplication.instance
                    val color = application.getColor(R.color.always_lightgrey030_a)
                    val textColor = application.getColor(R.color.light_mode_text_tertiary_a)
                    // The badge span covers only the label characters. The space and the nickname
                    // after it keep the view's normal style.
                    builder.setSpan(
                        RoundedBackgroundSpan(
                            color,
                            textColor,
                            Extension.spToPx(application, 10),
                            Extension.dpToPx(application, 4.0),
                            Extension.dpToPx(application, 1.0),
                            Extension.dpToPx(application, 10.0).toFloat()
                        ),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                return builder
            }
        }
        // Also reached for a null item, which yields an empty builder.
        return SpannableStringBuilder(item?.sender?.nickname ?: "")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder is marked not recyclable for the rest of its life. It is dropped instead of
        // reused once it leaves the screen, so views set in a previous bind do not carry over to
        // another item.
        holder.setIsRecyclable(false)

        if (position > 0) {
            val baseMessage = currentList[position].baseMessage
            if (baseMessage != null) {
                val date = baseMessage.createdAt
                val prevDate = currentList[position - 1].baseMessage?.createdAt ?: 0L

                val formatter = SimpleDateFormat("MMdd")
                val format1 = formatter.format(Date(date))
                val format2 = formatter.format(Date(prevDate))
                val isEnable = format1 == format2
            }
        }

        // Dispatches on the concrete holder class. Each bind receives the item from `currentList`
        // and its position for the neighbour checks.
        when (holder) {
            is ChatViewHolder -> {
                holder.bind(currentList[position], position)

            }

            is ImageViewHolder -> {
                holder.bind(currentList[position], position)
            }

            is AskViewHolder -> {
                holder.bind(currentList[position], position)
            }

            is AskAnsweringViewHolder -> {
                holder.bind(currentList[position], position)
            }
        }
    }

    // VIEW_TYPE_CHAT 타입인 viewHolder
    inner class ChatViewHolder(
        val binding: FragmentCircleStarChatRowBinding
    ) : BaseViewHolder(binding) {
        init {
            val params = binding.tvCircleChatAdmin.layoutParams
            params as ConstraintLayout.LayoutParams
            // The bubble's maximum width is 8/10 of the screen width minus 64dp, computed with
            // integer division. For example, a 1080px screen at 3x density: (1080 − 192) / 10 =
            // 88, then 88 × 8 = 704px.
            params.matchConstraintMaxWidth =
                (Extension.getScreenWidth(context) - Extension.dpToPx(context, 64.0)) / 10 * 8
            binding.tvCircleChatAdmin.layoutParams = params

            // The item is looked up at tap time through `bindingAdapterPosition`, so the handler
            // follows whatever the row currently shows. Returning true consumes the long press.
            binding.tvMessage.setOnLongClickListener { view ->
                longClickListener.onItemLongClick(
                    currentList[bindingAdapterPosition],
                    view
                )
                true
            }
            binding.tvTranslate.setOnClickListener {
                // One tap toggles translation for the whole adapter, not just this row.
                // `notifyDataSetChanged` rebinds every row so buttons and texts follow the new
                // state.
                translateEnabled = !translateEnabled
                notifyDataSetChanged()
            }
        }

        /**
         * Draws a text or emoticon message, its group header, an optional translation and an
         * optional quoted reply. It exits early at the points where nothing further applies.
         */
        fun bind(data: ChatData, position: Int) {
            val baseMessage = data.baseMessage
            Extension.log("message = $baseMessage")
            binding.imgEmoticon.visibility = View.GONE
            var message = baseMessage?.message ?: ""
            // Emoticon messages carry JSON in the message field. Its text replaces the raw message
            // shown in the bubble, and its image goes into `imgEmoticon`.
            if (baseMessage?.customType?.uppercase(Locale.ROOT) == GlobalConfig.emoticonCustomType) {
                val emoticon = Gson().fromJson(
                    baseMessage?.message,
                    EmoticonMessageData::class.java
                ) as EmoticonMessageData
                message = emoticon.message
                // Tapping the emoticon forwards to the row's own click. Its long press goes to the
                // row's long-click listener.
                binding.imgEmoticon.setOnLongClickListener { view ->
                    longClickListener.onItemLongClick(currentList[bindingAdapterPosition], view)
                    true
                }
                binding.imgEmoticon.setOnClickListener { itemView.performClick() }
                binding.imgEmoticon.visibility = View.VISIBLE
                // A webp item is loaded as a `Drawable` into a custom target so its animation can
                // be controlled. Other items load the plain image straight into the view.
                if (emoticon.item.webp != null) {
                    val options = Glide.with(context).`as`(Drawable::class.java).skipMemoryCache(true)
                    Extension.applyImageSize(options, 240).load(emoticon.item.webp)
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                val boundPos = bindingAdapterPosition
                                // The load finishes asynchronously. The drawable is applied only
                                // if the row still shows the same messageId; a row with no
                                // position drops the result.
                                if (boundPos == RecyclerView.NO_POSITION || currentList[boundPos].baseMessage?.messageId != baseMessage?.messageId) return
                                binding.imgEmoticon.setImageDrawable(resource)
                                // Animated webp plays a fixed number of loops from `GlobalConfig`,
                                // then starts explicitly because a custom target does not start
                                // it.
                                if (resource is WebpDrawable) {
                                    resource.setLoopCount(GlobalConfig.webpLoopCount)
                                    resource.start()
                                }
                            }
                        })
                } else {
                    Glide.with(context).load(emoticon.item.img).into(binding.imgEmoticon)
                }
            }

            val isFirst = isFirstOfGroup(position, baseMessage, binding.layoutDate, binding.textDate)
            val isLast = isLastOfGroup(position, baseMessage)
            // The translate button appears only on the last row of a group, and only while
            // translation is on.
            binding.tvTranslate.isVisible = translateEnabled && isLast
            // Profile image, name and time are filled only for the first row of a group. On other
            // rows they are hidden just below.
            if (isFirst) {
                Glide.with(context).load(baseMessage?.sender?.profileUrl).into(binding.imgStarProfile)
                binding.textStarName.text = getSenderName(baseMessage)
                binding.textTime.text = baseMessage?.createdAt?.toTimeText(Locale.getDefault())
                binding.imgStarProfile.setOnClickListener { view ->
                    if (baseMessage != null) {
                        clickListener.onItemClick(baseMessage, view)
                    }
                }
            }
            binding.imgStarProfile.isVisible = isFirst
            binding.layoutStarName.isVisible = isFirst
            binding.textTime.isVisible = isFirst

            // The profile's top margin is 12dp only on a group's first row. The bubble below gets
            // 6dp. Later rows in a group sit flush with 0.
            val profileParams = binding.imgStarProfile.layoutParams as ConstraintLayout.LayoutParams
            profileParams.setMargins(
                profileParams.leftMargin,
                if (isFirst) Extension.convertDpToPx(12) else 0,
                profileParams.rightMargin,
                profileParams.bottomMargin
            )
            binding.imgStarProfile.layoutParams = profileParams

            val messageParams = binding.tvCircleChatAdmin.layoutParams as ConstraintLayout.LayoutParams
            messageParams.setMargins(
                messageParams.leftMargin,
                if (isFirst) Extension.convertDpToPx(6) else Extension.convertDpToPx(0),
                messageParams.rightMargin,
                messageParams.bottomMargin
            )
            binding.tvCircleChatAdmin.layoutParams = messageParams

            binding.tvMessage.text = message
            // Translation replaces the bubble text asynchronously. The original text stays visible
            // until the result arrives.
            if (translateEnabled) {
                val translateManager = TranslateManager.getInstance()
                val targetCode = TranslateManager.targetCode
                // A message without a base message or id is passed as id 0.
                val messageId = baseMessage?.messageId ?: 0L
                val originText = message
                // 원문 언어를 판별한 뒤 번역 (translate identifies the language itself)
                translateManager.translate(targetCode, originText, messageId as Any?) { result ->
                            if (data.baseMessage?.messageId == baseMessage?.messageId) {
                                // The callback writes only if this `ChatData` still holds a
                                // message with the same id as at bind time. A base message swapped
                                // in by `updateMessages` in the meantime discards the result.
                                binding.tvMessage.text = (result as TranslateManager.ResultTOrError<*>).translatedText
                            }
                        }
            }

            binding.tvCircleChatAdmin.visibility = View.VISIBLE
            binding.tvMessage.visibility = View.VISIBLE
            // An empty text hides the text view. The bubble itself stays only if a quoted reply
            // still needs it.
            if (message.isEmpty()) {
                binding.tvMessage.visibility = View.GONE
                if (baseMessage?.parentMessage == null) {
                    binding.tvCircleChatAdmin.visibility = View.GONE
                }
            }
            // Without a parent message there is no quote to show. Reply views are hidden and
            // binding ends here.
            if (baseMessage?.parentMessage == null) {
                binding.layoutReply.visibility = View.GONE
                return
            }

            var replyMessage = baseMessage.parentMessage?.message
            // An emoticon parent is quoted with its text, or with a fallback string when the text
            // is empty, plus its image.
            if (baseMessage.parentMessage?.customType?.uppercase(Locale.ROOT) == GlobalConfig.emoticonCustomType) {
                val emoticon = Gson().fromJson(
                    baseMessage.parentMessage?.message,
                    EmoticonMessageData::class.java
                ) as EmoticonMessageData
                replyMessage = emoticon.message
                if (replyMessage.isNullOrEmpty()) {
                    replyMessage = BrowserApplication.instance.getString(R.string.p00177)
                }
                binding.imgReply.visibility = View.VISIBLE
                Glide.with(context).load(emoticon.item.img).into(binding.imgReply)
            } else if (baseMessage.parentMessage?.customType?.uppercase(Locale.ROOT) == GlobalConfig.fileCustomType) {
                // A file parent is quoted with its caption, or with a fallback string when the
                // caption is empty, plus a thumbnail with 4dp rounded corners.
                val fileData = Gson().fromJson(
                    baseMessage.parentMessage?.message,
                    FileMessageData::class.java
                ) as FileMessageData
                replyMessage = fileData.message
                if (replyMessage.isNullOrEmpty()) {
                    replyMessage = BrowserApplication.instance.getString(R.string.p00216)
                }
                binding.imgReply.visibility = View.VISIBLE
                Glide.with(context).load(fileData.item?.url ?: "")
                    .transform(CenterCrop(), RoundedCorners(Extension.dpToPx(context, 4.0)))
                    .into(binding.imgReply)
            }

            binding.layoutReply.visibility = View.VISIBLE
            // Non-null here, because the null case returned above.
            val parent = baseMessage.parentMessage!!
            val isStar = parent.sender?.type == "STAR"
            // A parent that is itself a reply gets a prefix word in front of the reply label.
            val prefix = if (parent.parentMessage != null) "reply_icon " else ""
            val replyName: String
            val starIcon: String?
            if (isStar) {
                val string = BrowserApplication.instance.getString(R.string.p00176)
                // For a star parent, a three-character marker follows the nickname. The marker is
                // later replaced by the star icon span.
                replyName = prefix + String.format(string, "${parent.sender?.nickname} ^\$@ ")
                starIcon = "^\$@"
            } else {
                val string = BrowserApplication.instance.getString(R.string.p00176)
                replyName = prefix + String.format(string, parent.sender?.nickname)
                starIcon = null
            }
            val builder = SpannableStringBuilder(replyName)
            // The marker search starts one character past where the nickname starts, so that a
            // match inside the nickname's first character is skipped.
            var searchStart = 0
            val nickname = parent.sender?.nickname
            if (nickname != null) {
                val start = replyName.indexOf(nickname)
                val end = replyName.length
                if (start != -1) {
                    searchStart = start + 1
                    val color = BrowserApplication.instance.getColor(R.color.light_mode_text_tertiary_a)
                    // The colour and semibold spans run from 0 to the end of the label, covering
                    // the prefix too. The nickname's position only decides whether the spans are
                    // applied.
                    builder.setSpan(ForegroundColorSpan(color), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val typeface = Typeface.create(
                        ResourcesCompat.getFont(BrowserApplication.instance, R.font.pretendard_semibold),
                        Typeface.NORMAL
                    )
                    builder.setSpan(TypefaceSpan(typeface), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            if (starIcon != null) {
                // The icon span covers exactly the marker's characters. If the marker is not
                // found, it stays as plain text.
                val start = replyName.indexOf(starIcon, searchStart)
                val end = starIcon.length + start
                if (start != -1) {
                    val drawable = BrowserApplication.instance.getDrawable(R.drawable.icon_circle_star)
                    if (drawable != null) {
                        // Bounds must be set before the drawable is used in a span, or it would
                        // draw with zero size.
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        drawable.setTintList(
                            ColorStateList.valueOf(
                                BrowserApplication.instance.getColor(R.color.light_mode_text_tertiary_a)
                            )
                        )
                        builder.setSpan(CenterImageSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            binding.textReplyName.text = builder
            binding.textReplyMessage.text = replyMessage

            // Only a star parent's quoted text can be translated. Other parents show the quote
            // text as is.
            if (baseMessage.parentMessage?.sender?.type == "STAR") {
                // A finished translation stored on `replyParent` is shown. Until then, the
                // original quote text is shown.
                binding.textReplyMessage.text =
                    if (translateEnabled && data.replyParent?.isMsgTranslate == true) {
                        data.replyParent?.msgTranslate
                    } else {
                        replyMessage
                    }
                if (translateEnabled) {
                    // A parent whose translation is finished or not flagged false is not requested
                    // again. This also ends the second bind that follows a successful translation.
                    if (data.replyParent != null && data.replyParent?.isMsgTranslate != false) {
                        return
                    }
                    // The first bind creates an empty record marked not-yet-translated.
                    // `downloadModel` receives that record to fill in.
                    if (data.replyParent == null) {
                        data.replyParent = ChatData.ReplyParent(null, false)
                    }
                    val replyParent = data.replyParent
                    if (replyParent != null) {
                        TranslateManager.getInstance().downloadModel(
                            TranslateManager.targetCode,
                            replyMessage ?: "",
                            replyParent
                        ) {
                            // When the record reports success, the row is rebound. That bind shows
                            // `msgTranslate` and returns at the check above without requesting
                            // again.
                            if (data.replyParent?.isMsgTranslate == true) {
                                notifyItemChanged(bindingAdapterPosition)
                            }
                        }
                        return
                    }
                }
            }
        }
    }

    // VIEW_TYPE_IMAGE 타입인 viewHolder
    inner class ImageViewHolder(
        val binding: FragmentCircleStarChatImageRowBinding
    ) : BaseViewHolder(binding) {

        /**
         * Draws either a sent file message (it has a base message) or a local upload (only
         * `fileMessageData`). A row with both uses the sent path, and a row with neither only
         * hides the overlay.
         */
        fun bind(data: ChatData, position: Int) {
            // The overlay frame is hidden by default. Only the upload branch below turns it on.
            binding.frameLayout.visibility = View.GONE
            val baseMessage = data.baseMessage
            if (baseMessage != null) {
                val isFirst = isFirstOfGroup(position, baseMessage, binding.layoutDate, binding.textDate)
                val isLast = isLastOfGroup(position, baseMessage)
                binding.tvTranslate.isVisible = translateEnabled && isLast
                if (isFirst) {
                    Glide.with(context).load(baseMessage.sender?.profileUrl).into(binding.imgStarProfile)
                    binding.textStarName.text = getSenderName(baseMessage)
                    binding.textTime.text = baseMessage.createdAt.toTimeText(Locale.getDefault())
                    // Sent images hand the profile tap to an `ActionClickListener` built with the
                    // adapter, the message and a fixed code.
                    binding.imgStarProfile.setOnClickListener(ActionClickListener(this@CircleStarChatAdapter, baseMessage, 7))
                }
                binding.imgStarProfile.isVisible = isFirst
                binding.layoutStarName.isVisible = isFirst
                binding.textTime.isVisible = isFirst

                val profileParams = binding.imgStarProfile.layoutParams as ConstraintLayout.LayoutParams
                profileParams.setMargins(
                    profileParams.leftMargin,
                    if (isFirst) Extension.convertDpToPx(12) else 0,
                    profileParams.rightMargin,
                    profileParams.bottomMargin
                )
                binding.imgStarProfile.layoutParams = profileParams

                val imageParams = binding.imgThumbnail.layoutParams as ConstraintLayout.LayoutParams
                imageParams.setMargins(
                    imageParams.leftMargin,
                    if (isFirst) Extension.convertDpToPx(6) else Extension.convertDpToPx(0),
                    imageParams.rightMargin,
                    imageParams.bottomMargin
                )
                binding.imgThumbnail.layoutParams = imageParams

                // The sent message's text is file JSON. Its width and height size the thumbnail
                // when both are present; otherwise the layout's size stays.
                val fileData = Gson().fromJson(baseMessage.message, FileMessageData::class.java) as FileMessageData
                val width = fileData.item?.width
                if (width != null) {
                    val height = fileData.item?.height
                    if (height != null) {
                        // `getImageViewSize` turns the source dimensions into the view size, after
                        // converting them to `Int`.
                        val size = Extension.getImageViewSize(width.toInt(), height.toInt())
                        val sizeParams = binding.imgThumbnail.layoutParams as ConstraintLayout.LayoutParams
                        sizeParams.width = size.width
                        sizeParams.height = size.height
                        binding.imgThumbnail.layoutParams = sizeParams
                    }
                }
                // A missing url loads an empty string into the view. Corners are rounded at 16dp
                // after a center crop.
                Glide.with(context).load(fileData.item?.url ?: "")
                    .transform(CenterCrop(), RoundedCorners(Extension.convertDpToPx(16)))
                    .into(binding.imgThumbnail)
                return
            }

            // 업로드 중인 파일 메시지
            val fileMessageData = data.fileMessageData
            // Upload rows never show a profile, name, time or translate button, and take zero top
            // margins whatever their neighbours are.
            if (fileMessageData != null) {
                binding.imgStarProfile.isVisible = false
                binding.layoutStarName.isVisible = false
                binding.textTime.isVisible = false
                binding.tvTranslate.isVisible = false

                val profileParams = binding.imgStarProfile.layoutParams as ConstraintLayout.LayoutParams
                profileParams.setMargins(
                    profileParams.leftMargin,
                    0,
                    profileParams.rightMargin,
                    profileParams.bottomMargin
                )
                binding.imgStarProfile.layoutParams = profileParams

                val imageParams = binding.imgThumbnail.layoutParams as ConstraintLayout.LayoutParams
                imageParams.setMargins(
                    imageParams.leftMargin,
                    Extension.convertDpToPx(0),
                    imageParams.rightMargin,
                    imageParams.bottomMargin
                )
                binding.imgThumbnail.layoutParams = imageParams

                val width = fileMessageData.item?.width
                if (width != null) {
                    val height = fileMessageData.item?.height
                    if (height != null) {
                        val size = Extension.getImageViewSize(width.toInt(), height.toInt())
                        val sizeParams = binding.imgThumbnail.layoutParams as ConstraintLayout.LayoutParams
                        sizeParams.width = size.width
                        sizeParams.height = size.height
                        binding.imgThumbnail.layoutParams = sizeParams
                    }
                }
                // The overlay frame is shown only for upload rows.
                binding.frameLayout.visibility = View.VISIBLE
                Glide.with(context).load(fileMessageData.item?.url ?: "")
                    .transform(CenterCrop(), RoundedCorners(Extension.convertDpToPx(16)))
                    .into(binding.imgThumbnail)
                return
            }
        }
    }

    /**
     * Shared by all row holders. Whole-row click and long-click handlers are installed once at
     * creation and look the item up at tap time.
     */
    abstract inner class BaseViewHolder(
        binding: ViewDataBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Rows without a base message, such as placeholders and uploads, ignore plain clicks.
            itemView.setOnClickListener { view ->
                currentList[bindingAdapterPosition].baseMessage?.let {
                    clickListener.onItemClick(it, view)
                }
            }
            // Long clicks pass the whole `ChatData`, so they fire even for rows without a base
            // message. Returning true stops a click from following the long press.
            itemView.setOnLongClickListener {
                longClickListener.onItemLongClick(currentList[bindingAdapterPosition], it)
                true
            }

            with(Extension) {
                // `setOnSafeClickListener` is called through `Extension` as the receiver. It
                // reports the whole row view instead of the tapped view.
                itemView.setOnSafeClickListener {
                    currentList[bindingAdapterPosition].baseMessage?.let { clickListener.onItemClick(it, itemView) }
                }
            }
        }


    }

    /**
     * Receives a message, not the row wrapper, so it is only called for rows that have a base
     * message.
     */
    interface OnItemClickListener {
        fun onItemClick(item: ChatMessageViewItem, view: View)
    }

    /**
     * Receives the full row data, including rows with no base message.
     */
    interface OnItemLongClickListener {
        fun onItemLongClick(item: ChatData, view: View)
    }

    // VIEW_TYPE_ASK 타입인 viewHolder
    inner class AskViewHolder(
        val binding: FragmentCircleStarChatAskRowBinding
    ) : BaseViewHolder(binding) {

        /**
         * Draws a question and answer parsed from the message JSON. It applies group header rules
         * like the other rows and a background gradient chosen by id.
         */
        fun bind(data: ChatData, position: Int) {
            val baseMessage = data.baseMessage
            if (baseMessage != null) {
                val isFirst = isFirstOfGroup(position, baseMessage, binding.layoutDate, binding.textDate)
                val isLast = isLastOfGroup(position, baseMessage)
                binding.tvTranslate.isVisible = translateEnabled && isLast
                if (isFirst) {
                    Glide.with(context).load(baseMessage.sender?.profileUrl).into(binding.imgStarProfile)
                    binding.textStarName.text = getSenderName(baseMessage)
                    binding.textTime.text = baseMessage.createdAt.toTimeText(Locale.getDefault())
                    binding.imgStarProfile.setOnClickListener(ActionClickListener(this@CircleStarChatAdapter, baseMessage, 7))
                }
                binding.imgStarProfile.isVisible = isFirst
                binding.layoutStarName.isVisible = isFirst
                binding.textTime.isVisible = isFirst

                val profileParams = binding.imgStarProfile.layoutParams as ConstraintLayout.LayoutParams
                profileParams.setMargins(
                    profileParams.leftMargin,
                    if (isFirst) Extension.convertDpToPx(12) else 0,
                    profileParams.rightMargin,
                    profileParams.bottomMargin
                )
                binding.imgStarProfile.layoutParams = profileParams

                val wrapperParams = binding.llAsk.layoutParams as ConstraintLayout.LayoutParams
                wrapperParams.setMargins(
                    wrapperParams.leftMargin,
                    if (isFirst) Extension.convertDpToPx(6) else Extension.convertDpToPx(0),
                    wrapperParams.rightMargin,
                    wrapperParams.bottomMargin
                )
                binding.llAsk.layoutParams = wrapperParams

                // The message body is `AskMessageData` JSON. Both question and answer are read
                // from it, with empty strings standing in for missing messages.
                val askData = Gson().fromJson(baseMessage.message, AskMessageData::class.java) as AskMessageData
                Glide.with(context).load(askData.question.user?.avatarImgPath ?: "").circleCrop()
                    .into(binding.askProfile)
                binding.tvAskName.text = context.getString(R.string.p00267)
                binding.tvAskMessage.text = askData.question.message ?: ""
                binding.textMessage.text = askData.answer.message ?: ""
                // The answer text is hidden while the answer is empty.
                binding.textMessage.isVisible = !askData.answer.message.isNullOrEmpty()
                // This profile block shows when the asker is a star, or when the asker's id
                // matches the current stage user's id.
                binding.llAskMeProfile.isVisible =
                    askData.question.user?.type == "STAR" ||
                        askData.question.user?.id == CircleActivity.webStageInfo?.user?.id

                // A star asker who is not the current user gets a styled title with a star icon,
                // replacing the default asker name set above.
                if (askData.question.user?.type == "STAR" &&
                    askData.question.user?.id != CircleActivity.webStageInfo?.user?.id
                ) {
                    SendbirdChat.currentUser?.userId
                    val string = context.getString(R.string.p00268)
                    val title = String.format(string, (askData.question.user?.nickname ?: "") + " ^\$@ ")
                    // A string's index in itself is 0. So the colour and font spans cover the
                    // whole title.
                    val start = title.indexOf(title)
                    val end = title.length + start
                    val builder = SpannableStringBuilder(title)
                    val color = BrowserApplication.instance.getColor(R.color.light_mode_text_primary)
                    builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val typeface = Typeface.create(
                        ResourcesCompat.getFont(BrowserApplication.instance, R.font.pretendard_semibold),
                        Typeface.NORMAL
                    )
                    builder.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The marker is looked up from index 1 onward. `iconEnd` adds the marker's
                    // three characters.
                    val iconStart = title.indexOf("^\$@", start + 1)
                    val iconEnd = iconStart + 3
                    if (iconStart != -1) {
                        val drawable = BrowserApplication.instance.getDrawable(R.drawable.icon_circle_star)
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                            drawable.setTintList(
                                ColorStateList.valueOf(
                                    BrowserApplication.instance.getColor(R.color.light_mode_text_primary_a)
                                )
                            )
                            builder.setSpan(
                                CenterImageSpan(drawable),
                                iconStart,
                                iconEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    binding.tvAskName.text = builder
                }

                // A question without a gradient id uses id "1".
                val gradientImage = askData.question.gradientImage ?: "1"
                // The first preset with a matching id sets both colours. `Color.parseColor` throws
                // `IllegalArgumentException` on an unparseable value. With no match, or an empty
                // preset list, the view keeps its existing colours.
                for (gradient in askGradientList) {
                    if (gradient.id == gradientImage) {
                        binding.gradientView.setStart(Color.parseColor(gradient.start))
                        binding.gradientView.setEnd(Color.parseColor(gradient.end))
                        return
                    }
                }
            }
        }
    }

    // VIEW_TYPE_ASK_ANSWERING 타입인 viewHolder
    inner class AskAnsweringViewHolder(
        val binding: FragmentCircleStarChatAskAnsweringRowBinding
    ) : BaseViewHolder(binding) {

        /**
         * Ignores the row data. It always shows the circle creator's avatar, circle-cropped.
         */
        fun bind(data: ChatData, position: Int) {
            Glide.with(context).load(CircleActivity.circleInfo.creator.avatarImgPath).circleCrop()
                .into(binding.profileImage)
        }
    }

    /**
     * Removes the first uploading entry in `askList` whose file url equals `filePath`. A missing
     * url is compared as an empty string. With no match, nothing is resubmitted.
     */
    fun fileUrlNoticed(filePath: String) {
        val list = askList
        val index = list.indexOfFirst {
            (it.fileMessageData?.item?.url ?: "") == filePath
        }
        if (index != -1) {
            askList.removeAt(index)
            val insertList = localMessages
            val askList = this.askList
            val result = askList.plus(insertList)
            submitList(result.toList())
        }
    }
}
