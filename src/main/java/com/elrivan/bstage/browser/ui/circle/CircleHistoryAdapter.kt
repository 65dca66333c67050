/*
 * Feeds a RecyclerView with circle chat history. Every item becomes a chat row, except the item
 * whose id is "lastPop", which gets its own row type. Items are kept in historyItems, and
 * pendingItems are always appended after them. appendItems and updateItem rebuild that combined
 * list and pass it to ListAdapter.submitList, which diffs by id and message. onBindViewHolder
 * looks at neighbouring items to decide whether a row shows the avatar, name, time and date
 * header. It then draws either a live or replay card, or a message body chosen by customType, plus
 * an optional quoted reply. Translation results and taps go back through updateItem and the
 * constructor callbacks.
 */
package com.elrivan.bstage.browser.ui.circle

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.AppRemoteConfig
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.FragmentCircleHistoryOriginRowBinding
import com.elrivan.bstage.browser.databinding.FragmentCircleHistoryReadRowBinding
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.elrivan.bstage.browser.ui.circle.utils.CircleExtension
import com.elrivan.bstage.browser.ui.circle.utils.formatDateOnly
import com.elrivan.bstage.browser.ui.circle.utils.formatDayKey
import com.elrivan.bstage.browser.ui.circle.utils.formatExpiryDate
import com.elrivan.bstage.browser.ui.circle.utils.formatTime
import com.elrivan.bstage.browser.ui.circle.utils.formatDate
import com.elrivan.bstage.sdk.core.common.CenterImageSpan
import com.elrivan.bstage.sdk.core.common.RoundedBackgroundSpan
import com.elrivan.bstage.sdk.core.common.setOnSafeClickListener
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.FirebaseConfigAskGradientResponseData
import com.elrivan.bstage.sdk.core.ui.model.AskMessageData
import com.elrivan.bstage.sdk.core.ui.model.EmoticonMessageData
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.google.gson.Gson
import org.json.JSONObject
import java.util.Locale

/**
 * The creator passed in is compared with each message's creatorId to decide whether the sender
 * name gets a highlighted prefix. onLoadCallback runs on row touches, profile taps and replay card
 * taps. onReplyCallback runs only when a file-type image is tapped.
 */
