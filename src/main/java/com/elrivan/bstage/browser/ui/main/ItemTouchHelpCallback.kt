/*
 * Drives ItemTouchHelper drag-to-reorder and reports moves to an OnItemMoveListener.
 * getMovementFlags allows drag directions based on the layout manager and isHorizontal, with swipe
 * flags set to zero. During a drag ItemTouchHelper repeatedly calls onChildDraw, which lifts the
 * dragged view above its siblings and offsets it by the finger delta. It also calls onMove, which
 * forwards adapter positions to the listener. When the selection returns to idle,
 * onSelectedChanged tells the listener the drag stopped.
 */
package com.elrivan.bstage.browser.ui.main

import android.graphics.Canvas
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension

class ItemTouchHelpCallback(
    val moveListener: OnItemMoveListener,
    val isHorizontal: Boolean,
    val elevateOnDrag: Boolean
) :
    ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Grid cells have neighbours on both axes, so all four directions are allowed; plain lists
        // only drag along their scroll axis.
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            // 그리드 리스트
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            // 리스트 아이템
            if (isHorizontal) {
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            } else {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
        }
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) for a holder that is not
        // bound, and that value is passed to the listener unchanged.
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition

        moveListener.onItemMove(from, to)

        // Returning true tells ItemTouchHelper the move was applied, so later move checks treat
        // the target slot as the dragged item's new place.
        return true
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val item = viewHolder.itemView
        // action started
        if (isCurrentlyActive && item.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            val originalElevation = ViewCompat.getElevation(item)
            var maxElevation = 0f
            // The new elevation is one above the highest sibling, for example siblings at 0, 2 and
            // 4 give the dragged item 5, so it draws on top.
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                if (child === item) {
                    continue
                }
                val elevation = ViewCompat.getElevation(child)
                if (elevation > maxElevation) {
                    maxElevation = elevation
                }
            }
            ViewCompat.setElevation(item, maxElevation + 1f)
            item.setTag(R.id.item_touch_helper_previous_elevation, originalElevation)
        }
        // The view is moved by its own translation by dX/dY, so the dragged item follows the
        // finger.
        item.translationX = dX
        item.translationY = dY

        // With elevateOnDrag set, an active drag replaces the sibling-based elevation with the
        // value from roundToPixels(32.0).
        if (elevateOnDrag && isCurrentlyActive && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.itemView.elevation = Extension.utils.roundToPixels(32.0).toFloat()
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Only the change back to idle is reported; the start of a drag triggers no listener call.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            moveListener.onDragStopped()
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        moveListener.onItemReleased(viewHolder.bindingAdapterPosition)
    }

    interface OnItemMoveListener {
        fun onItemMove(fromPosition: Int, toPosition: Int)
        fun onItemReleased(adapterPosition: Int)
        fun onDragStopped()
    }
}
