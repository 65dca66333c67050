/*
 * Shows a circle's chat history in a reversed list and pages older items in when the user scrolls
 * to the top. onCreateView builds the adapter, wires the scroll listener, click listeners and
 * three view-model observers, then resets the paging state and requests the first page. isLoading,
 * isFinished and cursor are the paging state shared between loadHistory and the scroll listener.
 * Event-bus handlers show a progress indicator while a translation loads and redraw the list once
 * it succeeds.
 */
package com.elrivan.bstage.browser.ui.circle

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchingCallback
import app.circle.callback.CircleClickListener
import app.circle.callback.CircleHistoryCallback
import app.ui.callbacks.CircleCallback
import app.ui.callbacks.SwitchCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.FragmentCircleHistoryBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.utils.HistoryRecyclerDataObserver
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.bumptech.glide.Glide
import com.google.common.eventbus.Subscribe

class CircleHistoryFragment : BaseBindingFragment<FragmentCircleHistoryBinding>(
    R.layout.fragment_circle_history
) {
    /**
     * Must be assigned before onCreateView runs, which reads its id and creator; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var liveCircleItem: LiveCirclesRoomDataItem
    lateinit var circleStarChatAdapter: CircleHistoryAdapter

    /**
     * Set true by loadHistory; while true, reaching the top of the list starts no further request.
     */
    var isLoading: Boolean = false
    /**
     * Once true, reaching the top of the list no longer requests more history.
     */
    var isFinished: Boolean = false
    /**
     * Paging token passed to getCircleHistoryItems; null asks for the first page, as onCreateView
     * does.
     */
    var cursor: String? = null

    var callbackHolder: (() -> Unit)? = null
    var listenerHolder: (() -> Unit)? = null
    /** Opens the VOD player for an item whose detail has arrived: (item, DRM token). */
    var onItemClick: ((CircleHistoryItem, String) -> Any?)? = null

    var isPaused: Boolean = false
    /** Set once an error has closed the screen, so it closes once. */
    var isErrorHandled = false

    val viewModel: CircleViewModel by viewModels()
    val historyAdapter get() = circleStarChatAdapter

    @Subscribe
    private fun onEventBusImageDownloadAction(action: EventBusAction.ImageDownLoadStatus) {
        // Events can arrive while the fragment is detached, when binding and the adapter must not
        // be touched.
        if (isAdded) {
            when (action.status) {
                EventBusAction.ImageDownLoadStatus.Status.LOADING -> {

                }
                EventBusAction.ImageDownLoadStatus.Status.SUCCESS -> {

                }
                EventBusAction.ImageDownLoadStatus.Status.FAIL -> {

                }
                else -> {}
            }
        }
    }

    @Subscribe
    private fun onEventBusTranslateDownloadAction(action: EventBusAction.TranslateDownLoadStatus) {
        if (isAdded) {
            // Only LOADING shows the progress indicator; every other status, including null, hides
            // it and shows the translate button again.
            when (action.status) {
                EventBusAction.ImageDownLoadStatus.Status.LOADING -> {
                    binding.translateProgress.visibility = View.VISIBLE
                    binding.buttonOther.visibility = View.GONE
                }
                else -> {
                    binding.translateProgress.visibility = View.GONE
                    binding.buttonOther.visibility = View.VISIBLE
                }
            }

            com.google.protobuf.AppHelpers.logJoined(
                Extension,
                "onEventBusTranslateDownloadAction ",
                CircleHistoryFragment::class.java.name,
                "> ",
                action.status?.name
            )

            // Rebinds every row, since any visible item may be affected by a finished translation.
            if(action.status == EventBusAction.ImageDownLoadStatus.Status.SUCCESS) {
                circleStarChatAdapter.notifyDataSetChanged()
            }
        }
    }

    fun loadHistory(circleId: String, cursor: String?) {
        isLoading = true
        viewModel.getCircleHistoryItems(CircleActivity.bookMarkViewItem, circleId, cursor)
    }

    fun updateTranslateIcon() {
        val isOn = GlobalConfig.Prefs.isTranslateOn(requireContext())
        // Star users keep the button's default image and tint; others get an untinted on or off
        // icon matching the saved preference.
        if(CircleActivity.userType != CircleActivity.UserType.Star) {
            binding.buttonOther.imageTintList = null

            if (isOn) {
                binding.buttonOther.setImageResource(R.drawable.ic_translate_chat_on)
            }else{
                binding.buttonOther.setImageResource(R.drawable.ic_translate_chat_off)
            }
        }
    }

    override fun onCreateView() {
        circleStarChatAdapter = CircleHistoryAdapter(
            requireActivity(),
            liveCircleItem.creator,
            // What a long press on a history item did is not in the tree; it does nothing here.
            { _, _ -> },
            CircleFragmentAction(this, 0),
            SwitchCallback(this, 2)
        )

        val lm = LinearLayoutManager(requireContext())
        // With both flags set, adapter position 0 sits at the bottom and the list opens at its
        // bottom, so the top edge holds the highest positions and is where older pages are needed.
        lm.reverseLayout = true
        lm.stackFromEnd = true
        binding.list.layoutManager = lm

        binding.list.adapter = circleStarChatAdapter
        // With no item animator, rows change without animation as pages are added.
        binding.list.itemAnimator = null

        // This observer is given the list and the adapter and watches the adapter's data changes.
        circleStarChatAdapter.registerAdapterDataObserver(HistoryRecyclerDataObserver(binding.list, circleStarChatAdapter))

        // Loads the next page of history once the list reaches its top
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
                // canScrollVertically(-1) is false only when the list is at its top, so paging
                // starts when scrolling settles at the top, not on every scroll step.
                if (!recyclerView.canScrollVertically(-1)) {
                    if(!isFinished && !isLoading) {
                        // An empty list means the first page has not arrived yet, so nothing is
                        // requested.
                        if (circleStarChatAdapter.currentList.isNotEmpty()) {
                            loadHistory(liveCircleItem.id, cursor)
                        }
                    }
                }
            }
        })

        binding.titleText.text = Extension.getCreatorDisplayName(requireContext(), liveCircleItem.creator)

        binding.emptyNameText.text = Extension.getCreatorDisplayName(requireContext(), liveCircleItem.creator)
        Glide.with(this).load(liveCircleItem.creator.avatarImgPath).into(binding.profileImage)

        binding.buttonBack.setOnClickListener(CircleClickListener(this, 0))
        binding.buttonOther.setOnClickListener(CircleClickListener(this, 1))

        viewModel.circleHistoryLiveData.observe(
            viewLifecycleOwner, Observer(
                CircleHistoryCallback(this, 0)
            )
        )
        viewModel.circleEventLiveData.observe(
            viewLifecycleOwner, Observer(
                CircleHistoryCallback(this, 2)
            )
        )
        viewModel.circleStatusLiveData.observe(
            viewLifecycleOwner, Observer(
                CircleHistoryCallback(this, 3)
            )
        )

        // Reset before the first load so that a recreated view pages from the start rather than
        // from a previous cursor.
        isLoading = false
        isFinished = false
        cursor = null
        loadHistory(liveCircleItem.id, cursor)

        // Runs after the binding is ready, because it sets the image on buttonOther.
        updateTranslateIcon()
    }
}
