/*
 * Shows private locker media as a grid of tiles, loading each tile's thumbnail with Glide and
 * marking it as checked, hidden or playable. Batches arrive through addItems, which adds them to
 * allItems, removes repeated message ids unless allowDuplicates is set, appends pendingItems and
 * submits the result to ListAdapter. DiffUtil then matches rows by message id through
 * diffCallback, and onBindViewHolder binds each row. Taps go to onClickItem, which gets the tile's
 * data and its select-mode flag.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.circle.pm.holders.PrivateLockerHolder
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import com.bumptech.glide.Glide

class PrivateLockerAdapter(
    private val fragment: Fragment,
    private val allowDuplicates: Boolean,
    /** Told the tapped tile and whether the list is selecting (a tap then checks the tile). */
    private val onClickItem: (Any?, Any?) -> Any?
) : ListAdapter<MediaPreviewData, RecyclerView.ViewHolder>(diffCallback) {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds every batch ever passed to addItems, including repeats, and is never cleared here, so
     * each submit rebuilds the list from the full history.
     */
    private val allItems: MutableList<MediaPreviewData> = mutableListOf()

    /**
     * Always placed after the loaded items in every submitted list, so these rows stay at the end.
     */
    private val pendingItems: MutableList<MediaPreviewData> = mutableListOf()

    /**
     * Returns 108 for audio and 109 for everything else, because the photo and video constants
     * share the same value. onCreateViewHolder ignores the type and inflates one layout for all
     * rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).messageItem?.type == "PRIVATE_MESSAGE_AUDIO")
            VIEW_TYPE_AUDIO
        else if (getItem(position).messageItem?.type == "PRIVATE_MESSAGE_VIDEO")
            VIEW_TYPE_VIDEO
        else if (getItem(position).messageItem?.type == "PRIVATE_MESSAGE_IMAGE")
            VIEW_TYPE_PHOTO
        else
            VIEW_TYPE_PHOTO
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)

        if (holder is PrivateLockerHolder) {
            val binding = holder.binding

            // Placeholder tiles reset every view a recycled holder may still carry: the Glide
            // request is cleared so an old thumbnail can't reappear, and alpha goes back to 1.0
            // after a hidden item's 0.3. They then return before any check or duration setup.
            if (data.isPlaceholder) {
                binding.root.setSafeClickListener { onClickItem(data, data.isSelectMode) }
                binding.img.setBackgroundColor(
                    BrowserApplication.instance.getColor(R.color.always_lightgrey015_a)
                )
                Glide.with(binding.img).clear(binding.img)
                binding.img.alpha = 1.0f
                binding.vBorderCheck.visibility = View.GONE
                binding.layoutPlayTime.visibility = View.GONE
                binding.check.visibility = View.GONE
                binding.iconHidden.visibility = View.GONE
                return
            }

            // A non-placeholder row without a message gets nothing further bound.
            val item = data.messageItem ?: return

            // Video and audio are matched by literal type strings, while image and emoticon types
            // come from GlobalConfig. All branches except the last load a nullable path from the
            // message.
            if (item.customType == "PRIVATE_MESSAGE_VIDEO") {
                Glide.with(binding.img)
                    .load(item.video?.thumbnail?.path ?: "")
                    .centerCrop()
                    .into(binding.img)
            } else if (item.customType == GlobalConfig.instance.privateMessageImageType) {
                Glide.with(binding.img)
                    .load(item.image?.path ?: "")
                    .centerCrop()
                    .into(binding.img)
            } else if (item.customType == GlobalConfig.instance.privateMessageEmoticonType) {
                Glide.with(binding.img)
                    .load(item.emoticonPath?.img)
                    .centerCrop()
                    .into(binding.img)
            } else if (item.customType == "PRIVATE_MESSAGE_AUDIO") {
                Glide.with(binding.img)
                    .load(item.audio?.thumbnail?.path)
                    .centerCrop()
                    .into(binding.img)
            } else {
                Glide.with(binding.img)
                    .load("")
                    .centerCrop()
                    .into(binding.img)
            }

            binding.root.setSafeClickListener { onClickItem(data, data.isSelectMode) }
            binding.check.clickEnabled = false
            // The callback keeps data.isChecked in step with the check view, so the state survives
            // rebinding. The border is also set directly just below, so it is right whether or not
            // assigning isChecked fires this callback.
            binding.check.setOnCheckChangeCallback { checked ->
                data.isChecked = checked
                binding.vBorderCheck.visibility =
                    if (data.isSelectable && checked) View.VISIBLE else View.GONE
            }
            binding.check.isChecked = data.isChecked
            binding.vBorderCheck.visibility =
                if (data.isSelectable && data.isChecked) View.VISIBLE else View.GONE
            // The duration strip is shown only for video and audio messages.
            binding.layoutPlayTime.visibility =
                if (item.customType != "PRIVATE_MESSAGE_VIDEO" && item.customType != "PRIVATE_MESSAGE_AUDIO")
                    View.GONE
                else
                    View.VISIBLE

            // Integer division drops the fraction, so a 65500 ms video is passed as 65 seconds.
            if (item.customType == "PRIVATE_MESSAGE_VIDEO") {
                // Durations are in milliseconds, as the pager and the voice rows read them; a missing
                // one formats as zero.
                binding.tvVideoLength.text = Extension.instance.formatDuration(((item.video?.duration ?: 0L) / 1000).toInt())
            } else if (item.customType == "PRIVATE_MESSAGE_AUDIO") {
                // audio messages without their own duration fall back to the video duration
                if (item.audio?.duration == null)
                    binding.tvVideoLength.text = Extension.instance.formatDuration(((item.video?.duration ?: 0L) / 1000).toInt())
                else
                    binding.tvVideoLength.text = Extension.instance.formatDuration(((item.audio?.duration ?: 0L) / 1000).toInt())
            }

            binding.check.visibility = if (data.isSelectable) View.VISIBLE else View.GONE
            binding.iconHidden.visibility =
                if (data.messageItem?.hidden == true) View.VISIBLE else View.GONE
            // Hidden messages get the hidden icon and a dimmed image at 0.3 alpha.
            binding.img.alpha = if (data.messageItem?.hidden == true) 0.3f else 1.0f
            binding.vBorderCheck.imageTintList =
                ColorStateList.valueOf(Color.parseColor(CircleActivity.themeColor))

            // A ColorStateList uses the first state that matches, so checked, pressed and
            // activated take the theme colour before the enabled fallback applies.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_activated),
                intArrayOf(android.R.attr.state_enabled)
            )
            // setAlphaComponent forces full opacity, so an alpha given in the theme colour string
            // is dropped. The last entry, -1 with alpha 255, is opaque white.
            val colors = intArrayOf(
                ColorUtils.setAlphaComponent(Color.parseColor(CircleActivity.themeColor), 255),
                ColorUtils.setAlphaComponent(Color.parseColor(CircleActivity.themeColor), 255),
                ColorUtils.setAlphaComponent(Color.parseColor(CircleActivity.themeColor), 255),
                ColorUtils.setAlphaComponent(-1, 255)
            )
            binding.check.setButtonTintList(ColorStateList(states, colors))
        }
    }

    /**
     * A null or empty batch does nothing, and the callback is then never invoked. Otherwise the
     * callback runs once ListAdapter has committed the new list.
     */
    fun addItems(items: List<MediaPreviewData>?, callback: () -> Unit) {
        if (!items.isNullOrEmpty()) {
            allItems.addAll(items)

            if (allowDuplicates)
                submitList(allItems + pendingItems, Runnable(callback))
            else {
                // Keeps the first item for each message id across all batches. Items with no
                // message or no id all share the null key, so ids a, b, a, null, null reduce to a,
                // b, null.
                val uniqueMessageIds = mutableSetOf<String?>()
                val uniqueItems = mutableListOf<MediaPreviewData>()
                allItems.forEach { item ->
                    if (uniqueMessageIds.add(item.messageItem?.id)) {
                        uniqueItems.add(item)
                    }
                }
                submitList(uniqueItems + pendingItems, Runnable(callback))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PrivateLockerHolder(
            fragment,
            allowDuplicates,
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.holder_private_locker,
                parent,
                false
            )
        )
    }

    companion object {
        private const val VIEW_TYPE_PHOTO = 109
        private const val VIEW_TYPE_VIDEO = 109
        private const val VIEW_TYPE_AUDIO = 108

        /**
         * Placeholders never match any row, so each submit removes and reinserts them instead of
         * moving them.
         */
        val diffCallback = object : DiffUtil.ItemCallback<MediaPreviewData>() {
            override fun areItemsTheSame(
                oldItem: MediaPreviewData,
                newItem: MediaPreviewData
            ): Boolean {
                return if (oldItem.isPlaceholder || newItem.isPlaceholder)
                // if one item is a placeholder
                    false
                else
                    oldItem.messageItem?.id == newItem.messageItem?.id
            }

            // Only message text and id count as content, so changes to fields such as isChecked or
            // hidden don't trigger a rebind through this check.
            override fun areContentsTheSame(
                oldItem: MediaPreviewData,
                newItem: MediaPreviewData
            ): Boolean {
                return if (oldItem.isPlaceholder || newItem.isPlaceholder)
                    false
                else
                    oldItem.messageItem?.message == newItem.messageItem?.message &&
                        oldItem.messageItem?.id == newItem.messageItem?.id
            }
        }
    }
}
