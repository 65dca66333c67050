/*
 * Binds bookmark rows in which a null entry renders as an add button and any other entry as a
 * bookmark named by its content description. `selectionMode` changes both the item count and which
 * long-click handler a bookmark gets. The class also serves as the move listener for
 * `ItemTouchHelpCallback`: moving swaps the two entries, and releasing removes one. Each holder
 * decides its icon shape once, when it is created, from `Extension.isOnline()`.
 */
package com.elrivan.bstage.browser.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.SwitchCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityMainMystageRowBinding
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import app.circle.callback.CircleLongClickListener
import java.util.Collections
import app.callback2.BookMarkClickListener
import app.callback2.ItemLongClickListener
import utils.AppUtils

class MainMyStageListAdapter(
    mContext: MainActivity, lifecycleOwner: MainActivity,
    @JvmField val itemClickCallback: SwitchCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>(), ItemTouchHelpCallback.OnItemMoveListener {
    /**
     * May be replaced as a whole; null entries are allowed and mean the add button.
     */
    @JvmField var items = ArrayList<BookMarkViewItem?>()
    /**
     * Stays null until the owner sets it; reading `dragListener` before then throws a
     * `NullPointerException`.
     */
    var dragStartListener: ItemDragStarter? = null
    /** The name the long-click drag uses for dragStartListener. */
    val dragListener get() = dragStartListener!!
    /**
     * A plain field, so rows already bound keep their old listeners until they are rebound.
     */
    @JvmField var selectionMode = false
    private val lifecycleOwner: LifecycleOwner = lifecycleOwner

    override fun getItemCount(): Int {
        var itemSize = items.size
        // With selectionMode the count is one less than items.size, e.g. 4 entries show 3, so the
        // last entry is never bound. The size check keeps an empty list at 0 instead of -1.
        if (selectionMode && itemSize > 0) itemSize--
        return itemSize
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ActivityMainMystageRowBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.activity_main_mystage_row, parent, false
        )
        // Lets LiveData used in the row layout update with the activity.
        binding.setLifecycleOwner(lifecycleOwner)
        return DefaultViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as DefaultViewHolder
        // Can be null, which is handled before any bookmark field is touched.
        val model = items[position]
        // A null entry stands for the add button
        if (model == null) {
            // The row's binding hides the icon of a null item: it runs first, then the plus shows.
            vh.binding.executePendingBindings()
            // Background, icon, scale type and cover are all set here because holders are recycled
            // between add and bookmark rows.
            vh.binding.thumbnailView.setBackgroundResource(R.drawable.main_stage_add_bg)
            vh.binding.iconView.setImageResource(R.drawable.ico_plus_v2)
            vh.binding.iconView.visibility = View.VISIBLE
            vh.binding.iconView.setScaleType(ImageView.ScaleType.CENTER)
            vh.binding.coverView.visibility = View.GONE
            vh.binding.layoutRoot.contentDescription = vh.itemView.context.getString(R.string.p00008)
            // The add row still passes its position, with a null model.
            vh.binding.layoutRoot.setOnClickListener(
                BookMarkClickListener(
                    this, model, position,
                    0
                )
            )
            // Clears any long-click left by a bookmark that used this holder before; the add row
            // has none.
            vh.binding.layoutRoot.setOnLongClickListener(null)
            // Returns early, so the binding variables set below are not updated for the add row.
            return
        }
        // Undoes what the add branch changed: background, scale type, foreground and cover.
        vh.binding.thumbnailView.setBackgroundResource(R.drawable.main_mystage_bg)
        vh.binding.iconView.scaleType = ImageView.ScaleType.CENTER_CROP
        vh.binding.iconView.foreground = null
        vh.binding.coverView.visibility = View.VISIBLE
        vh.binding.layoutRoot.contentDescription = model.name
        vh.binding.layoutRoot.setOnClickListener(
            BookMarkClickListener(
                this, model,
                position, 1
            )
        )
        // selectionMode picks which long-click handler the bookmark gets.
        if (selectionMode) {
            // In selection mode the handler receives the holder itself instead of a position and
            // model.
            vh.binding.layoutRoot.setOnLongClickListener(
                CircleLongClickListener(
                    this,
                    vh,
                    8
                )
            )
        } else {
            vh.binding.layoutRoot.setOnLongClickListener(
                ItemLongClickListener(
                    this,
                    position,
                    1,
                    model
                )
            )
        }
        vh.binding.mBookmarkItem = model
        vh.binding.mIsSelected = selectionMode
        // Always false from this adapter, whatever the bookmark holds.
        vh.binding.mIsFavorite = false
        // Forces all binding expressions to re-evaluate with the new variables.
        vh.binding.invalidateAll()
    }

    /**
     * Swaps only the two given entries, e.g. moving 0 to 1 swaps entries 0 and 1;
     * `Collections.swap` throws if either index is out of range.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Nothing happens when a drag stops; the reordered `items` is left as it is.
     */
    override fun onDragStopped() {
    }

    /**
     * Later entries shift down by one, but their rows keep the positions captured at bind until
     * they are rebound.
     */
    override fun onItemReleased(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * The icon setup below runs once per holder.
     */
    inner class DefaultViewHolder(
        val binding: ActivityMainMystageRowBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        init {
            val iconView = binding.iconView
            // Checked only at creation, so holders made earlier keep the shape they got then.
            if (Extension.isOnline()) {
                // This requires the icon's parent to be a `FrameLayout`.
                var layoutParams = iconView.layoutParams as FrameLayout.LayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
                iconView.layoutParams = layoutParams
                val builder = ShapeAppearanceModel.Builder()
                // The corner radius is 18dp, converted to pixels.
                builder.setAllCornerSizes(AppUtils.dpToPx(18).toFloat())
                val shapeAppearanceModel = builder.build()
                (iconView as ShapeableImageView).setShapeAppearanceModel(shapeAppearanceModel)
            }
        }
    }
}
