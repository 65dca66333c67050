/*
 * Renders a private-message conversation in a RecyclerView. Each CirclePrivateMessageItem goes to
 * one of several data-binding row holders, chosen by its type, by whether its sender id equals the
 * viewer's id, and by the viewer's PMUserType. The adapter owns messageList and pendingList. Every
 * method that changes them then resubmits the de-duplicated messages, followed by the pending
 * rows, to the ListAdapter diff, and after that the first item with threads is flagged. Theme
 * colors, translation flags and a single audio player are adapter state that holders read only
 * while binding, so changes to them appear only on rows bound afterwards.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import app.callback.PrivateMessageClickAction
import app.callback.PrivateMessageMenuClickListener
import app.callback.PendingItemLongClickListener
import app.callback.PrivateViewHolderLongClickListener
import app.callback.PrivateMessageLongClickListener
import app.callback.PmMessageLongClickListener
import app.callback.PrivateMessageItemClickListener
import android.content.Context
import app.callback.PmAudioStateUpdater
import app.ui.callbacks.ActionDispatcher
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.AppRemoteConfig
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.FragmentCircleHistoryReadRowBinding
import com.elrivan.bstage.browser.databinding.FragmentCircleHistoryThreadRowBinding
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateMessageRowBinding
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateMyMessageRowBinding
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateMyPopRowBinding
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateNotiRowBinding
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivatePopRowBinding
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.elrivan.bstage.browser.ui.base.BasePollingTimerBindingActivity
import com.elrivan.bstage.browser.ui.circle.pm.data.PMUserType
import com.elrivan.bstage.browser.ui.circle.utils.formatDate
import com.elrivan.bstage.browser.ui.circle.utils.formatDay
import com.elrivan.bstage.browser.ui.circle.utils.formatMinute
import com.elrivan.bstage.browser.ui.circle.utils.formatTime
import com.elrivan.bstage.sdk.core.common.RoundedBackgroundSpan
import com.elrivan.bstage.sdk.core.common.setOnSafeClickListener
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.FirebaseConfigAskGradientResponseData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomThemeColorData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomUserBackgroundThemeResponseData
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.gson.Gson
import com.imn.iivisu.AudioPlayer
import app.ui.callbacks.ClickDispatcher
import app.ui.callbacks.ActionClickListener
import app.ui.callbacks.CircleCallbackDispatcher
import app.circle.callback.CircleLongClickListener
import org.json.JSONObject
import app.callbacks.AudioStatusCallback
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * activity serves as context, lifecycle owner and Glide scope for every row. creatorList feeds
 * containsCreator. user supplies the viewer's id and nickname. nicknamePlaceholder is the token
 * that formatMessageText replaces and the highlighting code marks. localeLang is compared,
 * ignoring case, with each item's languageCode. itemClickHandler and eventHandler are the starting
 * values of imageClickCallback and audioCallback.
 */
