/*
 * Shows a chat channel's messages and a notice row in a RecyclerView through ListAdapter's
 * diffing. Callers change the mutable items list through prependItems, setItems, deleteMessages or
 * updateItems, each of which ends in submitItems. submitItems builds a fresh list of previousItems
 * followed by items and hands it to submitList. ListAdapter compares that list against the shown
 * snapshot using diffCallback, and click handlers read rows from that snapshot (currentList), not
 * from items. Binding builds styled text in buildMessageSpannable from color resource ids that
 * updateColors replaces, and updateColors then rebinds every row so the new colors take effect.
 */
package com.elrivan.bstage.browser.ui.circle

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.FragmentCircleChatNoticeRowBinding
import com.elrivan.bstage.browser.databinding.FragmentCircleChatRowBinding
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.browser.ui.circle.utils.CircleExtension
import com.elrivan.bstage.browser.ui.model.ChatData
import com.elrivan.bstage.sdk.core.common.CenterImageSpan
import com.elrivan.bstage.sdk.core.common.RoundedBackgroundSpan
import com.elrivan.bstage.sdk.core.ui.model.AskMessageData
import com.elrivan.bstage.sdk.core.ui.model.ChatMessageViewItemBase
import com.elrivan.bstage.sdk.core.ui.model.EmoticonMessageData
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.sendbird.android.SendbirdChat
import java.util.Locale

/**
 * activity is used for Glide requests and string lookups while binding. The click and long-click
 * listeners are attached to every holder in BaseViewHolder's init.
 */
