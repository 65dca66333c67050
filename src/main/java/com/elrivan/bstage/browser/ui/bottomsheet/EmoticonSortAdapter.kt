/*
 * Backs a reorderable RecyclerView of emoticon rows. A null entry in items draws a notice row, and
 * each non-null Data draws an icon, a title and an action label. Reordering enters through
 * onItemMove, which swaps entries in items and remembers the item being dragged; onDragStopped
 * then passes that item and the current visibilityMode to onMoveEnd and clears it. visibilityMode
 * is read only at bind time to pick the label text and whether the drag handle shows, so changing
 * it needs a rebind. Pressing a row's handle calls dragStartListener, and tapping its label calls
 * sortListener.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetEmoticonSortNoticeRowBinding
import com.elrivan.bstage.browser.databinding.BottomSheetEmoticonSortRowBinding
import com.elrivan.bstage.browser.ui.main.ItemTouchHelpCallback
import com.elrivan.bstage.sdk.core.common.setOnSafeClickListener
import com.bumptech.glide.Glide
import java.util.Collections

class EmoticonSortAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    val sortListener: (Int, Data?, Int) -> Any?,
    private val onMoveEnd: ((Int, Data?) -> Any?)?,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelpCallback.OnItemMoveListener {

    /**
     * Set by the owner and invoked with the row's holder on ACTION_DOWN over the sort handle;
     * while it is null, pressing the handle starts nothing.
     */
    var dragStartListener: ((RecyclerView.ViewHolder) -> Unit)? = null
    /**
     * Mode 0 shows the sort handle and one label; any other value hides the handle and shows the
     * other label.
     */
    var visibilityMode: Int = 0

    private val noticeViewType = 1

    /**
     * A null entry marks a notice row; see getItemViewType.
     */
    val items = ArrayList<Data?>()

    /**
     * Set by the first onItemMove and not cleared in this class, so after any reorder it stays
     * true.
     */
    var moved = false
    private var movedData: Data? = null

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        moved = true
        try {
            // A null notice entry leaves movedData unchanged, so a drag that passes a notice still
            // reports the last real item.
            items[fromPosition]?.let {
                movedData = it
            }
        } catch (ignored: Exception) {

        }
        // Example: fromPosition 3 and toPosition 2 swap items[3] and items[2], and notifyItemMoved
        // moves the row on screen without rebinding it.
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onDragStopped() {
        try {
            with(Extension) {
                logScreenWithReset("okhttp>>onItemMoveEnd ${movedData?.title}")
            }
            // An exception from the logging or from onMoveEnd is swallowed before the next line,
            // which leaves movedData set until the next drag overwrites it.
            onMoveEnd?.invoke(visibilityMode, movedData)
            movedData = null
        } catch (ignored: Exception) {
        }
    }

    override fun onItemReleased(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }


    override fun getItemCount() = items.size

    /**
     * Example: items = [null, A] gives view type 1 at position 0 and 0 at position 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] == null) {
            noticeViewType
        } else
            defaultViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DefaultViewHolder) {
            val data = items[position]
            holder.binding.apply {
                // The position is read when the label is tapped, so a moved row reports where it
                // is now.
                textHidden.setOnSafeClickListener {
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        sortListener(visibilityMode, data, currentPosition)
                    }
                }
                buttonSort.setOnTouchListener { _, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        dragStartListener?.invoke(holder)
                    }
                    false
                }
                val iconUrl = data?.imageUrl
                iconImage.let {
                    Glide.with(context)
                        .load(iconUrl)
                        .into(it)
                }
                textTitle.text = data?.title

                // Only mode 0 shows the handle, so rows in any other mode can't start a drag from
                // it.
                if (visibilityMode == 0) {
                    textHidden.text = context.getString(R.string.p00404)
                    buttonSort.visibility = View.VISIBLE
                } else {
                    textHidden.text = context.getString(R.string.p00405)
                    buttonSort.visibility = View.GONE
                }

                invalidateAll()
            }
        }
    }


    @Keep
    data class Data(
        val id: String,
        val imageUrl: String,
        val title: String,
        val sort: Int = 0,
    )

    /**
     * Each layout gets the lifecycle owner, so LiveData bound in its XML can update the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == noticeViewType) {
            val binding: BottomSheetEmoticonSortNoticeRowBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.bottom_sheet_emoticon_sort_notice_row,
                parent,
                false)
            binding.apply {
                setLifecycleOwner(this@EmoticonSortAdapter.lifecycleOwner)
            }
            NoticeViewHolder(binding.root)
        } else {
            val binding: BottomSheetEmoticonSortRowBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.bottom_sheet_emoticon_sort_row,
                parent,
                false)
            binding.apply {
                setLifecycleOwner(this@EmoticonSortAdapter.lifecycleOwner)
            }
            DefaultViewHolder(binding)
        }

    }

    /**
     * Holds the whole binding because onBindViewHolder writes to its views directly.
     */
    inner class DefaultViewHolder(val binding: BottomSheetEmoticonSortRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class NoticeViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * Item rows use type 0, and the notice row uses the private type 1.
         */
        const val defaultViewType = 0
    }

}
