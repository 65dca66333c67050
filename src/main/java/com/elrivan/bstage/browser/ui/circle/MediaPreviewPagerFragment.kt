/*
 * Shows media previews in a swipeable ViewPager2 that starts at the given position and is fed
 * through a deduplicating ListAdapter. Page callbacks tie it together. Selecting a page reports
 * the item to pageSelectedListener and points the item's actionCallback at the header refresh.
 * When scrolling settles, more media is requested if the user is at either end, every item's
 * timerVisible pair is reset, and the header is redrawn. Scrolling turns user input off while the
 * current item cannot swipe. hasLoadedMessages allows one media request at a time and is cleared
 * when that request's callback runs. The adapter is created in onCreateView and must exist before
 * onStart or pagerAdapter() use it.
 */
package com.elrivan.bstage.browser.ui.circle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityCircleMediaPreviewBinding
import com.elrivan.bstage.browser.databinding.ActivityPMVODPlayerBinding
import com.elrivan.bstage.browser.databinding.FragmentImagePreviewBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.circle.holder.BasePreviewHolder
import com.elrivan.bstage.browser.ui.circle.holder.ImagePreviewHolder
import com.elrivan.bstage.browser.ui.circle.holder.VideoPreviewHolder
import com.elrivan.bstage.browser.ui.circle.utils.toDisplayTime
import com.elrivan.bstage.browser.ui.image.ImagePreviewViewModel
import com.bumptech.glide.Glide
import kotlin.Pair

/**
 * currentPosition is the first page shown and is then overwritten with the current page on every
 * scroll-state change.
 */