class CircleChatAdapter(
    val activity: FragmentActivity,
    starUserId: String,
    val itemClickListener: OnItemClickListener,
    val itemLongClickListener: OnItemLongClickListener,
    onFailedItemClickListener: OnFailedItemClickListener
) :
    ListAdapter<ChatData, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The working list. Changing it alone does not change the screen; a later submitItems call
     * must copy it into a new submitted list.
     */
    val items = ArrayList<ChatData>()

    /** Open to the item click lambdas. */
    public override fun getItem(position: Int): ChatData = super.getItem(position)
    /**
     * Always placed ahead of items in each list that submitItems builds, so positions in
     * currentList count these entries first.
     */
    val previousItems = ArrayList<ChatData>()
    private val allMessagesSpan = HashMap<String, SpannableStringBuilder>()

    /**
     * Read by ChatViewHolder.bind to tint the reply icon: black for TypeNormal and white for every
     * other type.
     */
    var chatType: CircleChatFragment.CircleChatType = CircleChatFragment.CircleChatType.TypeNormal

    /**
     * These fields hold color resource ids, not ARGB ints. Each bind resolves them through
     * getColor, so a change made by updateColors shows up once rows are rebound.
     */
    private var monitorBackgroundColor: Int = R.color.always_lightgrey030_a
    private var monitorTextColor: Int = R.color.mode_text_tertiary
    private var starBackgroundColor: Int = R.color.always_lightgrey030_a
    private var starTextColor: Int = R.color.mode_text_tertiary
    private var primaryTextColor: Int = R.color.mode_text_primary
    private var nicknameTextColor: Int = R.color.mode_text_quaternary
    private var messageTextColor: Int = R.color.mode_text_primary
    private var noticeTextColor: Int = R.color.mode_text_secondary
    private var replyTextColor: Int = R.color.mode_text_secondary
    private var noticeBackgroundColor: Int = R.color.always_black006_a

    companion object {
        /**
         * A diff runs whenever submitList gets a list. Rows judged to be the same item but with
         * different contents are rebound; rows judged to be different items are removed and
         * inserted.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ChatData>() {

            // Sent messages are matched by message ID, pending ones by request ID.
            override fun areItemsTheSame(
                oldItem: ChatData, newItem: ChatData
            ) = if (oldItem.baseMessage?.messageId ?: 0L > 0 && newItem.baseMessage?.messageId ?: 0L > 0) {
                // Both ids are above zero, so both messages have a server id (null becomes 0L
                // through the elvis, which binds tighter than the comparison). For example, ids
                // 123 and 123 match even if the request ids differ.
                oldItem.baseMessage?.messageId == newItem.baseMessage?.messageId
            }
            else {
                // Reached when either side has no positive id, for example when a pending message
                // with id 0 is compared with one sent as 123. Two entries with no baseMessage both
                // give null here and so count as the same item.
                oldItem.baseMessage?.requestId == newItem.baseMessage?.requestId
            }

            // Only the text, the sender's nickname and updatedAt are compared. A change in any
            // other field of the message does not cause a rebind on its own.
            override fun areContentsTheSame(
                oldItem: ChatData, newItem: ChatData
            ) = oldItem.baseMessage?.message == newItem.baseMessage?.message && oldItem.baseMessage?.sender?.nickname == newItem.baseMessage?.sender?.nickname && oldItem.baseMessage?.updatedAt == newItem.baseMessage?.updatedAt
        }

        fun toChatData(message: ChatMessageViewItem): ChatData {
            // Wraps the view item as the third constructor argument, with the other arguments
            // fixed at false and null. updateItems later replaces it through copy(baseMessage =
            // ...).
            return ChatData(false, null, message, null)
        }
    }

    /**
     * 0 is own text, 1 is another user's text, 2 is own file, 3 is another user's file, and 4 is an
     * entry with no message, shown as the notice row. With no signed-in Sendbird user, every
     * message counts as another user's.
     */
    override fun getItemViewType(position: Int): Int {
        // The entry with no message (the newest page's load appends it) renders as the notice row.
        if (getItem(position).baseMessage == null) return 4

        // Reads Sendbird's current user on every call, so a sign-in or sign-out changes the view
        // types of rows that are bound later.
        val currentUser = SendbirdChat.currentUser
        if (currentUser != null) {
            return if (getItem(position).baseMessage?.sender?.userId == currentUser.userId) {
                if (getItem(position).baseMessage?.customType == GlobalConfig.instance.delegate.fileCustomType()) 2
                else 0
            } else {
                if (getItem(position).baseMessage?.customType == GlobalConfig.instance.delegate.fileCustomType()) 3
                else 1
            }
        } else {
            return if (getItem(position).baseMessage?.customType == GlobalConfig.instance.delegate.fileCustomType()) 3
            else 1
        }
    }

    /**
     * Adds older messages to the front, keeping their order. For example, items [c, d] plus
     * moreItems [a, b] become [a, b, c, d].
     */
    fun prependItems(moreItems: List<ChatMessageViewItem>, clearPreviousText: Runnable?) {
        // An empty input returns before submitting. A non-empty input whose messages all fail the
        // validity check still submits the unchanged list.
        if (moreItems.isEmpty()) return
        val newMessages = arrayListOf<ChatData>()
        for (msg in moreItems) {
            // Messages that Extension.isValidCustomMessage rejects are dropped and never reach the
            // list.
            if (!Extension.isValidCustomMessage(msg)) continue
            newMessages.add(toChatData(msg))
        }
        items.addAll(0, newMessages)
        submitItems(clearPreviousText)
    }

    /**
     * Despite the name, nothing is added here. Every entry whose messageId equals the messageId of
     * any incoming message is removed, and then the list is submitted.
     */
    fun setItems(
        moreItems: List<ChatMessageViewItem>?,
        clearPreviousTextClickListener: Runnable?
    ) {
        if (moreItems.isNullOrEmpty()) return
        // Checks each entry against every incoming message, so the work grows with the size of
        // items times the size of moreItems.
        items.removeAll { chatData ->
            moreItems.any { it.messageId == chatData.baseMessage?.messageId }
        }

        submitItems(clearPreviousTextClickListener)
    }

    /** The same removal by the deleted messages' ids. */
    fun deleteMessages(messageIds: List<Long>?, clearPreviousTextClickListener: Runnable?) {
        if (messageIds.isNullOrEmpty()) return
        // messageIds holds non-null Longs, so entries with no baseMessage (null id) are never
        // removed here.
        items.removeAll { chatData -> chatData.baseMessage?.messageId in messageIds }
        submitItems(clearPreviousTextClickListener)
    }

    /**
     * Removes up to 200 entries from the front of items, which are the oldest once prependItems
     * has put older pages there. With 500 entries, 300 remain; with 150, the list ends up empty.
     * previousItems is not touched, and no submit happens, so the screen changes only at the next
     * submitItems.
     */
    fun trimOldestItems() {
        val numItemsToTrim = 200
        for (i in 0 until numItemsToTrim) {
            if (items.size < 1) break
            if (items.size > 0) {
                items.removeAt(0)
            }
        }
    }

    /**
     * Builds one string of plain-text keys and the message, then finds each key in order and
     * covers it with a span. The keys are the reply placeholder, the own-user label, the monitor
     * label, the nickname and the star placeholder. Each search starts at lastIndex, the end of
     * the key found before it, so a label already styled is not found again. For example, a star
     * sender "Ann" with message "hi" gives "Ann", then the star placeholder between spaces, then "
     * hi".
     */
    fun buildMessageSpannable(
        message: ChatMessageViewItemBase,
        finalMessage: String,
        starCarrot: Boolean = false,
        carrotColor: Int = Color.GRAY,
        isTranslateText: Boolean = false,
    ): SpannableStringBuilder {

        var replyKey: String? = null
        var myKey: String? = null
        var monitorKey: String? = null
        // The star placeholder stays set only for STAR senders. The branches below null it for
        // everyone else, and the image span at the end is added only when it is still set.
        var starKey: String? = "^$@"

        val isStar = message.sender?.type == "STAR"
        var concat = ""

        // The placeholder text itself is never seen on screen, because the reply span below draws
        // an icon over exactly these characters.
        if (message.parentMessage != null) {
            replyKey = "reply_icon"
            concat = replyKey + " " + concat
        }

        // The own-user label is added for the signed-in user's own messages. It comes before the
        // nickname, so it is found first.
        if (message.sender?.userId == CircleExtension.getCurrentUserId()) {
            myKey = BrowserApplication.getAppContext().getString(R.string.p00093)
            concat += "$myKey "
        }

        // A sender whose type is STAR never gets the monitor label. If the check is true, isStar
        // is already false, so only MONITOR senders get it.
        if (!isStar && message.sender?.type == "MONITOR") {
            monitorKey = BrowserApplication.getAppContext().getString(R.string.p00094).toString()
            concat += "$monitorKey "
        }

        // The starCarrot format is the one used for reply previews. The nickname, plus the star
        // placeholder for STAR senders, goes into a format string, and finalMessage is left out
        // (see the check below).
        if (starCarrot) {
            if (isStar) {
                concat += String.format(
                    BrowserApplication.getAppContext().getString(R.string.p00176),
                    "${message.sender?.nickname} ${starKey} "
                )
            } else {
                concat += String.format(
                    BrowserApplication.getAppContext().getString(R.string.p00176),
                    message.sender?.nickname
                )
                starKey = null
            }
        } else {
            concat += "${message.sender?.nickname}"
            if (isStar) {
                concat += " $starKey "
            } else {
                starKey = null
            }
        }

        // finalMessage is appended only in the normal format. Reply previews pass an empty string
        // and append the parent text themselves.
        if (!starCarrot) concat += " $finalMessage"

        val spannableString = SpannableStringBuilder(concat)

        var lastIndex = 0

        // reply key span
        if (replyKey != null) {
            // Searches from the start because the reply placeholder is always the first key when
            // present.
            val replyKeyIndex = concat.indexOf(replyKey)
            val replyKeyEndIndex = replyKeyIndex + replyKey.length
            if (replyKeyIndex != -1) {
                lastIndex = replyKeyEndIndex

                val replyIcon =
                    BrowserApplication.getAppContext().getDrawable(R.drawable.ic_circle_chat_reply_small)
                replyIcon?.let {
                    it.apply {
                        // The icon has to have bounds before an image span can measure and draw
                        // it, so its intrinsic size is used.
                        setBounds(
                            0,
                            0,
                            intrinsicWidth,
                            intrinsicHeight,
                        )
                        // The tint follows primaryTextColor, or a fixed color resource when
                        // isTranslateText is true.
                        setTintList(ColorStateList.valueOf(BrowserApplication.getAppContext().getColor(if (isTranslateText) R.color.mode_text_primary_a else primaryTextColor)))
                    }
                    val imageSpan = CenterImageSpan(it)
                    spannableString.setSpan(
                        imageSpan, replyKeyIndex, replyKeyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        // my span
        if (myKey != null) {
            // Searching from lastIndex skips the reply placeholder, so text inside it cannot match
            // the label.
            val myKeyIndex = concat.indexOf(myKey, lastIndex)
            val myKeyEndIndex = myKeyIndex + myKey.length
            if (myKeyIndex != -1) {
                lastIndex = myKeyEndIndex

                // Shrinks the own-user label to three quarters of the text size. The rounded
                // background below uses the star background and text colors.
                val sizeSpan = RelativeSizeSpan(0.75f)

                spannableString.setSpan(
                    sizeSpan, myKeyIndex, myKeyEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.setSpan(
                    RoundedBackgroundSpan(
                        BrowserApplication.getAppContext().getColor(starBackgroundColor),
                        BrowserApplication.getAppContext().getColor(if (isTranslateText) R.color.mode_text_tertiary_a else starTextColor),
                        Extension.convertDpToPixelsFloat(BrowserApplication.getAppContext(), 10),
                        Extension.convertDpToPixels(BrowserApplication.getAppContext(), 4.0),
                        Extension.convertDpToPixels(BrowserApplication.getAppContext(), 1.0),
                        Extension.convertDpToPixels(BrowserApplication.getAppContext(), 10.0).toFloat()
                    ),
                    myKeyIndex,
                    myKeyEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // monitor span
        if (monitorKey != null) {
            // The monitor label starts its search after the own-user label, if one was found.
            val monitorKeyIndex = concat.indexOf(monitorKey, lastIndex)
            val monitorKeyEndIndex = monitorKeyIndex + monitorKey.length
            if (monitorKeyIndex != -1) {
                lastIndex = monitorKeyEndIndex

                spannableString.setSpan(
                    RoundedBackgroundSpan(
                        BrowserApplication.getAppContext().getColor(monitorBackgroundColor),
                        BrowserApplication.getAppContext().getColor(if (isTranslateText) R.color.mode_text_tertiary_a else monitorTextColor),
                        Extension.convertDpToPixelsFloat(BrowserApplication.getAppContext(), 10),
                        Extension.convertDpToPixels(BrowserApplication.getAppContext(), 4.0),
                        Extension.convertDpToPixels(BrowserApplication.getAppContext(), 1.0),
                        Extension.convertDpToPixels(BrowserApplication.getAppContext(), 10.0).toFloat()
                    ),
                    monitorKeyIndex,
                    monitorKeyEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // nick name span
        if (message.sender?.nickname != null) {
            // Finds the first occurrence of the nickname after the labels, so a nickname that also
            // appears inside the message text is matched at its earlier, prefix position.
            var nickIndex = concat.indexOf(message.sender!!.nickname!!, lastIndex)
            var nickIndexEndIndex = nickIndex + message.sender!!.nickname!!.length
            // with the carrot format the whole formatted text after the prefixes is highlighted
            if (starCarrot) {
                // In the carrot format the span runs from the end of the last label to the end of
                // the text. It therefore covers all the formatted text, and the -1 check below
                // always passes.
                nickIndexEndIndex = concat.length
                nickIndex = lastIndex
            }
            if (nickIndex != -1) {
                // lastIndex moves only one character past the start of the nickname, so the star
                // placeholder is searched for from inside the nickname onward.
                lastIndex = nickIndex + 1

                // guest
                if (!isStar && !starCarrot) {
                    // Other users' plain messages get only the nickname color, with no typeface
                    // change.
                    spannableString.setSpan(
                        ForegroundColorSpan(BrowserApplication.getAppContext().getColor(if (isTranslateText) R.color.mode_text_primary_a else nicknameTextColor)),
                        nickIndex, nickIndexEndIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // star or carrot
                else {
                    // carrotColor goes through getColor, so callers pass a color resource id, as
                    // bind does with replyTextColor. Star and carrot nicknames also get the
                    // semibold font.
                    spannableString.setSpan(
                        ForegroundColorSpan(BrowserApplication.getAppContext().getColor(if (starCarrot) carrotColor else if (isTranslateText) R.color.mode_text_primary_a else primaryTextColor)),
                        nickIndex, nickIndexEndIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        TypefaceSpan(
                            Typeface.create(
                                ResourcesCompat.getFont(BrowserApplication.getAppContext(),
                                    R.font.pretendard_semibold
                                ), Typeface.NORMAL
                            )
                        ), nickIndex, nickIndexEndIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        // starKey span
        if (starKey != null) {
            // The star icon uses the same tint choice as the nickname, so in a reply preview it
            // matches carrotColor.
            val starKeyIndex = concat.indexOf(starKey, lastIndex)
            val starKeyEndIndex = starKeyIndex + starKey.length
            if (starKeyIndex != -1) {
                val starIcon = BrowserApplication.getAppContext().getDrawable(R.drawable.icon_circle_star)
                starIcon?.let {
                    it.apply {
                        setBounds(
                            0,
                            0,
                            intrinsicWidth,
                            intrinsicHeight,
                        )
                        setTintList(ColorStateList.valueOf(BrowserApplication.getAppContext().getColor(if (starCarrot) carrotColor else if (isTranslateText) R.color.mode_text_primary_a else primaryTextColor)))
                    }
                    val imageSpan = CenterImageSpan(it)
                    spannableString.setSpan(
                        imageSpan, starKeyIndex, starKeyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return spannableString
    }

    fun submitItems(advanceNewList: Runnable?) {
        // Concatenation makes a new list each time, so later changes to items do not reach the
        // snapshot already submitted. Without a new list instance, ListAdapter would ignore the
        // submission because it is the same list.
        val newList = previousItems + items
        // The Runnable, if given, runs after the diff result has been applied to the shown list.
        submitList(newList, advanceNewList)
    }

    fun updateColors(
        monitorTextColor: Int,
        starTextColor: Int,
        primaryTextColor: Int,
        nicknameTextColor: Int,
        messageTextColor: Int,
        noticeTextColor: Int,
        replyTextColor: Int,
        noticeBackgroundColor: Int
    ) {
        // Both background colors are reset to a fixed resource; only the text and notice colors
        // come from the arguments. All arguments are color resource ids.
        this.monitorBackgroundColor = R.color.always_lightgrey030_a
        this.monitorTextColor = monitorTextColor
        this.starBackgroundColor = R.color.always_lightgrey030_a
        this.starTextColor = starTextColor
        this.primaryTextColor = primaryTextColor
        this.nicknameTextColor = nicknameTextColor
        this.messageTextColor = messageTextColor
        this.noticeTextColor = noticeTextColor
        this.replyTextColor = replyTextColor
        this.noticeBackgroundColor = noticeBackgroundColor
        // Rebinds every row so buildMessageSpannable and the notice row resolve the new resource
        // ids.
        notifyDataSetChanged()
    }

    /**
     * Replaces each matching row with a copy carrying the new baseMessage, at the same position,
     * so the held snapshot keeps the old one for the diff. Messages with no matching row are
     * ignored.
     */
    fun updateItems(newItems: List<ChatMessageViewItem>?, clearPreviousTextClear: Runnable?) {
        if (newItems.isNullOrEmpty()) return

        // Maps messageId to its position in items. If two entries share an id, toMap keeps the
        // later index, so only that entry is replaced.
        val newItemIndex = items.mapIndexed { index, item ->
            item.baseMessage?.messageId to index
        }.toMap()

        newItems.forEach { newItem ->
            val index = newItemIndex[newItem.messageId]
            index?.let {
                // Replacing the element with a copy leaves the old ChatData, which the shown
                // snapshot still holds, unchanged for areContentsTheSame to compare against.
                items[it] = items[it].copy(baseMessage = newItem)
            }
        }
        submitItems(clearPreviousTextClear)
    }

    /**
     * Serves view types 0 to 3 and any unknown type. Row click and long-click handling comes from
     * BaseViewHolder; this init adds only the translate-text click.
     */
    inner class ChatViewHolder(val binding: FragmentCircleChatRowBinding) :
        BaseViewHolder(binding) {

        init {
            binding.translateText.setOnClickListener { view ->
                itemClickListener.onItemClick(view)
            }
        }

        fun bind(item: ChatData) {
            // Safe to assert because getItemViewType sends entries with no message to view type 4,
            // which gets a NoticeViewHolder.
            val baseMessage = item.baseMessage!!
            Extension.debugLog("message = $baseMessage")
            var displayMessage = baseMessage.message ?: ""

            // Hidden first because holders are recycled; only the emoticon branch shows the image
            // again.
            binding.emoticonImage.visibility = View.GONE
            val config = GlobalConfig.instance.delegate

            // customType is upper-cased with Locale.ROOT before comparing, so the result does not
            // depend on the device locale.
            if (baseMessage.customType?.uppercase(Locale.ROOT) == config.emoticonCustomType()) {
                // The message body is JSON here. Its message field becomes the text shown, and its
                // item supplies the image URL.
                val emoticon = Gson().fromJson(baseMessage.message, EmoticonMessageData::class.java)
                displayMessage = emoticon.message
                binding.emoticonImage.setOnLongClickListener { view ->
                    val position = bindingAdapterPosition
                    // A long click arriving while the row is being removed has no position.
                    // Returning false leaves the event unconsumed.
                    if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                    itemLongClickListener.onItemLongClick(currentList[position], view)
                    true
                }
                // Sends image taps to the row's own click handler, so tapping the image behaves
                // like tapping the row.
                binding.emoticonImage.setOnClickListener { itemView.performClick() }
                binding.emoticonImage.visibility = View.VISIBLE

                if (emoticon.item.webp != null) {
                    Extension.resizeRequest(Glide.with(activity).`as`(Drawable::class.java), 240)
                        .load(emoticon.item.webp)
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                // The load is asynchronous, and by the time it finishes the holder
                                // may be bound to another row. The image is applied only if the
                                // row at the current position still has the same message id.
                                val boundPos = bindingAdapterPosition
                                if (boundPos == RecyclerView.NO_POSITION || currentList[boundPos].baseMessage?.messageId != baseMessage.messageId) return
                                binding.emoticonImage.setImageDrawable(resource)
                                if (resource is WebpDrawable) {
                                    // The loop count has to be set before start, so the animation
                                    // repeats as many times as the delegate specifies.
                                    resource.setLoopCount(GlobalConfig.instance.delegate.webpLoopCount())
                                    resource.start()
                                }
                            }
                        })
                } else {
                    Glide.with(activity).load(emoticon.item.img).into(binding.emoticonImage)
                }
            } else if (baseMessage.customType?.uppercase(Locale.ROOT) == config.fileCustomType()) {
                Gson().fromJson(baseMessage.message, FileMessageData::class.java)
                // File and ask messages show a formatted string containing the sender's nickname
                // instead of the raw JSON body.
                displayMessage = String.format(activity.getString(R.string.p00215), baseMessage.sender?.nickname)
            } else if (baseMessage.customType?.uppercase(Locale.ROOT) == config.askType()) {
                Gson().fromJson(baseMessage.message, AskMessageData::class.java)
                displayMessage = String.format(activity.getString(R.string.p00276), baseMessage.sender?.nickname)
            }

            // Sets the base color for text that has no span, which is the message itself. Labels
            // and the nickname get their own colors from the spans.
            binding.messageText.setTextColor(BrowserApplication.getAppContext().getColor(messageTextColor))
            binding.messageText.text = buildMessageSpannable(baseMessage, displayMessage)
            binding.translateText.visibility = View.GONE

            if (baseMessage.sender?.type == "STAR") {
                val senderType = CircleActivity.UserType.Star
            }

            // Rows without a parent hide the reply views and stop here. Hiding them is needed
            // because a recycled holder may have shown a reply before.
            if (baseMessage.parentMessage == null) {
                binding.iconLeftReply.visibility = View.GONE
                binding.replyLayout.visibility = View.GONE
                return
            }

            if (chatType == CircleChatFragment.CircleChatType.TypeNormal) {
                binding.iconLeftReply.imageTintList = ColorStateList.valueOf(
                    BrowserApplication.getAppContext().getColor(R.color.always_black020_a)
                )
            } else {
                binding.iconLeftReply.imageTintList = ColorStateList.valueOf(
                    BrowserApplication.getAppContext().getColor(R.color.always_white020_a)
                )
            }
            binding.iconLeftReply.visibility = View.VISIBLE
            binding.replyLayout.visibility = View.VISIBLE
            // replyTextColor is used both for the reply text and, through carrotColor below, for
            // the parent sender's nickname.
            binding.replyText.setTextColor(BrowserApplication.getAppContext().getColor(replyTextColor))

            var parentText: String? = baseMessage.parentMessage?.message
            // The parent's text is chosen the same way as the row's own text. An emoticon with an
            // empty message falls back to a fixed string resource.
            if (baseMessage.parentMessage?.customType?.uppercase(Locale.ROOT) == config.emoticonCustomType()) {
                parentText = Gson().fromJson(baseMessage.parentMessage?.message, EmoticonMessageData::class.java).message
                if (parentText.isNullOrEmpty()) {
                    parentText = BrowserApplication.getAppContext().getString(R.string.p00177)
                }
            } else if (baseMessage.parentMessage?.customType?.uppercase(Locale.ROOT) == config.fileCustomType()) {
                Gson().fromJson(baseMessage.parentMessage?.message, FileMessageData::class.java)
                parentText = activity.getString(R.string.p00216)
            } else if (baseMessage.parentMessage?.customType?.uppercase(Locale.ROOT) == config.askType()) {
                Gson().fromJson(baseMessage.parentMessage?.message, AskMessageData::class.java)
                parentText = String.format(
                    activity.getString(R.string.p00276),
                    baseMessage.parentMessage?.sender?.nickname
                )
            }

            // Builds the parent's sender prefix in the carrot format with an empty finalMessage,
            // then appends the chosen parent text after a space.
            binding.replyText.text =
                buildMessageSpannable(baseMessage.parentMessage!!, "", true, replyTextColor).append(" $parentText")

            if (baseMessage.parentMessage?.sender?.type == "STAR") {
                binding.replyText.text =
                    buildMessageSpannable(baseMessage.parentMessage!!, "", true, replyTextColor).append(" $parentText")
            }
        }
    }

    inner class NoticeViewHolder(val binding: FragmentCircleChatNoticeRowBinding) :
        BaseViewHolder(binding) {

        /**
         * Reads the nickname and user type from static state at each bind, so a change there shows
         * up on the next rebind.
         */
        fun bind() {
            // Uses the Sendbird user's nickname only when the circle chat runs on the Sendbird
            // platform and the SDK is initialized. Otherwise it uses CircleExtension.cachedUserName.
            val nickname: String? = if (CircleActivity.hasCircleData()) {
                if (CircleActivity.circleData.chat?.platformType == Constants.Key.instance.delegate.sendbirdPlatformType()
                    && SendbirdChat.isInitialized
                ) {
                    SendbirdChat.currentUser?.nickname
                } else {
                    CircleExtension.cachedUserName
                }
            } else {
                CircleExtension.cachedUserName
            }

            // STAR users get one string resource and surrounding characters; everyone else gets
            // another. Both formats take the nickname.
            val noticeMessage = if (CircleActivity.userType == CircleActivity.UserType.Star) {
                "\ud83d\udea9" + String.format(
                    BrowserApplication.getAppContext().getString(R.string.p00091),
                    nickname
                )
            } else {
                "\u270b" + String.format(
                    BrowserApplication.getAppContext().getString(R.string.p00127),
                    nickname
                ) + "\ud83c\udf7f"
            }

            val spannableString = SpannableStringBuilder(noticeMessage)
            if (nickname != null) {
                // Only the first occurrence of the nickname is styled. If the formatted text does
                // not contain it, no span is added.
                val nickIndex = noticeMessage.indexOf(nickname)
                val nickIndexEndIndex = nickIndex + nickname.length
                if (nickIndex != -1) {
                    spannableString.setSpan(
                        ForegroundColorSpan(BrowserApplication.getAppContext().getColor(primaryTextColor)),
                        nickIndex, nickIndexEndIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        nickIndex, nickIndexEndIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // Card and text colors are resolved from the fields at each bind, so updateColors
            // reaches the notice row too.
            binding.cardView.setCardBackgroundColor(BrowserApplication.getAppContext().getColor(noticeBackgroundColor))
            binding.textView.setTextColor(BrowserApplication.getAppContext().getColor(noticeTextColor))
            binding.textView.text = spannableString
        }
    }

    /**
     * Row click and long-click handlers, shared by both holder types.
     */
    abstract inner class BaseViewHolder(binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Clicks on a row with no position, for example during a removal animation, are
            // ignored. Otherwise the listener receives only the view.
            itemView.setOnClickListener { view ->
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onItemClick(view)
            }

            // 전체 롱클릭 등록
            itemView.setOnLongClickListener { view ->
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                // Reads from currentList, the submitted snapshot, because adapter positions refer
                // to it. items can differ from it until the next submit, and previousItems comes
                // first in the snapshot.
                val item = currentList[position]
                itemLongClickListener.onItemLongClick(item, view)
                true
            }
        }

    }

    /**
     * Receives only the clicked view, so a handler that needs the row must find it from the view.
     * getItem is public for this purpose.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View)
    }

    /**
     * Receives the row's ChatData from the snapshot together with the long-pressed view.
     */
    interface OnItemLongClickListener {
        fun onItemLongClick(item: ChatData, view: View)
    }

    interface OnFailedItemClickListener {

    }

    /**
     * View types 0 to 3 and any unknown value all inflate the same row layout into a
     * ChatViewHolder. Only type 4 gets the notice layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0, 1 -> {
                // attachToParent is false because RecyclerView attaches item views itself.
                val binding: FragmentCircleChatRowBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    R.layout.fragment_circle_chat_row,
                    parent,
                    false
                )
                ChatViewHolder(binding)
            }

            2, 3 -> {
                val binding: FragmentCircleChatRowBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    R.layout.fragment_circle_chat_row,
                    parent,
                    false
                )
                ChatViewHolder(binding)
            }

            4 -> {
                val binding: FragmentCircleChatNoticeRowBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    R.layout.fragment_circle_chat_notice_row,
                    parent,
                    false
                )
                NoticeViewHolder(binding)
            }
            else -> {
                val binding: FragmentCircleChatRowBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    R.layout.fragment_circle_chat_row,
                    parent,
                    false
                )
                ChatViewHolder(binding)
            }
        }
    }

    /**
     * Dispatches by holder class. getItem reads the submitted snapshot, and the notice row takes
     * no item because its text comes from shared state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChatViewHolder -> {
                holder.bind(getItem(position))
            }

            is NoticeViewHolder -> {
                holder.bind()
            }
        }
    }
}
