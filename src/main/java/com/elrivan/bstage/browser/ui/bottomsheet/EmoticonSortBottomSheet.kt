package com.elrivan.bstage.browser.ui.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.callbacks.CircleCallback
import app.ui.callbacks.SwitchCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.BottomSheetEmoticonSortBinding
import com.elrivan.bstage.browser.ui.circle.CircleEmoticonTabAdapter
import com.elrivan.bstage.browser.ui.main.ItemTouchHelpCallback
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Sorts and hides the sticker sets of a stage: the first tab lists the shown sets (drag to sort,
 * tap to hide), the second the hidden ones (tap to show). Once dismissed, a changed order is saved
 * for [stageId] and [userId] and [onChanged] is told whether anything changed. The room fields
 * only feed the click logs.
 */
class EmoticonSortBottomSheet(
    private val shownItems: List<CircleEmoticonTabAdapter.TabItem?>,
    private val hiddenItems: List<CircleEmoticonTabAdapter.TabItem?>,
    private val stageId: String,
    private val userId: String,
    private val onChanged: (Boolean) -> Unit
) : ExpandBottomSheet() {

    lateinit var binding: BottomSheetEmoticonSortBinding
    lateinit var emoticonSortAdapter: EmoticonSortAdapter

    /** The shown sets while the hidden tab is open; the adapter holds the open tab's sets. */
    val showList = ArrayList<EmoticonSortAdapter.Data?>()

    /** The hidden sets while the shown tab is open. */
    val hiddenList = ArrayList<EmoticonSortAdapter.Data?>()

    var roomInfo: CircleRoomInfoResponseData? = null
    var liveCircleItem: LiveCirclesRoomDataItem? = null
    var bookMarkItem: BookMarkViewItem? = null
    var webStageInfo: WebStageInfo? = null

    /** Whether a tab has been loaded into the adapter yet. */
    private var tabLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_emoticon_sort, container, false)
        emoticonSortAdapter = EmoticonSortAdapter(requireContext(), viewLifecycleOwner, SwitchCallback(this, 0), CircleCallback(this, 2))
        val touchHelper = ItemTouchHelper(ItemTouchHelpCallback(emoticonSortAdapter, false, true))
        touchHelper.attachToRecyclerView(binding.recyclerList)
        emoticonSortAdapter.dragStartListener = { touchHelper.startDrag(it) }
        binding.recyclerList.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerList.adapter = emoticonSortAdapter

        shownItems.filterNotNull().mapTo(showList) { it.toData() }
        hiddenItems.filterNotNull().mapTo(hiddenList) { it.toData() }
        // The tab views: textSubTitle holds txtTab1 (shown), textTab1 holds txtTab2 (hidden).
        binding.textSubTitle.setOnClickListener { selectTab(0) }
        binding.textTab1.setOnClickListener { selectTab(1) }
        binding.buttonClose.setOnClickListener { dismiss() }
        selectTab(0)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.let {
            it.state = BottomSheetBehavior.STATE_EXPANDED
            it.skipCollapsed = true
            it.addBottomSheetCallback(EmoticonSortBottomSheetCallback(this))
            bottomSheetBehavior = it
        }
    }

    /** Opens tab 0 (shown sets, with the drag notice on top) or tab 1 (hidden sets). */
    private fun selectTab(mode: Int) {
        if (mode == emoticonSortAdapter.visibilityMode && emoticonSortAdapter.items.isNotEmpty()) return
        // The open tab's list goes back to its store before the other tab is loaded.
        if (tabLoaded) {
            val open = if (emoticonSortAdapter.visibilityMode == 0) showList else hiddenList
            open.clear()
            emoticonSortAdapter.items.filterNotNullTo(open)
        }
        emoticonSortAdapter.visibilityMode = mode
        tabLoaded = true
        emoticonSortAdapter.items.clear()
        if (mode == 0) {
            emoticonSortAdapter.items.add(null)
            emoticonSortAdapter.items.addAll(showList)
        } else {
            emoticonSortAdapter.items.addAll(hiddenList)
        }
        binding.textSubTitle.isSelected = mode == 0
        binding.textTab1.isSelected = mode == 1
        binding.textSubTitle.setTextColor(requireContext().getColor(if (mode == 0) R.color.mode_text_primary else R.color.mode_text_quaternary))
        binding.textTab1.setTextColor(requireContext().getColor(if (mode == 1) R.color.mode_text_primary else R.color.mode_text_quaternary))
        emoticonSortAdapter.notifyDataSetChanged()
        refreshView()
    }

    /** Shows the empty text (the textTitle field holds txtEmpty) when the open tab has no sets. */
    fun refreshView() {
        binding.textTitle.visibility = if (emoticonSortAdapter.items.none { it != null }) View.VISIBLE else View.GONE
    }

    /** Saves the order (shown sets, then hidden) and the hidden ids when anything changed. */
    override fun onDialogDismissed() {
        if (!::emoticonSortAdapter.isInitialized) return
        val changed = emoticonSortAdapter.moved
        if (changed) {
            val shown = if (emoticonSortAdapter.visibilityMode == 0) emoticonSortAdapter.items.filterNotNull() else showList.filterNotNull()
            val hidden = if (emoticonSortAdapter.visibilityMode == 1) emoticonSortAdapter.items.filterNotNull() else hiddenList.filterNotNull()
            GlobalConfig.Prefs.setStickerSortData(requireContext(), stageId, userId, (shown + hidden).joinToString("|") { it.id })
            GlobalConfig.Prefs.setStickerHiddenData(requireContext(), stageId, userId, hidden.joinToString("|") { it.id })
            emoticonSortAdapter.moved = false
        }
        onChanged(changed)
    }

    private fun CircleEmoticonTabAdapter.TabItem.toData() = EmoticonSortAdapter.Data(id, imageUrl, name)
}
