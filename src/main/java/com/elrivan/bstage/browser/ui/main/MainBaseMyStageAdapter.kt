/*
 * Adapter for a single-row RecyclerView that shows the "my stage" bookmark strip. When there is
 * exactly one item it shows a placeholder card and anchors a tooltip to its icon. With more items
 * it shows a horizontal, drag-reorderable nested list. items, selectionMode, listAdapter,
 * layoutManager and binding are set from outside. onBindViewHolder reads them on each bind and
 * pushes items and selectionMode into the nested MainMyStageListAdapter. The nested adapter, its
 * ItemTouchHelper and the layout manager are built on the first multi-item bind and reused
 * afterwards. The placeholder path dereferences binding with !!, so it must be set before the
 * tooltip's layout pass.
 */
package com.elrivan.bstage.browser.ui.main

import android.graphics.Point
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.callbacks.ClickDispatcher
import app.ui.callbacks.SwitchCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityMainBinding
import com.elrivan.bstage.browser.databinding.ActivityMainMystageBinding
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import app.callback2.MainActionCallback
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import timber.log.Timber

abstract class MainBaseMyStageAdapter constructor(
    @JvmField val activity: MainActivity,
    val secondaryActivity: MainActivity,
    @JvmField val viewModel: MainViewModel,
    val stageCallback: MainActionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only during bind, so a change shows after the row is rebound; it selects the back
     * button icon and is copied to the nested adapter.
     */
    @JvmField var selectionMode: Boolean = false
    /**
     * Handed to the nested adapter on each multi-item bind; its size picks between the placeholder
     * card and the list.
     */
    val items = arrayListOf<BookMarkViewItem?>()

    @JvmField var listAdapter: MainMyStageListAdapter? = null
    /**
     * If set before the first multi-item bind it is used as is; otherwise a horizontal
     * LinearLayoutManager is created there.
     */
    var layoutManager: LinearLayoutManager? = null

    var binding: ActivityMainBinding? = null

    private val mHandler = Handler()

    class DefaultViewHolder(@JvmField val binding: ActivityMainMystageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }

    /**
     * The whole strip is one row, so there is always exactly one holder to bind.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates DefaultViewHolder.
        val viewHolder = holder as DefaultViewHolder
        val binding: ActivityMainMystageBinding = viewHolder.binding

        // With an empty list, bind returns before touching anything, so the row keeps whatever
        // state it last showed.
        if (items.size == 0) {
            return
        }

        if (selectionMode) {
            binding.backButton.setImageResource(R.drawable.ic_check_big)
        } else {
            binding.backButton.setImageResource(R.drawable.ic_navigation_more)
        }

        // Runs before the size branch, so the nested adapter also gets the current selectionMode
        // in the one-item case.
        listAdapter?.let { adapter ->
            adapter.selectionMode = selectionMode
            adapter.notifyDataSetChanged()
        }

        // Because the empty case already returned, this branch means exactly one item; INVISIBLE
        // keeps the hidden list's layout space.
        if (items.size <= 1) {
            binding.cardView.visibility = View.VISIBLE
            binding.recyclerList.visibility = View.INVISIBLE
            binding.backButton.visibility = View.INVISIBLE
            binding.cardView.setOnClickListener(ClickDispatcher(this, 21))

            // Waiting for a global layout means the icon is measured before the tooltip anchors to
            // it; the listener removes itself after the first pass, so each bind that takes this
            // branch shows the tooltip once.
            binding.iconView.getViewTreeObserver()
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val builder = Tooltip.Builder()
                        builder.b = ClosePolicy.b
                        builder.f = R.style.ToolTipLayoutDefaultStyle
                        builder.g = R.attr.ttlm_defaultStyle
                        builder.d = viewHolder.binding.iconView
                        builder.h = true
                        builder.a = Point(0, 0)
                        builder.c = activity.getString(R.string.p00008)
                        builder.g = 0
                        builder.f = R.style.ToolTipAltStyle
                        builder.e = Extension.convertDpToPixels(activity, 256.0)
                        builder.b = ClosePolicy.c

                        Timber.d("closePolicy: " + builder.b)
                        if (builder.d == null && builder.a == null) {
                            throw IllegalArgumentException("missing anchor point or anchor view")
                        }
                        val tooltip: Tooltip = Tooltip(activity, builder)
                        // Throws NullPointerException if the activity binding has not been
                        // assigned to this adapter.
                        Tooltip.e(tooltip, this@MainBaseMyStageAdapter.binding?.root!!)

                        viewHolder.binding.iconView.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this)
                    }
                })
        } else {
            binding.cardView.visibility = View.INVISIBLE
            binding.recyclerList.visibility = View.VISIBLE
            binding.backButton.visibility = View.VISIBLE

            // Lazy setup: the first bind with two or more items wires the nested list once; later
            // binds only refresh its data.
            if (listAdapter == null) {
                listAdapter = MainMyStageListAdapter(activity, secondaryActivity, SwitchCallback(this, 6))
                listAdapter?.let { adapter ->
                    if (layoutManager == null) {
                        layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                    }

                    // Horizontal dragging with no elevate-on-drag, matching the horizontal layout
                    // manager used for this list.
                    val itemTouchCallback = ItemTouchHelpCallback(adapter, true, false)
                    val touchHelper = ItemTouchHelper(itemTouchCallback)
                    touchHelper.attachToRecyclerView(binding.recyclerList)
                    adapter.dragStartListener = ItemDragStarter(touchHelper)
                }

                binding.recyclerList.setHasFixedSize(true)
                binding.recyclerList.layoutManager = layoutManager
                // Turning off change animations stops the default cross-fade when nested items are
                // updated.
                if (binding.recyclerList.itemAnimator is SimpleItemAnimator) {
                    (binding.recyclerList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                }
                binding.recyclerList.adapter = listAdapter
            }

            // Runs on every multi-item bind, so the nested list always reflects the current items.
            listAdapter?.let { adapter ->
                adapter.items = items
                adapter.notifyDataSetChanged()
            }

            for (item in items) {
                Extension.logScreenWithReset(item.toString())
            }

            binding.backButton.setOnClickListener(MyStageItemClickListener(this, holder))
        }

        // Forces the binding to re-evaluate all its expressions after the visibility and listener
        // changes above.
        binding.invalidateAll()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.activity_main_mystage, parent, false
        ) as ActivityMainMystageBinding

        // Bound LiveData follows secondaryActivity's lifecycle, not activity's.
        binding.setLifecycleOwner(secondaryActivity)

        return DefaultViewHolder(binding)
    }
}