class CircleHistoryAdapter (
    val activity: FragmentActivity,
    private val creator: CircleRoomInfoResponseData.Creator?,
    val longClickListener : OnItemLongClickListener,
    private val onLoadCallback: ((CircleHistoryItem) -> Unit),
    val onReplyCallback: ((isSenderMe: Boolean, item: CircleHistoryItem, file: FileMessageData) -> Any?)
) : ListAdapter<CircleHistoryItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Fired both by a long press on a whole row and by long presses on the message text or
     * emoticon image inside it. The item passed is the one at the holder's adapter position at the
     * moment of the press.
     */
    fun interface OnItemLongClickListener {
        fun onItemLongClick(item : CircleHistoryItem, view : View)
    }

    companion object {
        /**
         * TYPE_BASE is used only to derive TYPE_CHAT, which equals 1. The "lastPop" row uses the
         * separate value 666, which onCreateViewHolder matches literally.
         */
        private const val TYPE_BASE = 0
        private const val TYPE_CHAT = TYPE_BASE + 1
        /**
         * Two items are the same entry when their ids match. Their contents count as equal when
         * the id and the message text match; no other field is compared. A change to any other
         * field therefore does not rebind the row through the diff, which is why updateItem also
         * calls notifyItemChanged.
         */
        val diffCallback = object : DiffUtil.ItemCallback<CircleHistoryItem>() {
            override fun areItemsTheSame(
                oldItem: CircleHistoryItem,
                newItem: CircleHistoryItem,
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: CircleHistoryItem,
                newItem: CircleHistoryItem,
            ): Boolean {
                return oldItem.message == newItem.message && oldItem.id == newItem.id
            }
        }
    }

    /**
     * Every submitted list is historyItems followed by pendingItems. So pending entries always sit
     * at the end, and an index in historyItems is also that item's adapter position.
     */
    val pendingItems = arrayListOf<CircleHistoryItem>()
    val historyItems = arrayListOf<CircleHistoryItem>()

    /**
     * Only the exact id "lastPop" selects the read-marker row; every other id, including null,
     * gets the chat row.
     */
    override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            if (item.id == "lastPop") {
                return 666
            } else {
                return TYPE_CHAT
            }

    }
    /**
     * An empty list returns at once, and the callback is not invoked. Otherwise the new items are
     * added to the end of historyItems and a fresh combined list is submitted. The callback
     * receives only the appended items, and it runs after the diff has been applied to the
     * adapter.
     */
    fun appendItems(list: List<CircleHistoryItem>, function: (List<CircleHistoryItem>) -> Unit) {
        if (list.isEmpty())
            return
        historyItems.addAll(list)
        val runnable = Runnable { function(list) }

        // The + operator builds a new list instance. ListAdapter ignores a submit of the same list
        // instance it already holds, so appending to historyItems alone would not refresh the
        // view.
        val newList = historyItems + pendingItems

        super.submitList(newList, runnable)

    }

    /**
     * Sets the fixed bubble colours once per holder, since they do not depend on the bound item.
     */
    inner class ChatViewHolder(val binding: FragmentCircleHistoryOriginRowBinding) :
        BaseViewHolder(binding) {

        init {
            with(binding) {
                messageLayout.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE))
                replyText.setTextColor(Color.parseColor("#121212"))
                replyNameText.setTextColor(Color.parseColor("#121212"))
                messageText.setTextColor(Color.parseColor("#121212"))
                // Tapping the translate label rebinds every row, so each one re-reads the
                // translation preference and its translated text.
                translateText.setOnClickListener { notifyDataSetChanged() }
            }
        }
    }

    inner class LastPopViewHolder(val binding: FragmentCircleHistoryReadRowBinding) : BaseViewHolder(binding)

    /**
     * Shared by both row types. The touch and long-press handlers look up the item by
     * bindingAdapterPosition when the event happens, not at bind time, so they follow the row's
     * current item after list changes.
     */
    abstract inner class BaseViewHolder(binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnLongClickListener {
                longClickListener.onItemLongClick(getItem(bindingAdapterPosition), it)
                true
            }
            Extension.setOnTouchCallback(itemView) {
                onLoadCallback(getItem(bindingAdapterPosition))
            }
        }
    }

    /**
     * Replaces the first entry in historyItems whose id matches. It then resubmits the combined
     * list and, once the diff has been applied, forces a rebind of that index. For example, if the
     * ids in historyItems are a, b, c and the item has id b, index 1 is replaced and
     * notifyItemChanged(1) runs. If no id matches, the list is resubmitted unchanged and nothing
     * is notified. Items that exist only in pendingItems are never replaced.
     */
    fun updateItem(item: CircleHistoryItem?) {
        if (item == null)
            return

        var position = -1
        for ((index, value) in historyItems.withIndex()) {
            if (value.id == item.id) {
                position = index
                historyItems[index] = item
                break
            }
        }

        // The explicit notifyItemChanged is needed because the diff compares only id and message.
        // An update that changes other fields, such as translated text, would otherwise leave the
        // old binding on screen.
        super.submitList(historyItems + pendingItems, Runnable {
            if (position != -1) {
                notifyItemChanged(position)
            }
        })

    }

    /**
     * Any view type other than 666 inflates the chat row, so the else branch repeats the TYPE_CHAT
     * case.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_CHAT -> {
                ChatViewHolder(
                    DataBindingUtil.inflate<FragmentCircleHistoryOriginRowBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.fragment_circle_history_row_origin,
                        parent,
                        false
                    )
                )
            }

            666 -> {
                LastPopViewHolder(
                    DataBindingUtil.inflate<FragmentCircleHistoryReadRowBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.fragment_circle_history_read_row,
                        parent,
                        false
                    )
                )
            }

            else -> {
                ChatViewHolder(
                    DataBindingUtil.inflate<FragmentCircleHistoryOriginRowBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.fragment_circle_history_row_origin,
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Parsed once per adapter from the remote config string. The safe cast gives null unless the
     * parsed object is an ArrayList, and the !! then throws. That throw, like any parse error, is
     * caught and becomes an empty list. With an empty list, the ask card's gradient is simply left
     * unchanged.
     */
    private val askGradientList = try {
        val askGradientConfig = AppRemoteConfig.getInstance().getString(Constants.Key.askGradientKey())

        Gson().run {
            this.fromJson(askGradientConfig, FirebaseConfigAskGradientResponseData::class.java) as? ArrayList<FirebaseConfigAskGradientResponseData.AskGradient>
        }!!
    } catch (future: Throwable) {
        arrayListOf<FirebaseConfigAskGradientResponseData.AskGradient>()
    }
    /**
     * The chat branch works in stages. It first decides from neighbouring items whether the
     * avatar, name, time and date header show. Live and replay items are handled next, and they
     * return early. Other items pick their body from customType, and the reply quote and
     * translation come last. Every view whose visibility changes is set on each bind, because
     * holders are recycled between items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChatViewHolder -> {
                val message = getItem(position)
                val binding = holder.binding

                Extension.logScreenWithReset("message = " + message)

                val resultContext = activity

                val thisPos = position
                // The item at position + 1 is treated as the one above this row, and position - 1
                // as the one below. Grouping of the profile and of the translate label is decided
                // against these two neighbours.
                val nextPos = position + 1
                val prevPos = position - 1


                var hasProfile = false
                // The profile is hidden only when the item above has the same creator and the same
                // day key. For example, if positions 4 and 5 share a creatorId and both are on the
                // same day, row 4 hides its avatar. If row 5 is from the previous day, row 4 shows
                // it. The date header appears whenever formatDateOnly differs between the two
                // items.
                if (itemCount > nextPos) {
                    val topItem = getItem(nextPos)
                    // 위와 같은 사람이면 프로필 안보여주기 위해서
                    hasProfile = !(topItem.creatorId == message.creatorId)
                    if (topItem.creatorId == message.creatorId) {
                        val topDate = formatDayKey(Extension.parseTimeMillis(topItem.createdAt), Locale.getDefault())
                        val bottomDate = formatDayKey(Extension.parseTimeMillis(message.createdAt), Locale.getDefault())

                        hasProfile = topDate != bottomDate
                    }

                    binding.dateLayout.visibility = if (formatDateOnly(Extension.parseTimeMillis(topItem.createdAt)) != formatDateOnly(Extension.parseTimeMillis(message.createdAt))
                    ) View.VISIBLE else View.GONE

                } else if (itemCount > thisPos && thisPos == itemCount -1) {
                    hasProfile = true
                    binding.dateLayout.visibility = View.VISIBLE
                } else {
                    hasProfile = false
                    binding.dateLayout.visibility = View.GONE
                }

                val translateEnabled = GlobalConfig.Prefs.isTranslateEnabled(activity)
                var showTranslateView = true
                // The translate label is grouped against the item below. Position 0 always shows
                // it, and otherwise it is hidden for consecutive same-day messages from the same
                // creator. It is displayed only when the translation preference is also on.
                if (prevPos < 0) {
                    showTranslateView = true
                } else {
                    val topItem = getItem(prevPos)
                    showTranslateView = !(topItem.creatorId == message.creatorId)
                    if (topItem.creatorId == message.creatorId) {
                        val topDate = formatDayKey(Extension.parseTimeMillis(topItem.createdAt), Locale.getDefault())
                        val bottomDate = formatDayKey(Extension.parseTimeMillis(message.createdAt), Locale.getDefault())

                        showTranslateView = topDate != bottomDate
                    }
                }

                binding.translateText.visibility = if (translateEnabled && showTranslateView) View.VISIBLE else View.GONE
                // The avatar and its click handler are set only for grouped-start rows. Rows
                // without a profile just hide the image, so any click handler left from an earlier
                // bind is on a view that is not shown.
                if (hasProfile) {
                    Glide.with(resultContext)
                        .load(message.creator?.avatarImgPath)
                        .into(binding.starProfileImage)

                    binding.starProfileImage.setOnClickListener { onLoadCallback(message) }
                }
                binding.starProfileImage.visibility = if (hasProfile) View.VISIBLE else View.GONE

                binding.starNameLayout.visibility = if (hasProfile) View.VISIBLE else View.GONE
                binding.timeText.visibility = if (hasProfile) View.VISIBLE else View.GONE
                binding.timeText.text = formatTime(Extension.parseTimeMillis(message.createdAt), Locale.getDefault())
                // time2Text is filled on every row, while timeText is shown only on rows with a
                // profile. Its visibility is not changed here.
                binding.time2Text.text = formatTime(Extension.parseTimeMillis(message.createdAt), Locale.getDefault())

                // A 16dp top margin separates a new sender group; rows that continue a group sit
                // flush with the row before.
                val layoutParams = binding.starProfileImage.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    if (hasProfile) Extension.dpToPx(16) else 0,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
                binding.starProfileImage.layoutParams = layoutParams

                // Messages from anyone other than this circle's creator get a label prefix before
                // their display name, drawn with a rounded background. Messages from the creator
                // show the plain display name.
                val builder = if (creator?.id != message.creatorId) {

                    val replyName = resultContext.getString(R.string.p00282)
                    val name = replyName + " " + Extension.getCreatorDisplayName(resultContext, message.creator)

                    val builder = SpannableStringBuilder(name)
                    // The prefix is placed at the start of the string, so startIndex is normally
                    // 0. endIndex covers only the prefix, leaving the name unstyled.
                    val startIndex = name.indexOf(replyName)
                    val endIndex = startIndex + replyName.length

                    if (startIndex != -1) {
                        val backgroundGradient = BrowserApplication.getAppContext().getColor(R.color.always_lightgrey030_a)
                        val backgroundColor = BrowserApplication.getAppContext().getColor(R.color.light_mode_text_tertiary_a)

                        val textSize = Extension.dpToPx(BrowserApplication.getAppContext(), 10)

                        val hPadding = Extension.convertDpToPixels(BrowserApplication.getAppContext(), 4.0)
                        val vPadding = Extension.convertDpToPixels(BrowserApplication.getAppContext(), 1.0)
                        val cornerRadius = Extension.convertDpToPixels(BrowserApplication.getAppContext(), 10.0).toFloat()

                        val colorSpan =
                            RoundedBackgroundSpan(
                                backgroundGradient,
                                backgroundColor,
                                textSize,
                                hPadding,
                                vPadding,
                                cornerRadius
                            )
                        builder.setSpan(
                            colorSpan,
                            startIndex,
                            endIndex,
                            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                    }
                    builder
                } else {
                    val name = Extension.getCreatorDisplayName(resultContext, message.creator)

                    SpannableStringBuilder(name)
                }

                binding.starNameText.text = builder



                binding.dateText.text = formatDate(Extension.parseTimeMillis(message.createdAt), Locale.getDefault())

                // The message text consumes long presses, so it forwards them to the same listener
                // the row uses. It looks up the item at press time through the holder's current
                // position.
                binding.messageText.setOnLongClickListener {
                    longClickListener.onItemLongClick(getItem(holder.bindingAdapterPosition), it)
                    true
                }

                // An attached video or the type "LIVE_REPLAY" makes the row a replay card. The
                // normal message body is hidden in that case.
                val isLive = (message.video != null || message.type == "LIVE_REPLAY")

                binding.middleLayout.visibility = if (isLive) View.GONE else View.VISIBLE
                binding.liveLayout.visibility = if (!isLive) View.GONE else View.VISIBLE

                // Live
                if (isLive) {
                    // Rows without a profile indent the card by 48dp to line up under the grouped
                    // avatar column, and add a 2dp top gap.
                    val layoutParams = binding.liveLayout.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.setMargins(
                        if (hasProfile) 0 else Extension.dpToPx(48),
                        if (hasProfile) Extension.dpToPx(0) else Extension.dpToPx(2),
                        0,
                        0
                    )
                    binding.liveLayout.layoutParams = layoutParams

                    // The branches are checked in this order: a hidden status first, then
                    // replayStatus, then the video's own status. A null replayStatus or video
                    // status compares as an empty string, so it falls through to the next branch.
                    // The expiry text of the last branch is used only when there is no video at
                    // all.
                    if (message.status == "HIDE_WITH_REASON") {
                        binding.liveReplyImage.visibility = View.GONE
                        binding.vodCard.visibility = View.GONE

                        binding.liveDescText.text = message.reason ?: ""
                    } else if (message.replayStatus ?: "" == "ENCODING" || message.replayStatus ?: "" == "NO_RECORD") {
                        binding.liveReplyImage.visibility = View.VISIBLE
                        binding.vodCard.visibility = View.VISIBLE

                        binding.encodingLayout.visibility = View.VISIBLE
                        binding.vodLayout.visibility = View.GONE

                        binding.liveDescText.text = resultContext.getString(R.string.p00189)
                    } else if (message.replayStatus ?: "" == "EXPIRED") {
                        // 만료
                        binding.liveReplyImage.visibility = View.GONE
                        binding.vodCard.visibility = View.GONE

                        binding.liveDescText.text = resultContext.getString(R.string.p00191)
                    } else if (message.video?.status ?: "" == "COMPLETE") {
                        binding.liveReplyImage.visibility = View.VISIBLE
                        binding.vodCard.visibility = View.VISIBLE

                        binding.encodingLayout.visibility = View.GONE
                        binding.vodLayout.visibility = View.VISIBLE

                        // expiredAt defaults to an empty string when null before being parsed, and
                        // the formatted expiry date is inserted into the resource template.
                        binding.liveDescText.text = String.format(resultContext.getString(R.string.p00190), Extension.parseTimeMillis(message.expiredAt ?: "").formatExpiryDate())
                    } else if (message.video?.status ?: "" == "PROGRESSING") {
                        binding.liveReplyImage.visibility = View.VISIBLE
                        binding.vodCard.visibility = View.VISIBLE

                        binding.encodingLayout.visibility = View.VISIBLE
                        binding.vodLayout.visibility = View.GONE

                        binding.liveDescText.text = resultContext.getString(R.string.p00189)
                    } else {
                        binding.liveReplyImage.visibility = View.GONE
                        binding.vodCard.visibility = View.GONE

                        if (message.video == null) {
                            binding.liveDescText.text = resultContext.getString(R.string.p00191)
                        } else {
                            binding.liveDescText.text = ""
                        }
                    }

                    // These steps run for every item with a video, whatever branch was chosen
                    // above. The duration is divided by 1000 before formatting, so 125000 is shown
                    // as the duration for 125. A video status of "EXPIRED" overwrites whatever
                    // description the branches set.
                    message.video?.run {
                        binding.vodTimeText.text = Extension.formatDuration(this.duration / 1000)

                        if (this.status == "EXPIRED") {
                            binding.liveDescText.text = resultContext.getString(R.string.p00191)
                        }

                        // The default portrait card is 138dp wide, with its height taken from the
                        // 138:220 ratio and capped at 220dp.
                        val width = Extension.dpToPx(138)
                        val height = Extension.dpToPx(220)

                        val lp: ConstraintLayout.LayoutParams = binding.vodCard.layoutParams as ConstraintLayout.LayoutParams
                        lp.width = width
                        lp.height = 0
                        lp.matchConstraintMaxWidth = width
                        lp.matchConstraintMaxHeight = height
                        lp.dimensionRatio = "138:220"
                        lp.endToEnd = -1
                        lp.horizontalBias = 0.5f

                        // Landscape thumbnails switch the card to a wide ratio
                        if ((this.thumbnail?.width?.toInt() ?:-1) > 0 && (this.thumbnail?.height?.toInt() ?:-1) > 0) {
                            if ((this.thumbnail?.width?.toInt() ?: -1) > (this.thumbnail?.height?.toInt() ?: -1)) {
                                lp.width = 0
                                lp.height = 0
                                lp.matchConstraintMaxWidth = height
                                lp.matchConstraintMaxHeight = width
                                lp.dimensionRatio = "220:138"
                                lp.endToEnd = 0
                                lp.horizontalBias = 0.0f
                            }
                        }

                        binding.vodCard.layoutParams = lp

                        // The thumbnail is loaded only after the card has been laid out with its
                        // new size, and the listener then removes itself so it loads just once. If
                        // the load throws, the exception is swallowed and the listener is not
                        // removed.
                        binding.vodCard.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View?,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                try {
                                    Glide.with(activity)
                                        .load(this@run.thumbnail?.path ?: "")
                                        .into(holder.binding.vodImage)

                                    holder.binding.vodCard.removeOnLayoutChangeListener(this)
                                } catch (e: Exception) {
                                }
                            }
                        })
                    }


                    binding.vodCard.setOnSafeClickListener { onLoadCallback(message) }
                    // Replay rows end here; the message body, emoticon, ask card and reply quote
                    // below are never bound for them.
                    return
                } else {
                    // Without a profile, the bubble is indented 44dp so consecutive messages line
                    // up under the avatar column.
                    val layoutParams = binding.middleLayout.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.setMargins(
                        if (hasProfile) 0 else Extension.dpToPx(44),
                        0,
                        0,
                        0
                    )
                    binding.middleLayout.layoutParams = layoutParams
                }

                // The emoticon and ask views are reset to hidden on every bind. Only the branch
                // for the current customType turns its view back on, so nothing carries over from
                // a recycled row.
                binding.emoticonImage.visibility = View.GONE
                binding.askLayout.visibility = View.GONE

                // Every type except the file type resets the image to the fixed 104 x 112dp size
                // with 4dp vertical padding. The file branch below sets its own size and clears
                // the padding.
                if (message.customType != GlobalConfig.sessionId) {
                    val layoutParams = binding.emoticonImage.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.width = Extension.dpToPx(104)
                    layoutParams.height = Extension.dpToPx(112)
                    layoutParams.topMargin = Extension.dpToPx(6)
                    binding.emoticonImage.layoutParams = layoutParams
                    binding.emoticonImage.setPadding(0, Extension.dpToPx(4), 0, Extension.dpToPx(4))
                }

                // html ends up as the text shown in the bubble. An empty or null value hides the
                // text and, when there is no reply, the whole bubble.
                var html: String? = null
                if (message.customType == GlobalConfig.deviceModel) {
                    html = message.message
                } else if (message.customType == GlobalConfig.avatarUrl) {
                    // html is cleared first, so a JSON parse failure leaves the row with an empty
                    // text body. Any image already set up stays as it is.
                    html = ""
                    try {
                        val emoticonUrl = Gson().fromJson(message.message, EmoticonMessageData::class.java) as EmoticonMessageData

                        html = emoticonUrl.message

                        binding.emoticonImage.setOnLongClickListener {
                            longClickListener.onItemLongClick(getItem(holder.bindingAdapterPosition), it)
                            true
                        }
                        binding.emoticonImage.setOnClickListener { holder.itemView.performClick() }

                        binding.emoticonImage.visibility = View.VISIBLE

                        // A webp source is loaded into a custom target so that animated webp can
                        // be started. Otherwise the static img source is loaded straight into the
                        // view.
                        if (emoticonUrl.item.webp != null) {

                            val requestBuilder = Extension.applyGlideTransform<Drawable>(Glide.with(activity).`as`(Drawable::class.java), 240)
                                .load(emoticonUrl.item.webp)

                            requestBuilder.into(object : SimpleTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    // Handle Animated Webp Decoration
                                    val boundPos = holder.bindingAdapterPosition
                                    // The load finishes asynchronously. This check skips the
                                    // result when the holder is no longer bound to a position, or
                                    // now shows a different message id, so a recycled row never
                                    // gets another item's image.
                                    if (boundPos == RecyclerView.NO_POSITION || getItem(boundPos).id != message.id) return
                                    holder.binding.emoticonImage.setImageDrawable(resource)
                                    if (resource is WebpDrawable) {
                                        // The animation loop count is taken from
                                        // GlobalConfig.versionCode before the animation starts.
                                        resource.setLoopCount(GlobalConfig.versionCode)
                                        resource.start()
                                    }
                                }
                            })
                        } else {
                            Glide.with(activity)
                                .load(emoticonUrl.item.img)
                                .into(binding.emoticonImage)
                        }
                    } catch (e: Exception) {
                    }
                } else if (message.customType == GlobalConfig.sessionId) {

                    // This parse is not wrapped in a try, so malformed JSON for this type throws
                    // out of onBindViewHolder.
                    val emoticonUrl = Gson().fromJson(message.message, FileMessageData::class.java) as FileMessageData

                    html = emoticonUrl.message ?: ""

                    binding.emoticonImage.visibility = View.VISIBLE

                    val layoutParams = binding.emoticonImage.layoutParams as ConstraintLayout.LayoutParams
                    // The size from calculateImageSize is applied only when the file item reports
                    // both a width and a height. Otherwise the layout params keep whatever width
                    // and height they already had.
                    emoticonUrl.item?.width?.let { width ->
                        emoticonUrl.item?.height?.let { height ->
                            val size = Extension.calculateImageSize(
                                width.toInt(),
                                height.toInt()
                            )

                            layoutParams.width = size.width
                            layoutParams.height = size.height
                        }
                    }
                    layoutParams.topMargin = Extension.dpToPx(4)
                    binding.emoticonImage.layoutParams = layoutParams
                    binding.emoticonImage.setPadding(0, 0, 0, 0)

                    Glide.with(activity)
                        .load(emoticonUrl.item?.url ?: "")
                        .transform(CenterCrop(), RoundedCorners(Extension.dpToPx(16)))
                        .into(binding.emoticonImage)

                    // isSenderMe is true when the message's creatorId equals the current user's
                    // id. The parsed file data is passed along with the item.
                    binding.emoticonImage.setOnClickListener { onReplyCallback(message.creatorId == CircleExtension.getCurrentUserId(), message, emoticonUrl) }

                } else if (message.customType == GlobalConfig.getIconUrlType()) {
                    // The ask card replaces the plain text, so html is cleared at the end of this
                    // branch and the bubble text is hidden.
                    binding.askLayout.visibility = View.VISIBLE

                    val askMessage = Gson().fromJson(message.message, AskMessageData::class.java) as AskMessageData

                    Glide.with(activity)
                        .load(askMessage.question.user?.avatarImgPath ?: "")
                        .circleCrop()
                        .into(binding.askProfileImage)

                    val replyName = resultContext.getString(R.string.p00267)
                    binding.askNameText.text = replyName
                    binding.askMessageText.text = askMessage.question.message ?: ""

                    binding.askReplyText.visibility = if ((askMessage.answer.message ?: "").isNotEmpty()) View.VISIBLE else View.GONE
                    binding.askReplyText.text = askMessage.answer.message ?: ""


                    // The "me" profile marker shows when the asker is a STAR user or is the circle
                    // creator held on CircleActivity.
                    binding.askMeProfileLayout.visibility = if (askMessage.question.user?.type == "STAR" || askMessage.question.user?.id == CircleActivity.creatorItem?.user?.id) View.VISIBLE else View.GONE

                    // Only a STAR asker who is not the circle creator gets the styled name with a
                    // star icon. In every other case, askNameText keeps the plain label set above.
                    if (askMessage.question.user?.type == "STAR" && askMessage.question.user?.id != CircleActivity.creatorItem?.user?.id) {
                        val replyName = resultContext.getString(R.string.p00268)
                        val name = String.format(
                            replyName,
                            with(Extension) {
                                activity.resolveDisplayName(askMessage.question.user?.nickname, askMessage.question.user?.status)
                            } + " ^\$@ "
                        )

                        // indexOf of a string in itself is 0, so the colour and font spans cover
                        // the whole formatted name.
                        val startIndex = name.indexOf(name)
                        val endIndex = startIndex + name.length

                        val builder = SpannableStringBuilder(name)
                        builder.setSpan(ForegroundColorSpan(BrowserApplication.getAppContext().getColor(R.color.light_mode_text_primary)), startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val typeface = BrowserApplication.run {
                            Typeface.create(ResourcesCompat.getFont(getAppContext(), R.font.pretendard_semibold), Typeface.NORMAL)
                        }
                        builder.setSpan(TypefaceSpan(typeface), startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)

                        // "^$@" marks where the star icon is drawn
                        val markIndex = name.indexOf("^\$@", startIndex + 1)
                        val markEndIndex = markIndex + 3

                        if (markIndex != -1) {
                            var span : CenterImageSpan? = null
                            val drawable: Drawable? =
                                BrowserApplication.getAppContext().getDrawable(R.drawable.icon_circle_star)
                            if (drawable != null) {
                                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                                drawable.setTintList(
                                    ColorStateList.valueOf(
                                        BrowserApplication.getAppContext().getColor(R.color.light_mode_text_primary_a)
                                    )
                                )
                                span = CenterImageSpan(drawable)
                                builder.setSpan(span, markIndex, markEndIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }

                        binding.askNameText.text = builder
                    }

                    // An ask without a gradient id uses "1". The first config entry with a
                    // matching id sets both colours and stops the loop. If no entry matches, the
                    // gradient view keeps its previous colours.
                    val gradientType =  askMessage.question.gradientImage ?: "1"
                    run loop@ {
                        askGradientList.forEach { gradient ->
                            if (gradient.id == gradientType) {
                                binding.gradientBackground.setStart(Color.parseColor(gradient.start))
                                binding.gradientBackground.setEnd(Color.parseColor(gradient.end))

                                return@loop
                            }
                        }
                    }
                    html = ""
                } else {
                    // Any message that parses as a JSON object is treated as structured content of
                    // an unknown type, and no text is shown. A message that fails to parse,
                    // including an empty one, is shown as plain text.
                    try {
                        val emoticonUrl = JSONObject(message.message ?: "")

                        html = ""
                    } catch (e: Exception) {
                        html = message.message
                    }
                }

                // Exactly which reply layout shows depends on the body. An image body uses the
                // emoji reply layout, and a text body uses the chat reply layout; both require a
                // reply parent.
                binding.emojiReplyLayout.visibility = if (binding.emoticonImage.visibility == View.VISIBLE && message.replyParent != null) View.VISIBLE else View.GONE
                binding.chatReplyLayout.visibility = if ((html ?: "").isNotEmpty() && message.replyParent != null) View.VISIBLE else View.GONE

                // When the chat reply quote is visible, the body gets 6dp of top padding;
                // otherwise it gets none. The other padding sides are kept.
                binding.messageBodyLayout.setPadding(binding.messageBodyLayout.paddingLeft,
                    if (binding.chatReplyLayout.visibility == View.VISIBLE) Extension.dpToPx(6) else Extension.dpToPx(0),
                    binding.messageBodyLayout.paddingRight, binding.messageBodyLayout.paddingBottom)

                binding.messageText.text = if (translateEnabled && message.isMsgTranslate) {
                    message.msgTranslate
                } else {
                    html
                }

                // An untranslated message starts a translation request. Its callback calls
                // updateItem, which resubmits the list and rebinds this row, so the message text
                // is read again.
                if (translateEnabled && !message.isMsgTranslate) {
                    TranslateManager.getInstance().downloadModel(
                        TranslateManager.defaultLanguageCode,
                        html ?: "",
                        message
                    ) { _ ->
                        updateItem(message)
                    }
                }

                binding.messageLayout.visibility = View.VISIBLE
                binding.messageText.visibility = View.VISIBLE

                // When there is no text, the bubble itself is hidden only if there is also no
                // reply quote, so a reply to an image still shows its quote.
                if ((html ?: "").isEmpty()) {
                    binding.messageText.visibility = View.GONE
                    if (message.replyParent == null)
                        binding.messageLayout.visibility = View.GONE
                }

                binding.replyEmoticonImage.visibility = View.GONE
                if (message.replyParent != null) {
                    var replyMessage = message.replyParent?.message

                    // The reply parent's customType is upper-cased with Locale.ROOT before it is
                    // compared. Emoticon and file parents show a thumbnail and their inner
                    // message, falling back to a fixed string when that message is empty. A parse
                    // failure leaves the raw reply text, and the empty-text fallback still
                    // applies.
                    if ((message.replyParent?.customType ?: "").uppercase(Locale.ROOT) == GlobalConfig.avatarUrl) {

                        try {

                            val emoticonUrl = Gson().fromJson(replyMessage, EmoticonMessageData::class.java) as EmoticonMessageData

                            if (!emoticonUrl.item.img.isNullOrEmpty()) {
                                binding.replyEmoticonImage.visibility = View.VISIBLE

                                Glide.with(activity)
                                    .load(emoticonUrl.item.img)
                                    .into(binding.replyEmoticonImage)
                            }

                            replyMessage = emoticonUrl.message
                        } catch (e: Exception) {
                        }

                        if (replyMessage.isNullOrEmpty()) {
                            replyMessage = BrowserApplication.getAppContext().getString(R.string.p00177)
                        }
                    } else if ((message.replyParent?.customType ?: "").uppercase(Locale.ROOT) == GlobalConfig.sessionId) {

                        try {

                            val emoticonUrl = Gson().fromJson(replyMessage, FileMessageData::class.java) as FileMessageData

                            if (!emoticonUrl.item?.url.isNullOrEmpty()) {
                                binding.replyEmoticonImage.visibility = View.VISIBLE

                                Glide.with(activity)
                                    .load(emoticonUrl.item?.url ?: "")
                                    .transform(CenterCrop(), RoundedCorners(Extension.dpToPx(4)))
                                    .into(binding.replyEmoticonImage)
                            }

                            replyMessage = emoticonUrl.message ?: ""
                        } catch (e: Exception) {
                        }

                        if (replyMessage.isNullOrEmpty()) {
                            replyMessage = BrowserApplication.getAppContext().getString(R.string.p00216)
                        }
                    }

                    binding.replyLayout.visibility = View.VISIBLE
                    // STAR reply authors get the formatted name with a star icon marker and
                    // tertiary text colour. Everyone else gets the same template without the
                    // marker.
                    if (message.replyParent?.userType == "STAR") {
                        val replyName = activity.getString(R.string.p00176)
                        val nickName = String.format(replyName,
                            with(Extension) {
                                activity.resolveDisplayName(message.replyParent?.userNickname, message.replyParent?.userStatus)
                            } + " ^\$@ "
                        )
                        val startIndex = nickName.indexOf(nickName)
                        val endIndex = startIndex + nickName.length

                        val builder = SpannableStringBuilder(nickName)
                        builder.setSpan(ForegroundColorSpan(BrowserApplication.getAppContext().getColor(R.color.light_mode_text_tertiary)), startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val typeface = BrowserApplication.run {
                            Typeface.create(ResourcesCompat.getFont(getAppContext(), R.font.pretendard_semibold), Typeface.NORMAL)
                        }
                        builder.setSpan(TypefaceSpan(typeface), startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)

                        // As in the ask card, the search starts after index 0 and the three marker
                        // characters are covered by the star drawable. If the drawable is missing,
                        // the marker stays as text.
                        val markIndex = nickName.indexOf("^\$@", startIndex + 1)
                        val markEndIndex = markIndex + 3

                        if (markIndex != -1) {
                            var span : CenterImageSpan? = null
                            val drawable: Drawable? =
                                BrowserApplication.getAppContext().getDrawable(R.drawable.icon_circle_star)
                            if (drawable != null) {
                                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                                drawable.setTintList(
                                    ColorStateList.valueOf(
                                        BrowserApplication.getAppContext().getColor(R.color.light_mode_text_tertiary_a)
                                    )
                                )
                                span = CenterImageSpan(drawable)
                                builder.setSpan(span, markIndex, markEndIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }

                        binding.replyNameText.text = builder
                    } else {
                        val replyName = activity.getString(R.string.p00176)
                        val nickName = String.format(replyName, with(Extension) {
                            activity.resolveDisplayName(message.replyParent?.userNickname, message.replyParent?.userStatus)
                        })
                        val startIndex = nickName.indexOf(nickName)
                        val endIndex = startIndex + nickName.length

                        val builder = SpannableStringBuilder(nickName)
                        builder.setSpan(ForegroundColorSpan(BrowserApplication.getAppContext().getColor(R.color.light_mode_text_tertiary_a)), startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val typeface = BrowserApplication.run {
                            Typeface.create(ResourcesCompat.getFont(getAppContext(), R.font.pretendard_semibold), Typeface.NORMAL)
                        }
                        builder.setSpan(TypefaceSpan(typeface), startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)

                        binding.replyNameText.text = builder
                    }

                    binding.replyText.text = replyMessage


                    // Only replies to STAR messages are translated. They show the parent's
                    // translated text when available; otherwise they request a translation and
                    // rebind this row through updateItem when it arrives.
                    if (message.replyParent?.userType == "STAR") {

                        binding.replyText.text = if (translateEnabled && message.replyParent?.isMsgTranslate == true) {
                            message.replyParent?.msgTranslate
                        } else {
                            replyMessage
                        }

                        if (translateEnabled && message.replyParent?.isMsgTranslate != true) {
                            TranslateManager.getInstance().downloadModel(
                                TranslateManager.defaultLanguageCode,
                                replyMessage ?: "",
                                message.replyParent
                            ) { _ ->
                                updateItem(message)
                            }
                        }
                    }
                } else {
                    binding.replyLayout.visibility = View.GONE
                }
            }

            is LastPopViewHolder -> {
                // The read-marker row shows only a fixed string and uses nothing from the item.
                val message = getItem(position)
                val binding = holder.binding
                binding.readText.text = binding.root.context.getString(R.string.p00288)
            }

        }
    }

}