class MediaPreviewPagerFragment(
    private var currentPosition: Int,
    private val isOwnRoom: Boolean,
    private val mediaList: ArrayList<MediaPreviewData>
) : BaseBindingFragment<ActivityCircleMediaPreviewBinding>(R.layout.activity_circle_media_pager) {

    /**
     * In this class the view model is used only for the default-setting request made for BASIC
     * users at the end of onCreateView.
     */
    val viewModel: ImagePreviewViewModel = ImagePreviewViewModel()

    /**
     * Assigned in onCreateView; reading it earlier, through onStart or pagerAdapter(), throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ViewPagerAdapter
    /** Set while a page of media is being fetched; CircleResultHandler clears it. */
    var isRequesting = false

    fun pagerAdapter() = adapter
    /**
     * Called with the newly selected item every time onPageSelected fires.
     */
    var pageSelectedListener: ((MediaPreviewData) -> Unit)? = null
    /** Closes the sheet around the pager; PreviewPagerBottomSheet sets it to dismiss. */
    var onClose: (() -> Unit)? = null
    /**
     * True while a getMediaList request is outstanding; it is reset only inside that request's
     * callback.
     */
    private var hasLoadedMessages: Boolean = false

    // inverts the paging direction passed to the message request
    private val reverseDirection: Boolean = true

    /**
     * Always true, so the header is always shown and the adapter is built with isReadOnly false.
     */
    val showHeader: Boolean = true

    /**
     * When the fragment starts, the visible page gets (true, false) and every other page gets
     * (true, true).
     */
    override fun onStart() {
        super.onStart()
        val currentItem = binding.vpInput.currentItem
        adapter.currentList.forEachIndexed { index, item ->
            if(currentItem == index) {
                item.timerVisible.value = Pair(first = true, second = false)
            } else {
                item.timerVisible.value = Pair(first = true, second = true)
            }
        }
    }

    /**
     * When the fragment stops, every page gets (true, true), with no exception for the current
     * one.
     */
    override fun onStop() {
        super.onStop()
        adapter.currentList.forEachIndexed { _, item ->
            item.timerVisible.value = Pair(first = true, second = true)
        }
    }

    /**
     * Pages from the item's message pivot, 20 at a time in DESC order. Because reverseDirection is
     * true, the flag sent is inverted: at the last page isNext=true sends false, and at the first
     * page isNext=false sends true.
     */
    private fun loadMessages(data: MediaPreviewData, isNext: Boolean) {
        // Items without a messageItem return before the guard is checked, so they never set
        // hasLoadedMessages.
        val message = data.messageItem ?: return
        Extension.debugLog("$isNext > ${message.id}", "sdsdsa2dsd")
        // A second edge hit while a request is running is ignored rather than queued.
        if (hasLoadedMessages) return
        hasLoadedMessages = true
        data.viewModel?.getMediaList(
            CircleActivity.bookMarkViewItem,
            data.channelId ?: "",
            isOwnRoom,
            message.pivotId,
            if (reverseDirection) !isNext else isNext,
            "DESC",
            20
        ) {
            hasLoadedMessages = false
        }
    }

    /**
     * Redraws the header from the current page. The avatar and name are set only when a creator
     * exists, and the time falls back to parsing an empty string.
     */
    private fun updateHeader() {
        if(!showHeader) return
        binding.clTop.visibility = View.VISIBLE
        val message = adapter.currentList[binding.vpInput.currentItem]
        val author = message?.creator
        author?.let { no ->
            Glide.with(requireContext())
                .load(no.avatarImgPath ?: "")
                .into(binding.imgProfile)
            binding.textName.text = no.nickname ?: ""
        }
        binding.textTime.text =
            Extension
                .toDate(message?.messageItem?.writtenAt ?: "")
                .toDisplayTime()
        // Listeners are replaced on each refresh and capture the item current at that moment; the
        // download button sends 0 to its actionCallback and the check button sends 1.
        binding.btnDown.setOnClickListener { _ ->
            message?.actionCallback?.invoke(0)
        }
        binding.btnCheck.setOnClickListener {
            message?.actionCallback?.invoke(1)
        }
    }

    /**
     * The order matters here: the adapter must exist and hold the list before setCurrentItem and
     * the page callback run.
     */
    override fun onCreateView() {
        adapter = ViewPagerAdapter(requireContext(), this, !showHeader)

        binding.vpInput.adapter = adapter
        binding.vpInput.layoutAnimation = null
        // ViewPager2's first child is its internal RecyclerView; turning off nested scrolling and
        // over-scroll stops edge effects and nested scroll passing between pages.
        val recyclerView = binding.vpInput.getChildAt(0)
        recyclerView?.let { r ->
            r.isNestedScrollingEnabled = false
            r.overScrollMode = View.OVER_SCROLL_NEVER
        }

        adapter.addMessages(mediaList) { }
        mediaList.forEach { data ->
            Extension.debugLog("${data.type()} | ${data.messageItem?.id}", "sdsdsa2dsd")
        }
        // Keeps one page built on each side of the current one.
        binding.vpInput.offscreenPageLimit = 1

        binding.vpInput.setCurrentItem(currentPosition, false)

        binding.vpInput.registerOnPageChangeCallback(object:ViewPager2.OnPageChangeCallback() {
            // Called repeatedly during a drag. It enables input from the canSwipe of the current
            // item, not of the page at position.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                val item = adapter
                    .currentList[binding.vpInput.currentItem]
                if(!item.canSwipe) {
                    binding.vpInput.isUserInputEnabled = false
                } else {
                    binding.vpInput.isUserInputEnabled = true
                }
            }

            // Input is re-enabled on every selection, and the item's actionCallback is replaced
            // with one that ignores its argument and refreshes the header.
            override fun onPageSelected(position: Int) {
                Extension.logScreenWithReset("BasePreviewHolder.onPageSelected.$position")
                binding.vpInput.isUserInputEnabled = true
                val message = adapter.currentList[binding.vpInput.currentItem]
                pageSelectedListener?.invoke(message)
                message.actionCallback = { _ -> updateHeader() }
            }

            // State 0 is ViewPager2's idle state. For example, with 5 items, settling on index 4
            // loads the next page and index 0 loads the previous one. With a single item both ends
            // match, and only the first branch (next) runs.
            override fun onPageScrollStateChanged(state: Int) {
                val currentItemPosition = binding.vpInput.currentItem
                //load messages in both direction once scrolling is idle
                if(state == 0) {
                    adapter.currentList.apply {
                        if (this.size - 1 == currentItemPosition) {
                            val message = adapter.currentList[currentItemPosition]
                            Extension.debugLog("$currentItemPosition | ${message.type()}", "sdsdsa2dsd")
                            loadMessages(message, true)
                        } else if(currentItemPosition == 0) {
                            val message = adapter.currentList[currentItemPosition]
                            Extension.debugLog("$currentItemPosition | ${message.type()}", "sdsdsa2dsd")
                            loadMessages(message, false)
                        }
                    }

                    // After settling, the current page gets (false, false) and all others get
                    // (false, true), unlike onStart, which sets the first value to true.
                    adapter.currentList.forEachIndexed { index, item ->
                        if(currentItemPosition == index) {
                            Extension.logScreenWithReset("BasePreviewHolder.onPageSelected.$index.false")
                            item.timerVisible.value = Pair(first = false, second = false)
                        } else {
                            Extension.logScreenWithReset("BasePreviewHolder.onPageSelected.$index.true")
                            item.timerVisible.value = Pair(first = false, second = true)
                        }
                    }

                    updateHeader()
                }
                // Recorded on every state change, not only when idle.
                currentPosition = currentItemPosition
            }
        })

        updateHeader()

        // Only a user type of "BASIC" triggers the request. Missing ids fall back to "unknown",
        // and each result the view model posts is only logged.
        if(CircleActivity.webStageInfo != null) {
            when(CircleActivity.webStageInfo?.user?.type ?: "") {
                "BASIC" -> {
                    val userId = CircleActivity.webStageInfo?.user?.id ?: "unknown"
                    val stageId = CircleActivity.webStageInfo?.stageInfo?.stageId ?: "unknown"
                    viewModel.liveData.observe(viewLifecycleOwner, Observer {
                        Extension.debugLog("$stageId | $userId | $it", "sdsdsa2dsd")
                    })
                    viewModel.getSettingDefault7Day(stageId, userId)
                }
            }
        }
    }

    /**
     * Keeps every item ever supplied in items and submits a copy with repeated message ids
     * removed.
     */
    class ViewPagerAdapter(
        private val context: Context,
        private val fragment: MediaPreviewPagerFragment,
        private val isReadOnly: Boolean
    ): ListAdapter<MediaPreviewData, RecyclerView.ViewHolder>(diffCallback) {

        val items: ArrayList<MediaPreviewData> = arrayListOf()

        /**
         * The view type is the ordinal of type(): onCreateViewHolder maps 0 to an image holder, 1
         * and 2 to a video holder, and anything else to an image holder.
         */
        override fun getItemViewType(position: Int): Int {
            return getItem(position).type().ordinal
        }

        /**
         * Returns this same adapter.
         */
        val listUpdater get() = this

        fun setItems(messages: List<MediaPreviewData>, function: () -> Unit) {
            items.clear()
            items.addAll(messages)
            submitUniqueList(Runnable { function() })
        }

        fun submitItems(function: () -> Unit) = submitUniqueList(Runnable { function() })

        /**
         * A null or empty list submits nothing, and the callback is then never called.
         */
        fun addMessages(messages: ArrayList<MediaPreviewData>?, function: () -> Unit) {
            messages?.let {
                if(messages.isNotEmpty()) {
                    items.addAll(messages)

                    submitUniqueList(Runnable { function() })
                }
            }
        }

        /**
         * Keeps the first item for each messageItem id. All items without a messageItem share the
         * null key, so ids a, b, a, null, null become a, b, null.
         */
        private fun submitUniqueList(function: Runnable) {

            val set = mutableSetOf<String?>()
            val list = mutableListOf<MediaPreviewData>()

            items.forEach { item ->
                if (set.add(item.messageItem?.id)) {
                    list.add(item)
                }
            }

            // ListAdapter runs the Runnable once the new list has been committed.
            submitList(list, function)

        }

        /**
         * Holders are marked non-recyclable, so they are not reused for other positions. Holders
         * that are not BasePreviewHolder are left unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.setIsRecyclable(false)
            (holder as? BasePreviewHolder<*>)?.let {
                it.mediaData = getItem(position)
                it.bind()
            }
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(context)
            return when(viewType) {
                0 -> ImagePreviewHolder(fragment, DataBindingUtil.inflate(
                    inflater, R.layout.fragment_image_preview, parent, false
                ) as FragmentImagePreviewBinding, isReadOnly)
                1, 2 -> VideoPreviewHolder(fragment, DataBindingUtil.inflate(
                    inflater, R.layout.activity_pm_vod_player, parent, false
                ) as ActivityPMVODPlayerBinding, isReadOnly)
                else -> ImagePreviewHolder(fragment, DataBindingUtil.inflate(
                    inflater, R.layout.fragment_image_preview, parent, false
                ) as FragmentImagePreviewBinding, isReadOnly)
            }
        }

        /**
         * The holder is unbound before the base class handles recycling.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            (holder as? BasePreviewHolder<*>)?.unbind()
            super.onViewRecycled(holder)
        }

        companion object {
            /**
             * Items match by message id. Contents are also compared by originMessageId, so changes
             * to any other field do not rebind an existing page.
             */
            private val diffCallback = object: DiffUtil.ItemCallback<MediaPreviewData>() {
                override fun areItemsTheSame(
                    old: MediaPreviewData,
                    new: MediaPreviewData
                ): Boolean {
                    return old.messageItem?.id == new.messageItem?.id
                }

                override fun areContentsTheSame(
                    old: MediaPreviewData,
                    new: MediaPreviewData
                ): Boolean {
                    return old.messageItem?.originMessageId == new.messageItem?.originMessageId && old.messageItem?.id == new.messageItem?.id
                }
            }
        }
    }
}
