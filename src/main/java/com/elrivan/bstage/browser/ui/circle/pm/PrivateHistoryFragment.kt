/*
 * Shows the paged message history of one private-message room in a reversed RecyclerView and keeps
 * the translate button in step with translation downloads. onCreateView builds the adapter, list,
 * header and click listeners, observes three view-model LiveData streams, then resets the paging
 * fields and requests the first page. loadPrivateHistory sets loading and asks the view model for
 * the page at a cursor. HistoryScrollListener reads loading, reachedEnd, cursor and the adapter's
 * list to decide when to ask for the next page. An event-bus subscriber reacts to translation
 * download status by toggling the progress indicator and refreshing the adapter.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ListenerDispatcher
import app.callback.PrivateHistoryCallback
import app.callback.PrivateHistoryClickListener
import app.callbacks.DispatchingCallback
import app.ui.callbacks.KakaoLoginCallback
import app.ui.callbacks.SwitchCallback
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.FragmentCircleHistoryBinding
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleHistoryAdapter
import com.elrivan.bstage.browser.ui.circle.pm.data.PMUserType
import com.elrivan.bstage.browser.ui.circle.utils.HistoryRecyclerDataObserver
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.bumptech.glide.Glide
import com.google.common.eventbus.Subscribe
import com.google.protobuf.AppHelpers

class PrivateHistoryFragment : BaseBindingFragment<FragmentCircleHistoryBinding>(R.layout.fragment_circle_history) {

    var liveRoomItem: LiveCirclesRoomDataItem? = null
    var webStageInfo: WebStageInfo? = null
    var privateMessageItem: CirclePrivateMessageItem? = null

    lateinit var historyAdapter: CircleHistoryAdapter
    /**
     * Paging state: loading is set by loadPrivateHistory and, together with reachedEnd, stops
     * HistoryScrollListener from requesting another page; cursor is the position it passes for the
     * next page.
     */
    var loading = false
    var reachedEnd = false
    var cursor: String? = null

    var callbackHolder: ((Any?) -> Any?)? = null
    var eventListener: (() -> Any?)? = null
    /** Opens the VOD player for an item whose detail has arrived: (item, DRM token). */
    var onItemClick: ((CircleHistoryItem, String) -> Any?)? = null
    var translateEnabled = false

    val viewModel: PrivateMessageViewModel by viewModels()

    @Subscribe
    private fun onEventBusImageDownloadAction(action: EventBusAction.ImageDownLoadStatus) {

        if (isAdded && action.status != EventBusAction.ImageDownLoadStatus.Status.FAIL) {
            when (action.status) {
                EventBusAction.ImageDownLoadStatus.Status.LOADING -> { }
                EventBusAction.ImageDownLoadStatus.Status.SUCCESS -> { }
                else -> {}
            }

        }
    }

    @Subscribe
    private fun onEventBusTranslateDownloadAction(action: EventBusAction.TranslateDownLoadStatus) {
        // Views are only touched while the fragment is attached; during LOADING the progress
        // indicator replaces the translate button, and any other status restores the button.
        if (isAdded) {
            if (action.status == EventBusAction.ImageDownLoadStatus.Status.LOADING) {
                binding.translateProgress.visibility = View.VISIBLE
                binding.buttonOther.visibility = View.GONE
            } else {
                binding.translateProgress.visibility = View.GONE
                binding.buttonOther.visibility = View.VISIBLE
            }

            Extension.let {
                val className = PrivateHistoryFragment::class.java.name
                val status = action.status?.name
                AppHelpers.logJoined(it, "onEventBusTranslateDownloadAction ", className, "> ", status)

                // Only SUCCESS rebinds every row through notifyDataSetChanged; the other statuses
                // are just logged.
                if (action.status == EventBusAction.ImageDownLoadStatus.Status.SUCCESS) {
                    historyAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    fun loadPrivateHistory(
        id: String,
        cursor: String?
    ) {
        // Set before the request so the scroll listener cannot start a second load; nothing in
        // this method clears it.
        loading = true
        viewModel.getPrivateHistoryItems(
            CircleActivity.bookMarkViewItem, id,
            privateMessageItem?.id ?: "",
            cursor, isStarOrMonitor()
        )
    }

    fun isStarOrMonitor(): Boolean {
        // Maps the stage user's type to a role, with a missing type treated as NORMAL. For
        // example, STAR with an id equal to the room creator's gives STAR and true, STAR with
        // another id gives GUEST_STAR and false, and MONITOR gives true. When both ids are null
        // the equality holds, so STAR is chosen.
        val allowCheckUser = when (webStageInfo?.user?.type ?: "") {
            "STAR" -> if (webStageInfo?.user?.id == liveRoomItem?.creator?.id)
                PMUserType.STAR
            else
                PMUserType.GUEST_STAR

            "MONITOR" -> PMUserType.MONITOR
            else -> PMUserType.NORMAL
        }
        return allowCheckUser == PMUserType.STAR || allowCheckUser == PMUserType.MONITOR
    }


    fun updateTranslateIcon() {
        val hasTranslateSpeech = GlobalConfig.Prefs.isUseTranslate(requireContext())
        // Star users keep whatever icon the button already has; for everyone else the tint is
        // cleared and the on or off drawable is picked from the translate preference.
        if (CircleActivity.userType != CircleActivity.UserType.Star) {
            binding.buttonOther.imageTintList = null
            if (hasTranslateSpeech) {
                binding.buttonOther.setImageResource(R.drawable.ic_translate_chat_on)
            } else {
                binding.buttonOther.setImageResource(R.drawable.ic_translate_chat_off)
            }
        }
    }

    override fun onCreateView() {
        historyAdapter = CircleHistoryAdapter(
            requireActivity(),
            liveRoomItem?.creator,
            ListenerDispatcher(this, 0),
            PrivateMessageActionHandler(this, 3)::invoke,
            SwitchCallback(this, 3)::invoke
        )

        with(binding.list) {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                // Reversed and stacked from the end, so adapter position 0 sits at the bottom and
                // the top holds the last positions; reaching the top is the point where
                // HistoryScrollListener loads the next page.
                reverseLayout = true
                stackFromEnd = true
            }
            adapter = historyAdapter
            itemAnimator = null
            historyAdapter.registerAdapterDataObserver(
                HistoryRecyclerDataObserver(
                    this,
                    historyAdapter
                )
            )
            addOnScrollListener(HistoryScrollListener(this@PrivateHistoryFragment))
        }

        with(binding) {
            root

            titleText.text = privateMessageItem?.roomTitle ?: ""
            emptyNameText.text =
                Extension.getCreatorDisplayName(requireContext(), liveRoomItem?.creator)
            Glide.with(this@PrivateHistoryFragment).load(liveRoomItem?.creator?.avatarImgPath)
                .into(profileImage)

            buttonBack.setOnClickListener(PrivateHistoryClickListener(this@PrivateHistoryFragment, 0))
            buttonOther.setOnClickListener(PrivateHistoryClickListener(this@PrivateHistoryFragment, 1))
        }

        viewModel.run {
            historyItemsData.observe(
                viewLifecycleOwner,
                PrivateHistoryCallback(this@PrivateHistoryFragment, 1)
            )
            historyEventData.observe(
                viewLifecycleOwner,
                PrivateHistoryCallback(this@PrivateHistoryFragment, 2)
            )
            historyStateData.observe(
                viewLifecycleOwner,
                PrivateHistoryCallback(this@PrivateHistoryFragment, 3)
            )
        }
        binding.etChat.visibility = View.GONE


        // Paging is reset before the first request, so a recreated view starts again from a null
        // cursor; loadPrivateHistory then sets loading back to true.
        loading = false
        reachedEnd = false
        cursor = null
        loadPrivateHistory(liveRoomItem?.id ?: "", cursor)
        updateTranslateIcon()
    }
}