class PrivateMessageAdapter(
    val activity: BasePollingTimerBindingActivity<*>,
    val creatorList: ArrayList<CircleRoomInfoResponseData.Creator>,
    val user: WebStageInfo.User?,
    val nicknamePlaceholder: String?,
    val pmUserType: PMUserType,
    var localeLang: String,
    val onItemLongClickListener: OnItemLongClickListener<*>?,
    val itemClickHandler: Function3<Any?, Any?, Any?, Any?>?,
    val eventHandler: Function1<Any?, Any?>?
) : ListAdapter<CirclePrivateMessageItem, RecyclerView.ViewHolder>(diffCallback) {

    // When false, messages are translated on the device through TranslateManager
    val useServerTranslation: Boolean = true
    /**
     * Bound to the main looper, so the step that startAudio posts 100 ms after building a player
     * runs on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Starts true only when the stored preference is on and the viewer is neither STAR nor
     * MONITOR. refreshTranslationState recomputes it with the same rule, while togglePmOption
     * simply inverts it.
     */
    var autoTranslate: Boolean =
        GlobalConfig.Prefs.isAutoTranslateEnabled(activity) && pmUserType != PMUserType.STAR && pmUserType != PMUserType.MONITOR
    /**
     * Loaded messages in list order. Edits here reach the screen only when submitMessages,
     * removePending or removeMessage(id) resubmits, because each submit builds a new list from
     * this one and pendingList.
     */
    val messageList: ArrayList<CirclePrivateMessageItem> = ArrayList()
    /**
     * Rows not yet confirmed. They are always placed after the messages and are never
     * de-duplicated by id. removePending finds them by image path, and removeMessage(id) by id,
     * image path or image url.
     */
    val pendingList: ArrayList<CirclePrivateMessageItem> = ArrayList()
    /**
     * Created with no id and no creators. myId is filled in from user through setMyId in init.
     */
    val statusModel: StatusModel by lazy {
        StatusModel(
            null,
            listOf()
        )
    }

    init {
        // The viewer's id is stored during construction because getItemViewType compares every
        // sender id with it; statusModel is created with a null id.
        statusModel.setMyId(user?.id)
        // Any Throwable from reading or parsing the remote gradient setting is caught here, so a
        // missing or malformed value never stops the adapter from being built.
        try {
            val gradientJson = AppRemoteConfig.getInstance()
                .getString(Constants.Key.sdkConstants.askGradientKey())
            Gson().fromJson(
                gradientJson,
                FirebaseConfigAskGradientResponseData::class.java
            )!! as ArrayList<*>
        } catch (ignored: Throwable) {
            ArrayList<Any>()
        }
    }

    /**
     * Default palette of dark text on light cards. applyTheme overwrites all seven fields, and
     * holders read them only while binding, so rows already on screen keep the old colors until
     * they are bound again.
     */
    var useDarkText: Boolean = true
    var nameColor: Int = activity.getColor(R.color.always_black080_a)
    var notiTextColor: Int = activity.getColor(R.color.always_black080_a)
    var timeColor: Int = activity.getColor(R.color.always_black080_a)
    var dateColor: Int = activity.getColor(R.color.always_black080_a)
    var cardColor: Int = activity.getColor(R.color.always_white020_a)
    var bubbleColor: Int = activity.getColor(R.color.pop_bubble_tl1)
    /**
     * Fallback thread icons. bindThread stores a random one on the item the first time it sees the
     * item, so a message keeps the same icon across rebinds and scrolling.
     */
    val defaultThreadIcons: Array<Int> = arrayOf(
        R.drawable.img_default_avatar_asterisk_1,
        R.drawable.img_default_avatar_asterisk_2,
        R.drawable.img_default_avatar_asterisk_3,
        R.drawable.img_default_avatar_asterisk_4,
        R.drawable.img_default_avatar_asterisk_5,
        R.drawable.img_default_avatar_asterisk_6
    )
    /**
     * -1 means no row. An audio row takes the playback UI only when its adapter position equals
     * this value and its file equals playingAudioPath. startAudio compares this value with the tag
     * that audio rows put on their root view.
     */
    var playingPosition: Int = -1
    /**
     * Local file of the loaded audio, empty when none. startAudio sets it and stopAudio leaves it
     * as it is. Rows compare their audioLocalPath with it to choose between the stored duration
     * and the value read from audioPlayer.
     */
    var playingAudioPath: String = ""
    var lastThreadItem: CirclePrivateMessageItem? = null
    /**
     * The adapter holds one player at a time. startAudio releases the previous player before
     * creating a new one, and stopAudio releases the player and sets this field to null.
     */
    var audioPlayer: AudioPlayer? = null
    /**
     * Binding of the row currently showing playback, set by audio rows while binding. startAudio,
     * toggleAudio, stopAudio and resetAudioButton reach its play icon, progress bar, length text
     * and visualizer through it. They cast it to the own-message or the other-user row binding,
     * and ignore any other type.
     */
    var audioBinding: ViewBinding? = null
    /** Told when a voice message's play button needs its file: eventHandler. */
    var audioCallback: ((CirclePrivateMessageItem) -> Any?)? = eventHandler
    /**
     * Called by toggleAudio right after player.f(), in the branch where the player reports
     * isPlaying.
     */
    var pauseCallback: (() -> Any?)? = null
    /** Told when a voice message is opened in the media viewer. */
    var mediaCallback: ((CirclePrivateMessageItem) -> Any?)? = null
    var onMessageSelect: ((CirclePrivateMessageItem) -> Any?)? = null
    @JvmField
    var imageClickCallback: Function3<Any?, Any?, Any?, Any?>? = itemClickHandler
    @JvmField
    var videoClickCallback: Function3<Any?, Any?, Any?, Any?>? = null

    // Other names the callers use for the members above.
    val messages get() = messageList
    val headerItems get() = messageList
    val imageItems get() = pendingList
    /**
     * Throws NullPointerException when the adapter was built with a null onItemLongClickListener.
     */
    val itemLongClickListener get() = onItemLongClickListener!!
    var playingBinding: ViewBinding?
        get() = audioBinding
        set(value) { audioBinding = value }
    var messageState: ((CirclePrivateMessageItem) -> Any?)?
        get() = audioCallback
        set(value) { audioCallback = value }
    var forceTranslate: Boolean
        get() = translateMode
        set(value) { translateMode = value }
    /**
     * Read-only alias of autoTranslate; togglePmOption and refreshTranslationState change the
     * value behind it.
     */
    val pmOptionEnabled get() = autoTranslate
    /**
     * Manual translate mode. Like autoTranslate, it lets server translations appear under
     * messages. For STAR or MONITOR viewers it also shows the translate button on rows that have
     * no translation yet.
     */
    var translateMode: Boolean = false
    var threadActivity: PrivateMessageThreadActivity? = null

    companion object {
        /**
         * Rows are matched by id, so an edited message keeps its holder. Contents are compared
         * only by message and id. A change limited to other fields, such as translatedMessage,
         * hidden or isPending, is therefore not rebound by a submit; refreshItem or
         * notifyDataSetChanged redraw those rows.
         */
        val diffCallback: DiffUtil.ItemCallback<CirclePrivateMessageItem> =
            object : DiffUtil.ItemCallback<CirclePrivateMessageItem>() {
                override fun areContentsTheSame(
                    oldItem: CirclePrivateMessageItem,
                    newItem: CirclePrivateMessageItem
                ): Boolean {
                    return (oldItem.message == newItem.message) && (oldItem.id == newItem.id)
                }

                override fun areItemsTheSame(
                    oldItem: CirclePrivateMessageItem,
                    newItem: CirclePrivateMessageItem
                ): Boolean {
                    return oldItem.id == newItem.id
                }
            }

        fun formatDuration(millis: Long): String = formatAudioTime(millis)

        /**
         * Splits milliseconds into hours, minutes and seconds and drops the part below one second.
         * For example, 65 000 ms is 0 h, 1 min and 5 s, giving 01:05. 3 725 000 ms is 1 h, 2 min
         * and 5 s, giving 01:02:05. Hours are not wrapped, so 100 hours prints as 100:00:00.
         */
        fun formatAudioTime(millis: Long): String {
            val unit = TimeUnit.MILLISECONDS
            val seconds = (unit.toSeconds(millis) % 60).toInt()
            val minutes = (unit.toMinutes(millis) % 60).toInt()
            val hours = unit.toHours(millis).toInt()
            if (hours == 0) {
                return String.format("%02d:%02d", minutes, seconds)
            }
            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    /**
     * What a message row reports to its screen; each screen overrides the events it handles. A
     * long press opens the message's menu.
     */
    interface OnItemLongClickListener<T> {
        /**
         * Default routing: both onItemLongClick overloads, onContentLongClick and onMediaLongClick
         * all end in onMoreClick and then onItemMoreClick, whose body is empty. A screen that
         * overrides only onItemMoreClick therefore receives every kind of long press, and a screen
         * that overrides nothing ignores them all.
         */
        fun onItemLongClick(data: CirclePrivateMessageItem, view: View) = onMoreClick(data, view)

        fun onItemLongClick(view: View, data: CirclePrivateMessageItem) = onItemLongClick(data, view)

        /**
         * This method and the other empty bodies do nothing until a screen overrides them. T is
         * whatever data type that screen passes with view clicks.
         */
        fun onViewClick(view: View, data: T) {}

        fun onContentLongClick(data: CirclePrivateMessageItem, view: View) = onItemLongClick(data, view)

        fun onMediaLongClick(data: CirclePrivateMessageItem, view: View) = onItemLongClick(data, view)

        fun onMoreClick(item: CirclePrivateMessageItem, view: View) = onItemMoreClick(item, view)

        fun onItemMoreClick(item: CirclePrivateMessageItem, view: View) {}

        fun onItemClick(item: CirclePrivateMessageItem, view: View) {}

        fun onItemDoubleClick(item: CirclePrivateMessageItem, view: View) {}

        fun onHistoryPopClick(item: CirclePrivateMessageItem, view: View) {}

        fun onThreadOpenClick(view: View, item: CirclePrivateMessageItem) {}

        fun onSupportLocalesClick(item: CirclePrivateMessageItem, view: View?) {}
    }

    /**
     * Root click and long-click listeners are attached once, when the holder is created, rather
     * than in bind. Both listener objects receive this adapter and this holder, and they stay in
     * place across rebinds.
     */
    abstract inner class BaseViewHolder constructor(
        binding: ViewDataBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnLongClickListener(CircleLongClickListener(this@PrivateMessageAdapter, this, 7))
            itemView.setOnClickListener(ActionClickListener(this@PrivateMessageAdapter, this, 8))
        }
    }

    private fun bindThread(
        binding: FragmentCircleHistoryThreadRowBinding,
        position: Int,
        item: CirclePrivateMessageItem
    ) {
        // Hidden when threadCount is null or 0, shown for 1 or more.
        binding.root.isVisible = (item.threadCount ?: 0L) > 0L
        // The row's ConstraintLayout measures the button again only when the button itself asks
        // for a layout; shown after being hidden, it would otherwise keep its 0 size.
        binding.layoutContent.requestLayout()
        // The random icon is written onto the item itself, so later binds of the same item reuse
        // it instead of drawing a new one.
        if (item.threadIcon == null) {
            item.threadIcon = defaultThreadIcons.random()
        }
        // Set again on every bind, so the click reports the item bound now and not the one a
        // recycled holder showed before.
        binding.layoutContent.setOnSafeClickListener { onItemLongClickListener?.onThreadOpenClick(it, item) }
    }

    /**
     * Shows the read marker when item.checkRead accepts the id stored through
     * StatusModel.setReadId; until that setter runs, the id passed is null.
     */
    private fun bindRead(binding: FragmentCircleHistoryReadRowBinding, item: CirclePrivateMessageItem) {
        binding.root.isVisible = item.checkRead(statusModel.getReadId())
    }

    /**
     * A STAR sender that is not in creatorList gets a label placed in front of the name, drawn as
     * a rounded badge. Every other sender, creators included, gets only the plain name from
     * Extension.getCreatorName.
     */
    private fun buildNameText(item: CirclePrivateMessageItem): SpannableStringBuilder {
        val context: Context = activity
        if (item.user?.type == "STAR" && !containsCreator(item.user?.id)) {
            val label = context.getString(R.string.p00282)
            val text = "$label ${Extension.getCreatorName(context, item.user)}"
            val builder = SpannableStringBuilder(text)
            // The label opens the text, so start is 0 and the span covers exactly the label. A
            // three-character label, for example, spans offsets 0 to 3, and the name after the
            // space stays unstyled.
            val start = text.indexOf(label)
            val end = label.length + start
            if (start != -1) {
                // Badge look: light-grey background, tertiary text color, 10sp text, 4dp side
                // padding, 1dp top and bottom padding, and a 10dp corner radius, all converted to
                // pixels through the application instance.
                val color = BrowserApplication.instance.getColor(R.color.always_lightgrey030_a)
                val textColor = BrowserApplication.instance.getColor(R.color.light_mode_text_tertiary_a)
                val textSize = Extension.spToPx(BrowserApplication.instance, 10)
                val horizontalPadding = Extension.dpToPx(BrowserApplication.instance, 4.0)
                val verticalPadding = Extension.dpToPx(BrowserApplication.instance, 1.0)
                val radius = Extension.dpToPx(BrowserApplication.instance, 10.0).toFloat()
                builder.setSpan(
                    RoundedBackgroundSpan(color, textColor, textSize, horizontalPadding, verticalPadding, radius),
                    start,
                    end,
                    33
                )
            }
            return builder
        }
        return SpannableStringBuilder(Extension.getCreatorName(context, item.user))
    }

    private fun buildHighlightedText(text: String?): SpannableStringBuilder {
        val context: Context = activity
        val placeholder = nicknamePlaceholder
        val builder = SpannableStringBuilder(text ?: "")
        // Only STAR and MONITOR viewers see the raw placeholder, because formatMessageText swaps
        // it for the viewer's own name for every other viewer. Here each occurrence gets a blue
        // color span and a semibold font span.
        if ((pmUserType == PMUserType.MONITOR || pmUserType == PMUserType.STAR) && placeholder != null) {
            var start = text?.indexOf(placeholder) ?: -1
            // Each search starts again at the end of the previous match, so matches never overlap.
            // With matches at offsets 4 and 20, two color spans and two font spans are set, and
            // the third indexOf returns -1.
            while (start != -1) {
                val end = placeholder.length + start
                builder.setSpan(ForegroundColorSpan(context.getColor(R.color.mode_text_blue)), start, end, 33)
                val typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.pretendard_semibold), 0)
                builder.setSpan(TypefaceSpan(typeface), start, end, 33)
                start = if (text != null) text.indexOf(placeholder, end) else -1
            }
        }
        return builder
    }

    /**
     * radius is in pixels and applies to all four corners. null builds a default model with no
     * rounding. Holders show several message kinds, so every bind first passes null here and then
     * the image and video branches round to 16dp.
     */
    private fun applyCornerRadius(view: ShapeableImageView, radius: Int?) {
        if (radius != null) {
            view.shapeAppearanceModel = ShapeAppearanceModel.Builder()
                .setAllCornerSizes(radius.toFloat())
                .build()
            return
        }
        view.shapeAppearanceModel = ShapeAppearanceModel.Builder().build()
    }

    fun startAudio(item: CirclePrivateMessageItem) {
        Extension.logD("setMediaStart=> " + (item.audio?.audioLocalPath ?: ""))
        val audioLocalPath = item.audio?.audioLocalPath
        // Returns without touching anything when the item has no local audio file. Otherwise the
        // current player is released before the new one is built.
        if (!audioLocalPath.isNullOrEmpty()) {
            audioPlayer?.release()
            audioPlayer = null
            // When switching to a different file, the previous row gets its play button back and
            // its progress bar hidden. This happens only if audioBinding's root tag still equals
            // playingPosition; a recycled row that now shows another position is left as it is.
            if (playingAudioPath != item.audio?.audioLocalPath) {
                val binding = audioBinding
                if (binding != null && binding.root.tag == playingPosition) {
                    if (binding is FragmentCirclePrivateMyMessageRowBinding) {
                        binding.ivAudioPlay.isVisible = true
                        binding.pbAudio.isVisible = false
                    } else if (binding is FragmentCirclePrivateMessageRowBinding) {
                        binding.ivAudioPlay.isVisible = true
                        binding.pbAudio.isVisible = false
                    }
                }
            }
            // Recorded before the player is built, so rows bound from this point on compare their
            // file against the new path.
            playingAudioPath = item.audio?.audioLocalPath ?: ""
            // A new player is created on every start. It receives the sender's nickname, the audio
            // file and the sender's avatar path, and its callback slots are filled with objects
            // that hold this adapter and the player before it is stored in audioPlayer.
            val player = AudioPlayer.Y.a(activity) as AudioPlayer
            val file = File(item.audio?.audioLocalPath ?: "")
            player.d(item.user?.nickname, file, item.user?.avatarImgPath)
            player.L = PmAudioStateUpdater(this, player, 0)
            player.M = PmAudioStateUpdater(this, player, 1)
            player.N = PmAudioStateUpdater(this, player, 2)
            player.O = AudioStatusCallback(5)
            player.K = CircleCallbackDispatcher(this, player, 3)
            player.P = androidx.lifecycle.a_2(player, this, 17)
            // The follow-up step, which holds this adapter and the player, is posted to run 100 ms
            // later on the main looper rather than at once.
            handler.postDelayed(com.sendbird.live.internal.a_2(this, player, 25), 100L)
            audioPlayer = player
        }
    }

    /**
     * Works on the current player only when the item's file is the one loaded and a player exists.
     * A null item, an item without a file, another file, or no player all fall through to
     * stopAudio.
     */
    fun toggleAudio(item: CirclePrivateMessageItem?) {
        if (item?.audio?.audioLocalPath != null && playingAudioPath == item.audio?.audioLocalPath) {
            val player = audioPlayer
            if (player != null) {
                val binding = audioBinding
                if (binding != null) {
                    // The row's icon is set to the play drawable before either branch below runs.
                    if (binding is FragmentCirclePrivateMyMessageRowBinding) {
                        binding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_play)
                    } else if (binding is FragmentCirclePrivateMessageRowBinding) {
                        binding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_play)
                    }
                }
                // When isPlaying is true, player.f() runs and pauseCallback is called. Otherwise
                // player.h() runs and pauseCallback is not called.
                if (player.player?.isPlaying == true) {
                    player.f()
                    pauseCallback?.invoke()
                    return
                }
                player.h()
                return
            }
        }
        stopAudio()
    }

    /**
     * Three outcomes. A COLOR theme keeps dark text and takes the bubble color from data. Any
     * other theme uses the default bubble, and switches to light text on a dark card when
     * textInversionEnabled is set. No theme restores every default. Only fields change and nothing
     * is notified, so rows must be bound again to show the result.
     */
    fun applyTheme(
        theme: OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme?,
        data: OfflineRoomThemeColorData?
    ) {
        val context: Context = activity
        if (theme != null) {
            if (theme.type == "COLOR") {
                if (data != null) {
                    // bubbleColor goes through Color.parseColor, which throws
                    // IllegalArgumentException for a string it cannot parse. With null data, the
                    // previous bubbleColor stays.
                    bubbleColor = Color.parseColor(data.bubbleColor)
                }
                useDarkText = true
                nameColor = context.getColor(R.color.always_black080_a)
                notiTextColor = context.getColor(R.color.always_black080_a)
                timeColor = context.getColor(R.color.always_black080_a)
                dateColor = context.getColor(R.color.always_black080_a)
                cardColor = context.getColor(R.color.always_white020_a)
                return
            }
            bubbleColor = context.getColor(R.color.pop_bubble_tl1)
            // Inverted text: white names, times and dates on a dark card. useDarkText false also
            // makes own-name labels and notice rows use their black background drawables.
            if (theme.textInversionEnabled) {
                useDarkText = false
                nameColor = context.getColor(R.color.always_white080_a)
                notiTextColor = context.getColor(R.color.always_white080_a)
                timeColor = context.getColor(R.color.always_white080_a)
                dateColor = context.getColor(R.color.always_white080_a)
                cardColor = context.getColor(R.color.always_black020_a)
                return
            }
            useDarkText = true
            nameColor = context.getColor(R.color.always_black080_a)
            notiTextColor = context.getColor(R.color.always_black080_a)
            timeColor = context.getColor(R.color.always_black080_a)
            dateColor = context.getColor(R.color.always_black080_a)
            cardColor = context.getColor(R.color.always_white020_a)
            return
        }
        useDarkText = true
        bubbleColor = context.getColor(R.color.pop_bubble_tl1)
        nameColor = context.getColor(R.color.always_black080_a)
        notiTextColor = context.getColor(R.color.always_black080_a)
        timeColor = context.getColor(R.color.always_black080_a)
        dateColor = context.getColor(R.color.always_black080_a)
        cardColor = context.getColor(R.color.always_white020_a)
    }

    /**
     * Redraws every row, because autoTranslate decides whether translations appear on every text
     * row.
     */
    fun refreshTranslationState() {
        this.autoTranslate =
            GlobalConfig.Prefs.isAutoTranslateEnabled(this.activity) && this.pmUserType != PMUserType.STAR && this.pmUserType != PMUserType.MONITOR
        notifyDataSetChanged()
    }

    /**
     * Positions outside the list, including -1, are ignored. Reporting a removal and an insertion
     * at the same index makes RecyclerView bind that row again without changing the item count,
     * which also redraws fields the diff callback does not compare.
     */
    fun refreshItem(position: Int) {
        if (position > -1 && itemCount > position) {
            notifyItemRemoved(position)
            notifyItemInserted(position)
        }
    }

    /**
     * Runs each time a submitted list is committed. The first item in list order with threadCount
     * above 0 gets isLastThread set to true, on the same item objects that messageList holds.
     */
    override fun onCurrentListChanged(
        previousList: List<CirclePrivateMessageItem>,
        currentList: List<CirclePrivateMessageItem>
    ) {
        val lastMessage: CirclePrivateMessageItem? =
            currentList.firstOrNull { (it.threadCount ?: 0L) > 0L }
        if (lastMessage != null) {
            lastMessage.isLastThread = true
        }
        // The new flag is set first, and the old one is cleared only when the id changes, so a
        // message that stays first keeps its flag. For example, if A was marked and B is now
        // first, B becomes true and A becomes false.
        if (lastMessage?.id != this.lastThreadItem?.id) {
            this.lastThreadItem?.isLastThread = false
        }
        this.lastThreadItem = lastMessage
    }

    /** The row's message; the row callbacks and handlers read it. */
    public override fun getItem(position: Int): CirclePrivateMessageItem = super.getItem(position)

    /**
     * Layout codes: 101 own pop, 102 pop from others, 103 own message, 104 other message, 105
     * notice, 106 and 107 own audio and video, 108 and 109 other audio and video.
     * onCreateViewHolder maps each code to a holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (this.pmUserType) {
            // STAR viewers get only two kinds: pop items as 102, and every other item, their own
            // included, as 104.
            PMUserType.STAR -> if (getItem(position).type == "PRIVATE_MESSAGE_POP_ITEM") {
                102
            } else {
                104
            }

            else -> if (getItem(position).type == "NOTI_DIM") {
                // Checks run in order, so a NOTI_DIM item is 105 whoever sent it. Ownership
                // compares user?.id with myId, and when both are null the item counts as own. The
                // kind is read from item.type here, while the holders choose their content from
                // item.customType.
                105
            } else if (getItem(position).type == "PRIVATE_MESSAGE_POP_ITEM"
                && getItem(
                    position
                ).user?.id == statusModel.getMyId()
            ) {
                101
            } else if (getItem(position).type == "PRIVATE_MESSAGE_AUDIO"
                && getItem(
                    position
                ).user?.id == statusModel.getMyId()
            ) {
                106
            } else if (getItem(position).type == "PRIVATE_MESSAGE_VIDEO"
                && getItem(
                    position
                ).user?.id == statusModel.getMyId()
            ) {
                107
            } else if (getItem(position).type == "PRIVATE_MESSAGE_POP_ITEM") {
                102
            } else if (getItem(position).user?.id == statusModel.getMyId()) {
                103
            } else if (getItem(position).type == "PRIVATE_MESSAGE_AUDIO") {
                // For example, an audio item from another user fails every own-sender check and
                // the pop check, then lands on 108 here.
                108
            } else {
                if (getItem(position).type == "PRIVATE_MESSAGE_VIDEO") 109 else 104
            }
        }
    }

    /**
     * An empty list returns at once without submitting, so function is not called. Otherwise the
     * items go to the front.
     */
    fun prependMessages(list: List<CirclePrivateMessageItem>, function: () -> Any?) {
        if (list.isEmpty()) {
            return
        }
        // Only items whose id equals the current first message are dropped; any other repeats are
        // hidden later by the distinctBy in submitMessages. For example, messages [A, B] with list
        // [X, A] become [X, A, B].
        if (messageList.size > 0) {
            val newItems = ArrayList<CirclePrivateMessageItem>()
            for (item in list) {
                if (item.id != messageList[0].id) {
                    newItems.add(item)
                }
            }
            messageList.addAll(0, newItems)
        } else {
            messageList.addAll(0, list)
        }
        // The wrapper around function is passed as the commit callback, so it runs only after the
        // diff for the new list has been applied.
        submitMessages(com.sendbird.android.auth.network.connection.CallbackRunnable(5, function))
    }

    /**
     * Empty input returns before submitting. Otherwise the items go to the end without filtering,
     * and submitMessages keeps only the first copy of any repeated id.
     */
    fun appendMessages(list: List<CirclePrivateMessageItem>, function: (Int) -> Any?) {
        if (list.isEmpty()) {
            return
        }
        // Appended in the order given, after every message already loaded.
        messageList.addAll(list)
        submitMessages(androidx.media3.common.util.f(function, this, list, 26))
    }

    /**
     * PrivateAudioViewHolder and PrivateVideoViewHolder extend PrivateViewHolder, and the own
     * audio and video holders extend PrivateMyViewHolder. The instance checks therefore catch them
     * and bind them through their parent's bind. Notice rows take no position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is PrivateViewHolder) {
            holder.bind(position, item)
            return
        }
        if (holder is PrivatePopViewHolder) {
            holder.bind(position, item)
            return
        }
        if (holder is PrivateMyViewHolder) {
            holder.bind(position, item)
            return
        }
        if (holder is PrivateMyPopViewHolder) {
            holder.bind(position, item)
            return
        }
        if (holder is PrivateNotiViewHolder) {
            holder.bind(item)
        }
    }

    /**
     * Audio and video rows reuse the plain own and other message layouts, so one binding type
     * shows text, emoticon, image, audio or video depending on customType. 104 and any unknown
     * code fall back to PrivateViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return when (viewType) {
            101 -> {
                // The parent is passed only for layout params; attaching is left to RecyclerView,
                // hence false.
                PrivateMyPopViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.fragment_circle_private_my_pop_row,
                        parent,
                        false
                    )
                )
            }

            103 -> {
                PrivateMyViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.fragment_circle_private_my_message_row,
                        parent,
                        false
                    )
                )
            }

            105 -> {
                PrivateNotiViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.fragment_circle_private_noti_row,
                        parent,
                        false
                    )
                )
            }

            102 -> {
                PrivatePopViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.fragment_circle_private_pop_row,
                        parent,
                        false
                    )
                )
            }

            106 -> {
                PrivateMyAudioViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.fragment_circle_private_my_message_row,
                        parent,
                        false
                    )
                )
            }

            108 -> {
                PrivateAudioViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.fragment_circle_private_message_row,
                        parent,
                        false
                    )
                )
            }

            107 -> {
                PrivateMyVideoViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.fragment_circle_private_my_message_row,
                        parent,
                        false
                    )
                )
            }

            109 -> {
                PrivateVideoViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.fragment_circle_private_message_row,
                        parent,
                        false
                    )
                )
            }

            else -> {
                PrivateViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.fragment_circle_private_message_row,
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * A null item does nothing, and runnable is not run either.
     */
    fun removeMessage(item: CirclePrivateMessageItem?, runnable: Runnable?) {
        if (item != null) {
            val index = messageList.indexOfFirst { it.id == item.id }
            if (index != -1) {
                // Only the first message with the same id is removed; pending rows are not
                // touched.
                messageList.removeAt(index)
            }
            // Submits even when no message matched, so runnable still runs after the commit.
            submitMessages(runnable)
        }
    }

    /**
     * Finds the first pending row whose image path equals filePath, treating a null path as an
     * empty string. When none matches, nothing is resubmitted.
     */
    fun removePending(filePath: String) {
        val index = pendingList.indexOfFirst { (it.image?.path ?: "") == filePath }
        if (index != -1) {
            pendingList.removeAt(index)
            // Resubmits with the same id de-duplication as submitMessages, but without its
            // completion callback.
            submitList(messageList.distinctBy { it.id } + pendingList)
        }
    }

    /** Drops the message or pending row with [id] (a pending row's id or local path). */
    fun removeMessage(id: String) {
        // Every message with this id is removed, not just the first.
        messageList.removeAll { it.id == id }
        // A pending row goes when the value equals its id, its image path or its image url; the
        // list is then always resubmitted.
        pendingList.removeAll { it.id == id || it.image?.path == id || it.image?.url == id }
        submitMessages(null)
    }

    /** Drops the pending row of the local file [path]. */
    fun removeImageItem(path: String) = removeMessage(path)

    fun updateItem(position: Int) = refreshItem(position)

    fun playAudio(item: CirclePrivateMessageItem?) {
        if (item != null) startAudio(item)
    }

    fun resetAudioViews(item: CirclePrivateMessageItem?) {
        if (item != null) resetAudioButton(item)
    }

    fun togglePlayback(item: CirclePrivateMessageItem?) = toggleAudio(item)

    /**
     * Inverts autoTranslate without the STAR and MONITOR check that refreshTranslationState
     * applies, so it can turn translation on for those viewers too, then redraws every row.
     */
    fun togglePmOption() {
        autoTranslate = !autoTranslate
        notifyDataSetChanged()
    }

    fun updateTranslateButton() = refreshTranslationState()

    /**
     * Returns the constructor's activity typed as AppCompatActivity.
     */
    fun hostActivity(): AppCompatActivity {
        return activity
    }

    /**
     * Compares ids only. A null id matches a creator whose id is also null.
     */
    fun containsCreator(id: String?): Boolean {
        return creatorList.any { it.id == id }
    }

    fun formatMessageText(text: String?, isMine: Boolean = false): String? {
        // Replacement happens only for viewers who are neither STAR nor MONITOR, and only for
        // other users' messages. Every occurrence of the placeholder becomes the viewer's display
        // name, built from the nickname and status of user. null text stays null.
        if (pmUserType != PMUserType.STAR && pmUserType != PMUserType.MONITOR && !isMine) {
            val placeholder = nicknamePlaceholder
            if (placeholder != null) {
                if (text != null) {
                    return text.replace(
                        placeholder,
                        Extension.getUserDisplayName(activity, user?.nickname, user?.status)
                    )
                }
                return null
            }
        }
        return text
    }

    /**
     * Builds a new list on every call: messages in order, keeping the first item seen for each id,
     * followed by all pending rows. For example, messages [A1, B, A2] with pending [P] submit [A1,
     * B, P]. ListAdapter diffs this against the current list, calls onCurrentListChanged, then
     * runs runnable.
     */
    fun submitMessages(runnable: Runnable?) {
        submitList(messageList.distinctBy { it.id } + pendingList, runnable)
    }

    /**
     * Resets the recorded row before the player is stopped and released: play icon, length text
     * and visualizer progress 0. A null audioBinding skips the view reset. playingAudioPath and
     * audioBinding keep their values.
     */
    fun stopAudio() {
        val binding = audioBinding
        if (binding != null) {
            // -1 comes from the missing-player default and leaves the length text as it was; a
            // value of 0 or more is written through formatAudioTime.
            val duration = audioPlayer?.a() ?: -1L
            if (binding is FragmentCirclePrivateMyMessageRowBinding) {
                binding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_play)
                if (duration >= 0L) {
                    binding.tvAudioLength.text = formatAudioTime(duration)
                }
                binding.visualizer.progress = 0
            } else if (binding is FragmentCirclePrivateMessageRowBinding) {
                binding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_play)
                if (duration >= 0L) {
                    binding.tvAudioLength.text = formatAudioTime(duration)
                }
                binding.visualizer.progress = 0
            }
        }
        // The player is called and released through safe calls, so calling stopAudio with no
        // player only resets the views.
        audioPlayer?.j()
        audioPlayer?.release()
        audioPlayer = null
    }

    /**
     * Shows the play button and hides the progress bar on the row in audioBinding, whichever of
     * the two binding types it is. Nothing happens when no row is recorded.
     */
    fun resetAudioButton(item: CirclePrivateMessageItem) {
        val binding = audioBinding
        if (binding != null) {
            if (binding is FragmentCirclePrivateMyMessageRowBinding) {
                binding.ivAudioPlay.isVisible = true
                binding.pbAudio.isVisible = false
                return
            }
            if (binding is FragmentCirclePrivateMessageRowBinding) {
                binding.ivAudioPlay.isVisible = true
                binding.pbAudio.isVisible = false
            }
        }
    }

    /**
     * Row for messages from other users, and for every non-pop message when the viewer is STAR. It
     * is one layout whose sections are shown or hidden by customType, plus reply, translation,
     * thread and read parts.
     */
    open inner class PrivateViewHolder constructor(
        val binding: FragmentCirclePrivateMessageRowBinding
    ) : BaseViewHolder(
        binding
    ) {
        /**
         * Set once per holder: the bubble tint and a dark text color. bind sets the text color
         * again on every call but never changes this tint.
         */
        init {
            binding.layoutMessage.backgroundTintList = ColorStateList.valueOf(-1)
            binding.textMessage.setTextColor(Color.parseColor("#121212"))
        }

        /**
         * The running animated-emoticon load for this holder, kept so the next bind can cancel it.
         */
        private var emoticonTarget: CustomTarget<Drawable>? = null

        fun bind(position: Int, item: CirclePrivateMessageItem) {
            val adapter = this@PrivateMessageAdapter
            // The lifecycle owner and the two layout variables let the layout's own expressions
            // use the item and statusModel. executePendingBindings at the end applies them at once
            // rather than on the next frame.
            binding.setLifecycleOwner(adapter.activity)
            binding.item = item
            binding.statusModel = adapter.statusModel
            binding.cardViewDate.setCardBackgroundColor(adapter.cardColor)
            var showProfile: Boolean
            // Grouping looks at the item at position + 1. The avatar, name and time show when that
            // item is from another sender, or from the same sender in a different minute. For
            // example, the same sender at 10:01 and 10:01 hides the avatar, while 10:01 and 10:02
            // shows it.
            if (adapter.itemCount > position + 1) {
                val nextItem = adapter.getItem(position + 1)
                val sameUser = nextItem.user?.id == item.user?.id
                showProfile = !sameUser
                if (sameUser) {
                    showProfile = formatMinute(
                        Extension.parseDateToMillis(nextItem.writtenAt ?: ""),
                        Locale.getDefault()
                    ) != formatMinute(
                        Extension.parseDateToMillis(item.writtenAt ?: ""),
                        Locale.getDefault()
                    )
                }
                // The date bar shows only when the item at position + 1 falls on a different day,
                // as returned by formatDay.
                val sameDay = formatDay(Extension.parseDateToMillis(nextItem.writtenAt ?: "")) ==
                    formatDay(Extension.parseDateToMillis(item.writtenAt ?: ""))
                binding.layoutDate.isVisible = !sameDay
                binding.textDate.isVisible = !sameDay
            } else if (adapter.itemCount > position && position == adapter.itemCount - 1) {
                binding.layoutDate.isVisible = true
                binding.textDate.isVisible = true
                showProfile = true
            } else {
                binding.layoutDate.isVisible = false
                binding.textDate.isVisible = false
                showProfile = false
            }
            if (position - 1 >= 0) {
                val prevItem = adapter.getItem(position - 1)
                if (prevItem.user?.id == item.user?.id) {
                    formatMinute(
                        Extension.parseDateToMillis(prevItem.writtenAt ?: ""),
                        Locale.getDefault()
                    ) == formatMinute(
                        Extension.parseDateToMillis(item.writtenAt ?: ""),
                        Locale.getDefault()
                    )
                }
            }
            // The avatar image and its click listener are set only when the avatar will be
            // visible; a hidden avatar keeps the listener a previous bind gave it.
            if (showProfile) {
                Glide.with(adapter.activity).load(item.user?.avatarImgPath).into(binding.imgStarProfile)
                binding.imgStarProfile.setOnClickListener(PrivateMessageMenuClickListener(2, adapter, item))
            }
            binding.imgStarProfile.isVisible = showProfile
            binding.layoutStarName.isVisible = showProfile
            binding.textTime.isVisible = showProfile
            binding.textTime.text = formatTime(
                Extension.parseDateToMillis(item.writtenAt ?: ""),
                Locale.getDefault()
            )
            // textTime2 receives the same time text; its visibility is not changed here.
            binding.textTime2.text = formatTime(
                Extension.parseDateToMillis(item.writtenAt ?: ""),
                Locale.getDefault()
            )
            // A shown avatar gets a 16dp top margin, which separates groups; a hidden one gets 0.
            val profileParams = binding.imgStarProfile.layoutParams as ConstraintLayout.LayoutParams
            profileParams.setMargins(
                profileParams.leftMargin,
                if (showProfile) Extension.dpToPx(16.0) else 0,
                profileParams.rightMargin,
                profileParams.bottomMargin
            )
            binding.imgStarProfile.layoutParams = profileParams
            binding.textStarName.text = adapter.buildNameText(item)
            binding.textDate.text = formatDate(
                Extension.parseDateToMillis(item.writtenAt ?: ""),
                Locale.getDefault()
            )
            binding.textMessage.setOnLongClickListener(PrivateViewHolderLongClickListener(adapter, this, 0))
            // The link mask is non-zero only for senders in creatorList; every other sender gets
            // 0.
            binding.textMessage.autoLinkMask = if (adapter.containsCreator(item.user?.id)) 1 else 0
            // With the avatar hidden, the content moves 44dp from the start; with the avatar
            // shown, the margin is 0.
            val contentParams = binding.clMiddle.layoutParams as ConstraintLayout.LayoutParams
            contentParams.setMargins(if (showProfile) 0 else Extension.dpToPx(44.0), 0, 0, 0)
            binding.clMiddle.layoutParams = contentParams
            // Every media view is hidden and the corners are reset before the branch for this
            // customType turns on what it needs, because the holder may last have shown a
            // different kind.
            binding.imgEmoticon.visibility = View.GONE
            binding.iconEmoticonHidden.visibility = View.GONE
            binding.layoutPlayTime.isVisible = false
            binding.imgProgress.visibility = View.GONE
            binding.layoutAudio.isVisible = false
            adapter.applyCornerRadius(binding.imgEmoticon, null)
            // Clearing the stored target cancels a load still running for the previous item, so a
            // late emoticon cannot land in this reused view.
            emoticonTarget?.let { Glide.with(adapter.activity).clear(it) }
            emoticonTarget = null
            // Every kind except image gets the 104x112dp emoticon frame, with a 6dp top margin and
            // 4dp vertical padding. The image branch sets its own size.
            if (item.customType != GlobalConfig.messageType.image) {
                val emoticonParams = binding.imgEmoticon.layoutParams as ConstraintLayout.LayoutParams
                emoticonParams.width = Extension.dpToPx(104.0)
                emoticonParams.height = Extension.dpToPx(112.0)
                emoticonParams.topMargin = Extension.dpToPx(6.0)
                binding.imgEmoticon.layoutParams = emoticonParams
                binding.imgEmoticon.setPadding(0, Extension.dpToPx(4.0), 0, Extension.dpToPx(4.0))
            }
            var message: String? = null
            // message is the text shown in the bubble for each kind. Null or empty hides the text
            // part further down.
            if (item.customType == GlobalConfig.messageType.text) {
                message = item.message
            } else if (item.customType == GlobalConfig.messageType.emoticon) {
                message = ""
                try {
                    message = item.message ?: ""
                    binding.imgEmoticon.setOnLongClickListener(PrivateViewHolderLongClickListener(adapter, this, 1))
                    binding.imgEmoticon.setOnClickListener(ClickDispatcher(this, 13))
                    binding.imgEmoticon.visibility = View.VISIBLE
                    // webp emoticons load through a custom target that starts the drawable when it
                    // is Animatable; the others load as a plain image straight into the view.
                    if (item.emoticonPath?.webp != null) {
                        emoticonTarget = (Extension.applyGlideTransform(
                            Glide.with(adapter.activity).`as`(Drawable::class.java),
                            240
                        ) as RequestBuilder<Drawable>)
                            .load(item.emoticonPath?.webp)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {
                                    binding.imgEmoticon.setImageDrawable(resource)
                                    (resource as? Animatable)?.start()
                                }

                                // Called when the load is cleared or cancelled; the placeholder
                                // replaces the old drawable so the view stops showing it.
                                override fun onLoadCleared(placeholder: Drawable?) {
                                    binding.imgEmoticon.setImageDrawable(placeholder)
                                }
                            })
                    } else {
                        Glide.with(adapter.activity).load(item.emoticonPath?.img).into(binding.imgEmoticon)
                    }
                    // Hidden messages are drawn at half opacity, with the hidden icon on top.
                    if (item.hidden) {
                        binding.imgEmoticon.alpha = 0.5f
                        binding.iconEmoticonHidden.visibility = View.VISIBLE
                    } else {
                        binding.imgEmoticon.alpha = 1.0f
                        binding.iconEmoticonHidden.visibility = View.GONE
                    }
                } catch (ignored: Exception) {
                }
            } else if (item.customType == GlobalConfig.messageType.image) {
                message = item.message
                binding.imgEmoticon.visibility = View.VISIBLE
                val imageParams = binding.imgEmoticon.layoutParams as ConstraintLayout.LayoutParams
                // The size comes from calculateImageSize only when both width and height are
                // known. The image loads from image.path, with 16dp rounded corners.
                val width = item.image?.width
                if (width != null) {
                    val height = item.image?.height
                    if (height != null) {
                        val size = Extension.calculateImageSize(width.toInt(), height.toInt())
                        imageParams.width = size.width
                        imageParams.height = size.height
                    }
                }
                imageParams.topMargin = Extension.dpToPx(4.0)
                binding.imgEmoticon.layoutParams = imageParams
                binding.imgEmoticon.setPadding(0, 0, 0, 0)
                adapter.applyCornerRadius(binding.imgEmoticon, Extension.dpToPx(16.0))
                Glide.with(adapter.activity).load(item.image?.path ?: "").into(binding.imgEmoticon)
                binding.imgEmoticon.setOnClickListener(PrivateMessageMenuClickListener(3, adapter, item))
                binding.imgEmoticon.setOnLongClickListener(PrivateViewHolderLongClickListener(adapter, this, 2))
                if (item.hidden) {
                    binding.imgEmoticon.alpha = 0.5f
                    binding.iconEmoticonHidden.visibility = View.VISIBLE
                } else {
                    binding.imgEmoticon.alpha = 1.0f
                    binding.iconEmoticonHidden.visibility = View.GONE
                }
            } else if (item.customType == "PRIVATE_MESSAGE_AUDIO") {
                // The audio block sits 6dp below a visible avatar and 4dp otherwise. It is hidden
                // for hidden messages, whose bubble then shows a substitute string instead.
                val audioParams = binding.layoutAudio.layoutParams as ConstraintLayout.LayoutParams
                audioParams.topMargin = if (showProfile) Extension.dpToPx(6.0) else Extension.dpToPx(4.0)
                binding.layoutAudio.layoutParams = audioParams
                binding.layoutAudio.isVisible = !item.hidden
                binding.pbAudioPending.isVisible = item.isPending
                binding.ivAudioExpand.isVisible = !item.isPending
                // For the file that is loaded, the length text comes from audioPlayer.b(). For any
                // other file it comes from the stored duration.
                binding.tvAudioLength.text = formatAudioTime(
                    if (adapter.playingAudioPath != item.audio?.audioLocalPath) {
                        item.audio?.duration ?: 0L
                    } else {
                        adapter.audioPlayer?.b() ?: 0L
                    }
                )
                // max is the duration in ms, so a 30 000 ms clip gets max 30 000. Progress is 0
                // unless this row's file is the loaded one.
                binding.visualizer.max = (item.audio?.duration ?: 0L).toInt()
                binding.visualizer.progress =
                    if (adapter.playingAudioPath != item.audio?.audioLocalPath) {
                        0
                    } else {
                        (adapter.audioPlayer?.b() ?: 0L).toInt()
                    }
                binding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_play)
                // A row takes audioBinding only when both its file and its position match the
                // playback state, so a recycled holder showing another message does not receive
                // player updates. Its icon then follows player.i().
                if (adapter.playingAudioPath == item.audio?.audioLocalPath && adapter.playingPosition == position) {
                    adapter.audioBinding = binding
                    val player = adapter.audioPlayer
                    if (player != null) {
                        if (player.i()) {
                            binding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_pause)
                        } else {
                            binding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_play)
                        }
                    }
                }
                // The root tag stores this position for the check in startAudio.
                binding.root.tag = position
                // The click action captures this bind's item and position, so it is replaced on
                // every bind.
                binding.btnAudioPlay.setOnSafeClickListener(
                    200,
                    PrivateMessageClickAction(item, adapter, this, position, 1)
                )
                // mediaCallback receives the item; nothing happens while it is null.
                binding.btnAudioExpand.setOnSafeClickListener { adapter.mediaCallback?.invoke(item) }
                binding.layoutAudio.setOnLongClickListener(PendingItemLongClickListener(item, adapter, this, 0))
                binding.btnVisualizer.setOnLongClickListener(PendingItemLongClickListener(item, adapter, this, 1))
                // A hidden voice message shows a substitute string in the text bubble; a visible
                // one shows no text.
                message = if (item.hidden) {
                    adapter.activity.getString(R.string.p00344)
                } else {
                    null
                }
            } else if (item.customType == "PRIVATE_MESSAGE_VIDEO") {
                // The thumbnail loads from thumbnail.path, or from a dim placeholder drawable when
                // that path is null or empty.
                binding.imgEmoticon.visibility = View.VISIBLE
                val videoParams = binding.imgEmoticon.layoutParams as ConstraintLayout.LayoutParams
                val width = item.video?.thumbnail?.width
                if (width != null) {
                    val height = item.video?.thumbnail?.height
                    if (height != null) {
                        val size = Extension.calculateImageSize(width.toInt(), height.toInt())
                        videoParams.width = size.width
                        videoParams.height = size.height
                    }
                }
                videoParams.topMargin = Extension.dpToPx(4.0)
                binding.imgEmoticon.layoutParams = videoParams
                binding.imgEmoticon.setPadding(0, 0, 0, 0)
                adapter.applyCornerRadius(binding.imgEmoticon, Extension.dpToPx(16.0))
                val thumbnailPath = item.video?.thumbnail?.path
                val thumbnail: Any = if (!thumbnailPath.isNullOrEmpty()) {
                    item.video?.thumbnail?.path ?: ""
                } else {
                    R.drawable.pm_select_bg_image_dim
                }
                Glide.with(adapter.activity)
                    .`as`(Drawable::class.java)
                    .load(thumbnail)
                    .into(binding.imgEmoticon)
                binding.imgEmoticon.setOnClickListener(PrivateMessageItemClickListener(item, adapter, position, 1))
                binding.imgEmoticon.setOnLongClickListener(PendingItemLongClickListener(item, adapter, this, 2))
                // The progress view replaces the play time while the item is downloading or
                // pending.
                if (!item.isDowning && !item.isPending) {
                    binding.imgProgress.visibility = View.GONE
                    binding.layoutPlayTime.visibility = View.VISIBLE
                } else {
                    binding.imgProgress.visibility = View.VISIBLE
                    binding.layoutPlayTime.visibility = View.GONE
                }
                if (item.hidden) {
                    binding.imgEmoticon.alpha = 0.5f
                    binding.iconEmoticonHidden.visibility = View.VISIBLE
                    binding.layoutPlayTime.alpha = 0.5f
                } else {
                    binding.imgEmoticon.alpha = 1.0f
                    binding.iconEmoticonHidden.visibility = View.GONE
                    binding.layoutPlayTime.alpha = 1.0f
                }
                // The duration is in ms and is cut to whole seconds first, so 75 500 ms passes 75
                // to Extension.formatDuration.
                binding.tvVideoLength.text = Extension.formatDuration(((item.video?.duration ?: 0L) / 1000).toInt())
                message = null
            } else {
                // For any other kind, a message that parses as a JSON object shows no text, and
                // anything else is shown as it is.
                message = try {
                    JSONObject(item.message ?: "")
                    ""
                } catch (e: Exception) {
                    item.message
                }
            }
            // Other users' messages pass isMine false, so viewers who are neither STAR nor MONITOR
            // see the placeholder replaced by their own name.
            val text = adapter.formatMessageText(message, false)
            // Reply views are reset before the reply block, so a recycled holder shows nothing of
            // the previous item's reply.
            binding.ivReplyOriginEmoji.isVisible = false
            binding.llReply.isVisible = false
            binding.ivReplyIcon01.isVisible = false
            binding.ivReplyIcon02.isVisible = false
            binding.clEmojiReplay.isVisible = false
            val replyTo = item.replyTo
            if (replyTo != null) {
                binding.llReply.isVisible = true
                // The reply starts from its original text. An emoticon reply also loads its emoji
                // and, when that text is empty, shows a substitute string.
                var replyMessage: String = replyTo.message ?: ""
                if (replyTo.customType == GlobalConfig.messageType.emoticon) {
                    binding.ivReplyOriginEmoji.visibility = View.VISIBLE
                    if (replyTo.emoticonPath?.webp != null) {
                        (Extension.applyGlideTransform(
                            Glide.with(adapter.activity).`as`(Drawable::class.java),
                            240
                        ) as RequestBuilder<Drawable>)
                            .load(replyTo.emoticonPath?.webp)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {
                                    // This target is neither stored nor cleared, so a load that
                                    // finishes after the holder was reused is dropped unless the
                                    // holder still shows this item's id.
                                    val boundPos = bindingAdapterPosition
                                    if (boundPos == RecyclerView.NO_POSITION || adapter.getItem(boundPos).id != item.id) return
                                    binding.ivReplyOriginEmoji.setImageDrawable(resource)
                                    (resource as? Animatable)?.start()
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                    binding.ivReplyOriginEmoji.setImageDrawable(placeholder)
                                }
                            })
                    } else {
                        Glide.with(adapter.activity).load(replyTo.emoticonPath?.img).into(binding.ivReplyOriginEmoji)
                    }
                    if (replyMessage.isEmpty()) {
                        replyMessage = adapter.activity.getString(R.string.p00177)
                    }
                }
                binding.tvReplyOriginMessage.text = replyMessage
                // The reply header is built from the string resource with buildNameText applied to
                // item.
                binding.tvReplyStarName.text = String.format(
                    adapter.activity.getString(R.string.p00455),
                    adapter.buildNameText(item)
                )
                binding.clEmojiReplay.isVisible = item.customType == GlobalConfig.messageType.emoticon
                // The reply counts as translated when its languageCode differs from localeLang,
                // ignoring case, and its translation differs from its text. For example, EN
                // against en counts as the same language.
                val replyTranslated =
                    (replyTo.languageCode ?: "").lowercase(Locale.ROOT) != adapter.localeLang.lowercase(Locale.ROOT) &&
                        (replyTo.message ?: "") != (replyTo.translatedMessage ?: "")
                // STAR and MONITOR viewers see the translated reply even with both translation
                // modes off. The translation then replaces the reply text and is followed by a
                // suffix string.
                if (adapter.useServerTranslation &&
                    (adapter.autoTranslate || adapter.translateMode ||
                        adapter.pmUserType == PMUserType.STAR || adapter.pmUserType == PMUserType.MONITOR)
                ) {
                    if ((replyTo.translatedMessage ?: "").isNotEmpty() && replyTranslated) {
                        binding.tvReplyOriginMessage.text =
                            "${adapter.formatMessageText(replyTo.translatedMessage ?: "", false)} ${adapter.activity.getString(R.string.p00459)}"
                    }
                }
            }
            // With server translation, the body always shows the original text with highlighting;
            // any translation goes into textMessageTranslate below.
            binding.textMessage.text = if (adapter.useServerTranslation) {
                adapter.buildHighlightedText(text)
            } else if (adapter.autoTranslate && item.isMsgTranslate) {
                adapter.buildHighlightedText(item.msgTranslate)
            } else {
                adapter.buildHighlightedText(text)
            }
            val isTranslated =
                (item.languageCode ?: "").lowercase(Locale.ROOT) != adapter.localeLang.lowercase(Locale.ROOT) &&
                    (item.message ?: "") != (item.translatedMessage ?: "")
            // Shows the body translation only when server translation is on, a translation mode is
            // on, the text and the translation are both non-empty, and the language test above
            // passes.
            val showTranslation = adapter.useServerTranslation &&
                (adapter.autoTranslate || adapter.translateMode) &&
                (text ?: "").isNotEmpty() &&
                (item.translatedMessage ?: "").isNotEmpty() &&
                isTranslated
            Extension.logD(
                "papago // ${adapter.localeLang.lowercase(Locale.ROOT)}|${item.message ?: ""} == ${item.languageCode ?: ""}|${item.translatedMessage ?: ""}"
            )
            // On-device path: the text goes to TranslateManager with the item id and localeLang,
            // and the result callback carries this adapter, holder and item.
            if (!adapter.useServerTranslation && adapter.autoTranslate && !item.isMsgTranslate) {
                TranslateManager.getInstance().translate(
                    TranslateManager.defaultLanguageCode,
                    TranslateManager.TranslateWeb(item.id, text ?: "", adapter.localeLang) {
                        ActionDispatcher(adapter, this, item, 11)(it) }
                )
            } else if (adapter.useServerTranslation && (adapter.autoTranslate || adapter.translateMode)) {
                if ((item.translatedMessage ?: "").isNotEmpty() && isTranslated) {
                    binding.textMessageTranslate.text = adapter.formatMessageText(item.translatedMessage ?: "")
                }
            }
            // The manual translate button appears only for STAR or MONITOR viewers in
            // translateMode, on items that have text but no server translation yet.
            binding.btnTranslate.isVisible =
                adapter.translateMode && adapter.useServerTranslation && !item.isMsgTranslate &&
                    (adapter.pmUserType == PMUserType.STAR || adapter.pmUserType == PMUserType.MONITOR) &&
                    (text ?: "").isNotEmpty() &&
                    (item.translatedMessage ?: "").isEmpty()
            binding.btnTranslate.setOnSafeClickListener { PrivateMessageResultHandler(adapter, item, 1).invoke(it) }
            // Three bubble states. No text and no reply hides the whole bubble. A reply without
            // text shows the bubble with only the reply. Text shows every part, and adds the reply
            // icon when there is a reply.
            if ((text ?: "").isEmpty() && item.replyTo == null) {
                binding.layoutMessage.visibility = View.GONE
                binding.llMessage01.visibility = View.GONE
                binding.viewTranslateLine.visibility = View.GONE
                binding.llMessage02.visibility = View.GONE
            } else if ((text ?: "").isEmpty() && item.replyTo != null) {
                binding.layoutMessage.visibility = View.VISIBLE
                binding.llMessage01.visibility = View.GONE
                binding.viewTranslateLine.visibility = View.GONE
                binding.llMessage02.visibility = View.GONE
            } else {
                binding.layoutMessage.visibility = View.VISIBLE
                binding.llMessage01.visibility = View.VISIBLE
                binding.viewTranslateLine.visibility = View.VISIBLE
                binding.llMessage02.visibility = View.VISIBLE
                if (item.replyTo != null) {
                    binding.ivReplyIcon01.isVisible = true
                }
            }
            // This sets the divider's visibility again, overriding what the bubble states just
            // above chose.
            if (showTranslation) {
                binding.textMessageTranslate.isVisible = true
                binding.viewTranslateLine.isVisible = true
                binding.textMessageTranslate.text = adapter.formatMessageText(item.translatedMessage ?: "")
                if (item.replyTo != null) {
                    binding.ivReplyIcon02.isVisible = true
                }
            } else {
                binding.textMessageTranslate.isVisible = false
                binding.viewTranslateLine.isVisible = false
            }
            // Hidden messages, and messages whose translation is shown, draw the original text in
            // the tertiary color; all others use the primary color.
            if (item.hidden) {
                binding.llHidden.visibility = View.VISIBLE
                binding.textMessage.setTextColor(adapter.hostActivity().getColor(R.color.light_mode_text_tertiary_a))
            } else {
                binding.llHidden.visibility = View.GONE
                if (showTranslation) {
                    binding.textMessage.setTextColor(adapter.hostActivity().getColor(R.color.light_mode_text_tertiary_a))
                } else {
                    binding.textMessage.setTextColor(adapter.hostActivity().getColor(R.color.light_mode_text_primary))
                }
            }
            // Thread and read rows come next, then the theme colors from applyTheme.
            adapter.bindThread(binding.includeHistoryThread, position, item)
            adapter.bindRead(binding.includeHistoryRead, item)
            binding.textStarName.setTextColor(adapter.nameColor)
            binding.ivStarBadge.imageTintList = ColorStateList.valueOf(adapter.nameColor)
            binding.textTime.setTextColor(adapter.timeColor)
            binding.textTime2.setTextColor(adapter.timeColor)
            binding.textDate.setTextColor(adapter.dateColor)
            binding.executePendingBindings()
        }
    }

    /**
     * Separate holder class for code 108; all binding is PrivateViewHolder's.
     */
    inner class PrivateAudioViewHolder constructor(
        binding: FragmentCirclePrivateMessageRowBinding
    ) : PrivateViewHolder(
        binding
    )

    /**
     * Separate holder class for code 109; all binding is PrivateViewHolder's.
     */
    inner class PrivateVideoViewHolder constructor(
        binding: FragmentCirclePrivateMessageRowBinding
    ) : PrivateViewHolder(
        binding
    )

    /**
     * Row for the viewer's own messages. It has the same sections as PrivateViewHolder, but it
     * loads no avatar image, shows no body translation, tints the bubble with bubbleColor on every
     * bind, and keeps the placeholder, which it highlights in the dark tertiary color for STAR and
     * MONITOR viewers.
     */
    open inner class PrivateMyViewHolder constructor(
        val binding: FragmentCirclePrivateMyMessageRowBinding
    ) : BaseViewHolder(
        binding
    ) {
        /**
         * Defaults only; bind sets the text color and the bubble tint again on every call.
         */
        init {
            binding.layoutMessage.backgroundTintList =
                ColorStateList.valueOf(activity.getColor(R.color.pop_bubble_tl1))
            binding.textMessage.setTextColor(activity.getColor(R.color.dark_mode_text_primary_a))
        }

        /**
         * Same role as in PrivateViewHolder: the running animated-emoticon load, cancelled at the
         * next bind.
         */
        private var emoticonTarget: CustomTarget<Drawable>? = null

        fun bind(
            position: Int,
            item: CirclePrivateMessageItem
        ) {
            Extension.logD("message = $item")
            val adapter = this@PrivateMessageAdapter
            binding.setLifecycleOwner(adapter.activity)
            binding.item = item
            binding.statusModel = adapter.statusModel
            binding.cardViewDate.setCardBackgroundColor(adapter.cardColor)
            // The own-name label background follows useDarkText, as set by applyTheme.
            if (adapter.useDarkText) {
                binding.textStarName.setBackgroundResource(R.drawable.rounded_my_bg)
            } else {
                binding.textStarName.setBackgroundResource(R.drawable.rounded_my_bg_black)
            }
            var showProfile: Boolean
            // Pending rows never show a date bar or an avatar. Confirmed rows use the same
            // next-item grouping as PrivateViewHolder.
            if (item.isPending) {
                binding.layoutDate.isVisible = false
                binding.textDate.isVisible = false
                showProfile = false
            } else {
                if (adapter.itemCount > position + 1) {
                    val nextItem = adapter.getItem(position + 1)
                    val sameUser = nextItem.user?.id == item.user?.id
                    showProfile = !sameUser
                    if (sameUser) {
                        showProfile = formatMinute(
                            Extension.parseDateToMillis(nextItem.writtenAt ?: ""),
                            Locale.getDefault()
                        ) != formatMinute(
                            Extension.parseDateToMillis(item.writtenAt ?: ""),
                            Locale.getDefault()
                        )
                    }
                    val sameDay = formatDay(Extension.parseDateToMillis(nextItem.writtenAt ?: "")) ==
                        formatDay(Extension.parseDateToMillis(item.writtenAt ?: ""))
                    binding.layoutDate.isVisible = !sameDay
                    binding.textDate.isVisible = !sameDay
                } else if (adapter.itemCount > position && position == adapter.itemCount - 1) {
                    binding.layoutDate.isVisible = true
                    binding.textDate.isVisible = true
                    showProfile = true
                } else {
                    binding.layoutDate.isVisible = false
                    binding.textDate.isVisible = false
                    showProfile = false
                }
            }
            if (position - 1 >= 0) {
                val prevItem = adapter.getItem(position - 1)
                if (prevItem.user?.id == item.user?.id) {
                    formatMinute(
                        Extension.parseDateToMillis(prevItem.writtenAt ?: ""),
                        Locale.getDefault()
                    ) == formatMinute(
                        Extension.parseDateToMillis(item.writtenAt ?: ""),
                        Locale.getDefault()
                    )
                }
            }
            binding.imgStarProfile.isVisible = showProfile
            binding.layoutStarName.isVisible = showProfile
            binding.textTime.isVisible = showProfile
            binding.textTime.text = formatTime(
                Extension.parseDateToMillis(item.writtenAt ?: ""),
                Locale.getDefault()
            )
            val profileParams = binding.imgStarProfile.layoutParams as ConstraintLayout.LayoutParams
            profileParams.setMargins(
                profileParams.leftMargin,
                if (showProfile) Extension.dpToPx(16.0) else 0,
                profileParams.rightMargin,
                profileParams.bottomMargin
            )
            binding.imgStarProfile.layoutParams = profileParams
            binding.textDate.text = formatDate(
                Extension.parseDateToMillis(item.writtenAt ?: ""),
                Locale.getDefault()
            )
            binding.textMessage.setOnLongClickListener(PmMessageLongClickListener(adapter, this, 0))
            binding.textMessage.autoLinkMask = if (adapter.containsCreator(item.user?.id)) 1 else 0
            // Media views and corners are reset first, because this holder may last have shown a
            // different kind.
            binding.imgEmoticon.visibility = View.GONE
            binding.iconEmoticonHidden.visibility = View.GONE
            binding.layoutPlayTime.isVisible = false
            binding.imgProgress.visibility = View.GONE
            binding.layoutAudio.isVisible = false
            adapter.applyCornerRadius(binding.imgEmoticon, null)
            emoticonTarget?.let { Glide.with(adapter.activity).clear(it) }
            emoticonTarget = null
            if (item.customType != GlobalConfig.messageType.image) {
                val emoticonParams = binding.imgEmoticon.layoutParams as ConstraintLayout.LayoutParams
                emoticonParams.width = Extension.dpToPx(104.0)
                emoticonParams.height = Extension.dpToPx(112.0)
                emoticonParams.topMargin = Extension.dpToPx(6.0)
                binding.imgEmoticon.layoutParams = emoticonParams
                binding.imgEmoticon.setPadding(0, Extension.dpToPx(4.0), 0, Extension.dpToPx(4.0))
            }
            var message: String? = null
            if (item.customType == GlobalConfig.messageType.text) {
                message = item.message
            } else if (item.customType != GlobalConfig.messageType.emoticon) {
                if (item.customType == GlobalConfig.messageType.image) {
                    message = item.message
                    binding.imgEmoticon.visibility = View.VISIBLE
                    val imageParams = binding.imgEmoticon.layoutParams as ConstraintLayout.LayoutParams
                    val width = item.image?.width
                    if (width != null) {
                        val height = item.image?.height
                        if (height != null) {
                            val size = Extension.calculateImageSize(width.toInt(), height.toInt())
                            imageParams.width = size.width
                            imageParams.height = size.height
                        }
                    }
                    imageParams.topMargin = Extension.dpToPx(4.0)
                    binding.imgEmoticon.layoutParams = imageParams
                    binding.imgEmoticon.setPadding(0, 0, 0, 0)
                    adapter.applyCornerRadius(binding.imgEmoticon, Extension.dpToPx(16.0))
                    Glide.with(adapter.activity).load(item.image?.path ?: "").into(binding.imgEmoticon)
                    // Pending images show the progress overlay until they are confirmed.
                    if (item.isPending) {
                        binding.imgProgress.visibility = View.VISIBLE
                    } else {
                        binding.imgProgress.visibility = View.GONE
                    }
                    binding.imgEmoticon.setOnClickListener(PrivateMessageMenuClickListener(0, adapter, item))
                    binding.imgEmoticon.setOnLongClickListener(PmMessageLongClickListener(adapter, this, 2))
                    if (item.hidden) {
                        binding.imgEmoticon.alpha = 0.5f
                        binding.iconEmoticonHidden.visibility = View.VISIBLE
                    } else {
                        binding.imgEmoticon.alpha = 1.0f
                        binding.iconEmoticonHidden.visibility = View.GONE
                    }
                } else {
                    if (item.customType == "PRIVATE_MESSAGE_AUDIO") {
                        val audioParams = binding.layoutAudio.layoutParams as ConstraintLayout.LayoutParams
                        audioParams.topMargin = if (showProfile) Extension.dpToPx(6.0) else Extension.dpToPx(4.0)
                        binding.layoutAudio.layoutParams = audioParams
                        binding.layoutAudio.isVisible = !item.hidden
                        binding.pbAudioPending.isVisible = item.isPending
                        binding.ivAudioExpand.isVisible = !item.isPending
                        binding.tvAudioLength.text = formatAudioTime(
                            if (adapter.playingAudioPath != item.audio?.audioLocalPath) {
                                item.audio?.duration ?: 0L
                            } else {
                                adapter.audioPlayer?.b() ?: 0L
                            }
                        )
                        binding.visualizer.max = (item.audio?.duration ?: 0L).toInt()
                        binding.visualizer.progress =
                            if (adapter.playingAudioPath != item.audio?.audioLocalPath) {
                                0
                            } else {
                                (adapter.audioPlayer?.b() ?: 0L).toInt()
                            }
                        binding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_play)
                        // Same ownership rule as the other row: only a matching file at a matching
                        // position takes audioBinding.
                        if (adapter.playingAudioPath == item.audio?.audioLocalPath && adapter.playingPosition == position) {
                            adapter.audioBinding = binding
                            val player = adapter.audioPlayer
                            if (player != null) {
                                if (player.i()) {
                                    binding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_pause)
                                } else {
                                    binding.ivAudioPlay.setImageResource(R.drawable.ico_default_16_play)
                                }
                            }
                        }
                        binding.root.tag = position
                        binding.btnAudioPlay.setOnSafeClickListener(
                            200,
                            PrivateMessageClickAction(item, adapter, this, position, 0)
                        )
                        binding.btnAudioExpand.setOnSafeClickListener { adapter.mediaCallback?.invoke(item) }
                        // Long presses on the audio block, the visualizer and the play button each
                        // get their own listener, built from the item, this adapter and this
                        // holder.
                        binding.layoutAudio.setOnLongClickListener(PrivateMessageLongClickListener(item, adapter, this, 3))
                        binding.btnVisualizer.setOnLongClickListener(PrivateMessageLongClickListener(item, adapter, this, 0))
                        binding.btnAudioPlay.setOnLongClickListener(PrivateMessageLongClickListener(item, adapter, this, 1))
                        if (item.hidden) {
                            message = adapter.activity.getString(R.string.p00344)
                        } else {
                            message = null
                        }
                    } else if (item.customType == "PRIVATE_MESSAGE_VIDEO") {
                        binding.imgEmoticon.visibility = View.VISIBLE
                        val videoParams = binding.imgEmoticon.layoutParams as ConstraintLayout.LayoutParams
                        val width = item.video?.thumbnail?.width
                        if (width != null) {
                            val height = item.video?.thumbnail?.height
                            if (height != null) {
                                val size = Extension.calculateImageSize(width.toInt(), height.toInt())
                                videoParams.width = size.width
                                videoParams.height = size.height
                            } else {
                                // When either thumbnail dimension is missing, the video frame
                                // falls back to 220x120dp.
                                videoParams.width = Extension.dpToPx(220.0)
                                videoParams.height = Extension.dpToPx(120.0)
                            }
                        } else {
                            videoParams.width = Extension.dpToPx(220.0)
                            videoParams.height = Extension.dpToPx(120.0)
                        }
                        videoParams.topMargin = Extension.dpToPx(4.0)
                        binding.imgEmoticon.layoutParams = videoParams
                        binding.imgEmoticon.setPadding(0, 0, 0, 0)
                        adapter.applyCornerRadius(binding.imgEmoticon, Extension.dpToPx(16.0))
                        val thumbnailPath = item.video?.thumbnail?.path
                        val thumbnail: Any = if (!thumbnailPath.isNullOrEmpty()) {
                            item.video?.thumbnail?.path ?: ""
                        } else {
                            R.drawable.pm_select_bg_image_dim
                        }
                        Glide.with(adapter.activity)
                            .`as`(Drawable::class.java)
                            .load(thumbnail)
                            .into(binding.imgEmoticon)
                        // Progress shows while the video is pending or downloading; the play time
                        // shows otherwise.
                        if (item.isPending) {
                            binding.imgProgress.visibility = View.VISIBLE
                            binding.layoutPlayTime.isVisible = false
                        } else if (item.isDowning) {
                            binding.imgProgress.visibility = View.VISIBLE
                            binding.layoutPlayTime.isVisible = false
                        } else {
                            binding.imgProgress.visibility = View.GONE
                            binding.layoutPlayTime.isVisible = true
                        }
                        binding.imgEmoticon.setOnClickListener(PrivateMessageItemClickListener(item, adapter, position, 0))
                        binding.imgEmoticon.setOnLongClickListener(PrivateMessageLongClickListener(item, adapter, this, 2))
                        if (item.hidden) {
                            binding.imgEmoticon.alpha = 0.5f
                            binding.iconEmoticonHidden.visibility = View.VISIBLE
                            binding.layoutPlayTime.alpha = 0.5f
                        } else {
                            binding.imgEmoticon.alpha = 1.0f
                            binding.iconEmoticonHidden.visibility = View.GONE
                            binding.layoutPlayTime.alpha = 1.0f
                        }
                        // The duration is converted from ms to whole seconds before formatting, as
                        // in the other row.
                        binding.tvVideoLength.text = Extension.formatDuration(((item.video?.duration ?: 0L) / 1000).toInt())
                        message = null
                    } else {
                        // A message that parses as a JSON object shows no text; anything else is
                        // shown as it is.
                        message = try {
                            JSONObject(item.message ?: "")
                            ""
                        } catch (e: Exception) {
                            item.message
                        }
                    }
                }
            } else {
                // Emoticon branch: the webp and plain-image loading and the hidden styling match
                // PrivateViewHolder, and any exception leaves message at its last value.
                try {
                    message = ""
                    message = item.message ?: ""
                    binding.imgEmoticon.setOnLongClickListener(PmMessageLongClickListener(adapter, this, 1))
                    binding.imgEmoticon.setOnClickListener(ClickDispatcher(this, 12))
                    binding.imgEmoticon.visibility = View.VISIBLE
                    if (item.emoticonPath?.webp != null) {
                        emoticonTarget = (Extension.applyGlideTransform(
                            Glide.with(adapter.activity).`as`(Drawable::class.java),
                            240
                        ) as RequestBuilder<Drawable>)
                            .load(item.emoticonPath?.webp)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {
                                    binding.imgEmoticon.setImageDrawable(resource)
                                    (resource as? Animatable)?.start()
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                    binding.imgEmoticon.setImageDrawable(placeholder)
                                }
                            })
                    } else {
                        Glide.with(adapter.activity).load(item.emoticonPath?.img).into(binding.imgEmoticon)
                    }
                    if (item.hidden) {
                        binding.imgEmoticon.alpha = 0.5f
                        binding.iconEmoticonHidden.visibility = View.VISIBLE
                    } else {
                        binding.imgEmoticon.alpha = 1.0f
                        binding.iconEmoticonHidden.visibility = View.GONE
                    }
                } catch (ignored: Exception) {
                }
            }
            // isMine true leaves the nickname placeholder untouched for every viewer type.
            val text = adapter.formatMessageText(message, true)
            // Reply views are reset before the reply block, so nothing from a previous item
            // remains.
            binding.ivReplyOriginEmoji.isVisible = false
            binding.llReply.isVisible = false
            binding.ivReplyIcon01.isVisible = false
            binding.clEmojiReplay.isVisible = false
            val replyParams = binding.llReply.layoutParams as ConstraintLayout.LayoutParams
            // The minimum width is reset on every bind; an emoticon reply sets it to 110dp below.
            replyParams.matchConstraintMinWidth = -1
            val replyTo = item.replyTo
            if (replyTo != null) {
                binding.llReply.isVisible = true
                var replyMessage: String = replyTo.message ?: ""
                if (replyTo.customType == GlobalConfig.messageType.emoticon) {
                    binding.ivReplyOriginEmoji.isVisible = true
                    if (replyTo.emoticonPath?.webp != null) {
                        (Extension.applyGlideTransform(
                            Glide.with(adapter.activity).`as`(Drawable::class.java),
                            240
                        ) as RequestBuilder<Drawable>)
                            .load(replyTo.emoticonPath?.webp)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {
                                    // The reply emoji target is not stored, so the result is used
                                    // only while the holder still shows this item.
                                    val boundPos = bindingAdapterPosition
                                    if (boundPos == RecyclerView.NO_POSITION || adapter.getItem(boundPos).id != item.id) return
                                    binding.ivReplyOriginEmoji.setImageDrawable(resource)
                                    (resource as? Animatable)?.start()
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                    binding.ivReplyOriginEmoji.setImageDrawable(placeholder)
                                }
                            })
                    } else {
                        Glide.with(adapter.activity).load(replyTo.emoticonPath?.img).into(binding.ivReplyOriginEmoji)
                    }
                    if (replyMessage.isEmpty()) {
                        replyMessage = adapter.activity.getString(R.string.p00177)
                    }
                }
                binding.tvReplyOriginMessage.text = replyMessage
                binding.tvReplyStarName.text = String.format(
                    adapter.activity.getString(R.string.p00455),
                    adapter.buildNameText(item)
                )
                binding.clEmojiReplay.isVisible = item.customType == GlobalConfig.messageType.emoticon
                // Same translated-reply test as the other row: a different language, ignoring
                // case, and a translation that differs from the reply text.
                val replyTranslated =
                    (replyTo.languageCode ?: "").lowercase(Locale.ROOT) != adapter.localeLang.lowercase(Locale.ROOT) &&
                        (replyTo.message ?: "") != (replyTo.translatedMessage ?: "")
                // The translated reply, with its suffix string, replaces the original when server
                // translation is on and the viewer has a translation mode on or is STAR or
                // MONITOR.
                if (adapter.useServerTranslation &&
                    (adapter.autoTranslate || adapter.translateMode ||
                        adapter.pmUserType == PMUserType.STAR || adapter.pmUserType == PMUserType.MONITOR) &&
                    (replyTo.translatedMessage ?: "").isNotEmpty() && replyTranslated
                ) {
                    binding.tvReplyOriginMessage.text =
                        "${adapter.formatMessageText(replyTo.translatedMessage ?: "", false)} ${adapter.activity.getString(R.string.p00459)}"
                }
                if (item.customType == GlobalConfig.messageType.emoticon) {
                    replyParams.matchConstraintMinWidth = Extension.dpToPx(110.0)
                }
            }
            // Written back on every bind, so the minimum width is -1 unless this bind set it to
            // 110dp.
            binding.llReply.layoutParams = replyParams
            // Same placeholder highlighting as buildHighlightedText, but in the dark-mode tertiary
            // color instead of blue.
            val context: Context = adapter.activity
            val placeholder = adapter.nicknamePlaceholder
            val builder = SpannableStringBuilder(text ?: "")
            if ((adapter.pmUserType == PMUserType.STAR || adapter.pmUserType == PMUserType.MONITOR) && placeholder != null) {
                var start = text?.indexOf(placeholder) ?: -1
                // Matches never overlap, because each search starts at the end of the previous
                // one.
                while (start != -1) {
                    val end = placeholder.length + start
                    builder.setSpan(ForegroundColorSpan(context.getColor(R.color.dark_mode_text_tertiary_a)), start, end, 33)
                    val typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.pretendard_semibold), 0)
                    builder.setSpan(TypefaceSpan(typeface), start, end, 33)
                    start = if (text != null) text.indexOf(placeholder, end) else -1
                }
            }
            binding.textMessage.text = builder
            // Same three bubble states as the other row, using a single message container.
            if ((text ?: "").isEmpty() && item.replyTo == null) {
                binding.layoutMessage.visibility = View.GONE
                binding.llMessage.visibility = View.GONE
            } else if ((text ?: "").isEmpty() && item.replyTo != null) {
                binding.layoutMessage.visibility = View.VISIBLE
                binding.llMessage.visibility = View.GONE
            } else {
                binding.layoutMessage.visibility = View.VISIBLE
                binding.llMessage.visibility = View.VISIBLE
                if (item.replyTo != null) {
                    binding.ivReplyIcon01.isVisible = true
                }
            }
            // Hidden messages use the tertiary color; all others use the dark-mode primary color.
            if (item.hidden) {
                binding.llHidden.visibility = View.VISIBLE
                binding.textMessage.setTextColor(adapter.activity.getColor(R.color.dark_mode_text_tertiary_a))
            } else {
                binding.llHidden.visibility = View.GONE
                binding.textMessage.setTextColor(adapter.activity.getColor(R.color.dark_mode_text_primary_a))
            }
            // Thread and read rows, then the theme tints and colors, are applied last.
            adapter.bindThread(binding.historyThreadRow, position, item)
            adapter.bindRead(binding.historyReadRow, item)
            // The bubble, the reply box and the expand button are tinted from bubbleColor on every
            // bind, replacing the init default.
            binding.layoutMessage.backgroundTintList = ColorStateList.valueOf(adapter.bubbleColor)
            binding.llReply.backgroundTintList = ColorStateList.valueOf(adapter.bubbleColor)
            binding.btnAudioExpand.backgroundTintList = ColorStateList.valueOf(adapter.bubbleColor)
            binding.textStarName.setTextColor(adapter.nameColor)
            binding.textTime.setTextColor(adapter.timeColor)
            binding.textDate.setTextColor(adapter.dateColor)
            binding.executePendingBindings()
        }
    }

    /**
     * Row for pop items: avatar, name, date, thread and read rows around a pop box whose click
     * handler holds this adapter and this holder.
     */
    inner class PrivatePopViewHolder constructor(
        val binding: FragmentCirclePrivatePopRowBinding
    ) : BaseViewHolder(
        binding
    ) {
        fun bind(position: Int, item: CirclePrivateMessageItem) {
            val adapter = this@PrivateMessageAdapter
            binding.setLifecycleOwner(adapter.activity)
            binding.item = item
            binding.statusModel = adapter.statusModel
            // The left content shows only when the sender is not the viewer. For STAR viewers, pop
            // items they sent themselves also arrive here as 102.
            binding.layoutContentLeft.isVisible = adapter.statusModel.getMyId() != item.user?.id
            binding.cardView.setCardBackgroundColor(adapter.cardColor)
            // Starts true, so the last position keeps its avatar; only positions at or beyond
            // itemCount hide it.
            var showProfile = true
            if (adapter.itemCount > position + 1) {
                val nextItem = adapter.getItem(position + 1)
                val sameUser = nextItem.user?.id == item.user?.id
                showProfile = !sameUser
                if (sameUser) {
                    showProfile = formatMinute(
                        Extension.parseDateToMillis(nextItem.writtenAt ?: ""),
                        Locale.getDefault()
                    ) != formatMinute(
                        Extension.parseDateToMillis(item.writtenAt ?: ""),
                        Locale.getDefault()
                    )
                }
                val sameDay = formatDay(Extension.parseDateToMillis(nextItem.writtenAt ?: "")) ==
                    formatDay(Extension.parseDateToMillis(item.writtenAt ?: ""))
                binding.layoutDate.isVisible = !sameDay
                binding.textDate.isVisible = !sameDay
            } else if (adapter.itemCount > position && position == adapter.itemCount - 1) {
                binding.layoutDate.isVisible = true
                binding.textDate.isVisible = true
            } else {
                binding.layoutDate.isVisible = false
                binding.textDate.isVisible = false
                showProfile = false
            }
            if (position - 1 >= 0) {
                val prevItem = adapter.getItem(position - 1)
                if (prevItem.user?.id == item.user?.id) {
                    formatMinute(
                        Extension.parseDateToMillis(prevItem.writtenAt ?: ""),
                        Locale.getDefault()
                    ) == formatMinute(
                        Extension.parseDateToMillis(item.writtenAt ?: ""),
                        Locale.getDefault()
                    )
                }
            }
            if (showProfile) {
                Glide.with(adapter.activity).load(item.user?.avatarImgPath).into(binding.imgStarProfile)
                binding.imgStarProfile.setOnClickListener(PrivateMessageMenuClickListener(1, adapter, item))
            }
            binding.imgStarProfile.isVisible = showProfile
            binding.layoutStarName.isVisible = showProfile
            binding.textTime.isVisible = showProfile
            binding.textTime.text = formatTime(
                Extension.parseDateToMillis(item.writtenAt ?: ""),
                Locale.getDefault()
            )
            val profileParams = binding.imgStarProfile.layoutParams as ConstraintLayout.LayoutParams
            profileParams.setMargins(
                profileParams.leftMargin,
                if (showProfile) Extension.dpToPx(16.0) else 0,
                profileParams.rightMargin,
                profileParams.bottomMargin
            )
            binding.imgStarProfile.layoutParams = profileParams
            binding.textStarName.text = adapter.buildNameText(item)
            binding.textDate.text = formatDate(
                Extension.parseDateToMillis(item.writtenAt ?: ""),
                Locale.getDefault()
            )
            adapter.bindThread(binding.threadRow, position, item)
            // With the avatar hidden, the pop box moves 44dp from the start, as in the message
            // row.
            val popParams = binding.layoutPop.layoutParams as ConstraintLayout.LayoutParams
            popParams.setMargins(
                if (showProfile) 0 else Extension.dpToPx(44.0),
                0,
                0,
                0
            )
            binding.layoutPop.layoutParams = popParams
            // Set on every bind, so the click reaches the handler built for this bind.
            binding.layoutPop.setOnSafeClickListener(androidx.lifecycle.a_2(adapter, this, 19))
            adapter.bindRead(binding.readRow, item)
            binding.textStarName.setTextColor(adapter.nameColor)
            binding.profileImage.imageTintList = ColorStateList.valueOf(adapter.nameColor)
            binding.textTime.setTextColor(adapter.timeColor)
            binding.textDate.setTextColor(adapter.dateColor)
            binding.executePendingBindings()
        }
    }

    /**
     * Own video row for code 107; binding is PrivateMyViewHolder's.
     */
    inner class PrivateMyVideoViewHolder constructor(
        binding: FragmentCirclePrivateMyMessageRowBinding
    ) : PrivateMyViewHolder(
        binding
    )

    /**
     * Own audio row for code 106; binding is PrivateMyViewHolder's.
     */
    inner class PrivateMyAudioViewHolder constructor(
        binding: FragmentCirclePrivateMyMessageRowBinding
    ) : PrivateMyViewHolder(
        binding
    )

    /**
     * Notice row: a fixed string formatted with the viewer's nickname, with the nickname in bold
     * and nameColor, on a background chosen by useDarkText.
     */
    inner class PrivateNotiViewHolder constructor(
        val binding: FragmentCirclePrivateNotiRowBinding
    ) : BaseViewHolder(
        binding
    ) {
        fun bind(item: CirclePrivateMessageItem) {
            val adapter = this@PrivateMessageAdapter
            binding.setLifecycleOwner(adapter.activity)
            val textView = binding.textMsg
            adapter.statusModel
            // A viewer with no nickname formats the string with an empty name.
            val nickname: String = adapter.user?.nickname ?: ""
            val format = BrowserApplication.instance.getString(R.string.p00259)
            val text = "\u270b" + String.format(format, nickname) + "\ud83c\udf7f"
            val builder = SpannableStringBuilder(text)
            // The spans cover the first occurrence of the nickname in the formatted text.
            val start = text.indexOf(nickname)
            val end = nickname.length + start
            if (start != -1) {
                builder.setSpan(ForegroundColorSpan(adapter.nameColor), start, end, 33)
                builder.setSpan(StyleSpan(1), start, end, 33)
            }
            // notiTextColor comes from applyTheme and changes only when the row is bound again.
            textView.setTextColor(adapter.notiTextColor)
            textView.text = builder
            if (adapter.useDarkText) {
                textView.setBackgroundResource(R.drawable.circle_pm_noti_dim)
            } else {
                textView.setBackgroundResource(R.drawable.circle_pm_noti_dim_black)
            }
            binding.executePendingBindings()
        }
    }

    @Keep
    class StatusModel constructor(
        private var myId: String?,
        private val creatorList: List<CircleRoomInfoResponseData.Creator>
    ) : BaseObservable() {

        /**
         * null until setReadId is called; bindRead passes it to item.checkRead.
         */
        private var readId: String? = null

        fun getCreatorList(): List<CircleRoomInfoResponseData.Creator> {
            return creatorList
        }

        fun getMyId(): String? {
            return myId
        }

        fun getReadId(): String? {
            return readId
        }

        /**
         * Does not call notifyChange, so a new id shows only on rows that are bound again.
         */
        fun setMyId(myId: String?) {
            this.myId = myId
        }

        /**
         * notifyChange makes every layout bound to this model evaluate its expressions again, so
         * read markers that depend on it update without a resubmit.
         */
        fun setReadId(readId: String?) {
            this.readId = readId
            notifyChange()
        }
    }

    /**
     * Own pop row for code 101. It uses the same grouping and date rules as the other pop row,
     * loads no avatar image, and picks the name background from useDarkText.
     */
    inner class PrivateMyPopViewHolder constructor(
        val binding: FragmentCirclePrivateMyPopRowBinding
    ) : BaseViewHolder(
        binding
    ) {
        fun bind(position: Int, item: CirclePrivateMessageItem) {
            val adapter = this@PrivateMessageAdapter
            binding.setLifecycleOwner(adapter.activity)
            binding.item = item
            binding.statusModel = adapter.statusModel
            binding.cardViewDate.setCardBackgroundColor(adapter.cardColor)
            if (adapter.useDarkText) {
                binding.textStarName.setBackgroundResource(R.drawable.rounded_my_bg)
            } else {
                binding.textStarName.setBackgroundResource(R.drawable.rounded_my_bg_black)
            }
            // Starts true, so the last position keeps its avatar; only positions at or beyond
            // itemCount hide it.
            var showProfile = true
            if (adapter.itemCount > position + 1) {
                val nextItem = adapter.getItem(position + 1)
                val sameUser = nextItem.user?.id == item.user?.id
                showProfile = !sameUser
                if (sameUser) {
                    showProfile = formatMinute(
                        Extension.parseDateToMillis(nextItem.writtenAt ?: ""),
                        Locale.getDefault()
                    ) != formatMinute(
                        Extension.parseDateToMillis(item.writtenAt ?: ""),
                        Locale.getDefault()
                    )
                }
                val sameDay = formatDay(Extension.parseDateToMillis(nextItem.writtenAt ?: "")) ==
                    formatDay(Extension.parseDateToMillis(item.writtenAt ?: ""))
                binding.layoutDate.isVisible = !sameDay
                binding.textDate.isVisible = !sameDay
            } else if (adapter.itemCount > position && position == adapter.itemCount - 1) {
                binding.layoutDate.isVisible = true
                binding.textDate.isVisible = true
            } else {
                binding.layoutDate.isVisible = false
                binding.textDate.isVisible = false
                showProfile = false
            }
            if (position - 1 >= 0) {
                val prevItem = adapter.getItem(position - 1)
                if (prevItem.user?.id == item.user?.id) {
                    formatMinute(
                        Extension.parseDateToMillis(prevItem.writtenAt ?: ""),
                        Locale.getDefault()
                    ) == formatMinute(
                        Extension.parseDateToMillis(item.writtenAt ?: ""),
                        Locale.getDefault()
                    )
                }
            }
            binding.imgStarProfile.isVisible = showProfile
            binding.layoutStarName.isVisible = showProfile
            binding.textTime.isVisible = showProfile
            binding.textTime.text = formatTime(
                Extension.parseDateToMillis(item.writtenAt ?: ""),
                Locale.getDefault()
            )
            val profileParams = binding.imgStarProfile.layoutParams as ConstraintLayout.LayoutParams
            profileParams.setMargins(
                profileParams.leftMargin,
                if (showProfile) Extension.dpToPx(16.0) else 0,
                profileParams.rightMargin,
                profileParams.bottomMargin
            )
            binding.imgStarProfile.layoutParams = profileParams
            binding.textDate.text = formatDate(
                Extension.parseDateToMillis(item.writtenAt ?: ""),
                Locale.getDefault()
            )
            adapter.bindThread(binding.historyThreadRow, position, item)
            // Set on every bind, so the pop click reaches the handler built for this bind.
            binding.layoutPop.setOnSafeClickListener(androidx.lifecycle.a_2(adapter, this, 18))
            adapter.bindRead(binding.historyReadRow, item)
            binding.textStarName.setTextColor(adapter.nameColor)
            binding.textTime.setTextColor(adapter.timeColor)
            binding.textDate.setTextColor(adapter.dateColor)
            binding.executePendingBindings()
        }
    }
}
