/*
 * Shows cards from the caller-filled `items` list in data-bound rows, never more than `itemLimit`.
 * Each row is inflated once with the thumbnail ratio computed at construction. On every bind it
 * gets padding by its place among the shown cards and text visibility by the fixed `mainViewItem`
 * property type. It also gets click and long-click listeners built from the adapter, position and
 * item, and a freshly loaded fade-in animation. The adapter never notifies changes itself, so
 * whoever fills `items` must do that.
 */
package com.elrivan.bstage.browser.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.AdapterItemClickListener
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityMainCardRowBinding
import com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem
import com.elrivan.bstage.sdk.core.ui.model.MainViewItem
import com.elrivan.bstage.sdk.core.ui.model.MainViewItem.PropertyType
import app.callback2.CardItemCallback
import app.callback2.ItemLongClickListener
import utils.AppUtils

/**
 * Both `mContext` and `lifecycleOwner` take the same `MainActivity` type; `mainViewItem` may be
 * null, which leaves the text layout on its default branch.
 */
class MainListCardAdapter(
    mContext: MainActivity, lifecycleOwner: MainActivity, private val itemLimit: Int,
    private val mainViewItem: MainViewItem?, @JvmField val itemCallback: CardItemCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /** The name the card click uses for itemCallback. */
    @JvmField val cardItemCallback = itemCallback
    /**
     * Public and filled from outside; entries past `itemLimit` stay in the list but are never
     * bound.
     */
    val items = ArrayList<MainItemViewItem>()
    private val context: Context
    private val lifecycleOwner: LifecycleOwner = lifecycleOwner
    /**
     * Computed once in `init`, so a later change to `mainViewItem.imageRatio` does not reach new
     * rows.
     */
    private val dimensionRatio: String

    init {
        context = mContext
        dimensionRatio = AppUtils.getDimensionRatio(mainViewItem?.imageRatio, true)
    }

    override fun getItemCount(): Int {
        // The smaller of the two, e.g. `itemLimit` 5 with 8 items shows 5, with 3 items shows 3.
        return if (itemLimit < items.size) itemLimit else items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ActivityMainCardRowBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_main_card_row, parent, false)
        // Lets LiveData used in the row layout update while the activity is active.
        binding.setLifecycleOwner(lifecycleOwner)
        return DefaultViewHolder(binding, dimensionRatio)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because `onCreateViewHolder` only ever returns `DefaultViewHolder`.
        val vh = holder as DefaultViewHolder
        val item = items[position]

        // The first and last shown cards get a wider outer padding
        if (itemLimit < items.size) {
            // When the list is cut off, the last shown card is `itemLimit - 1`, e.g. position 4
            // for a limit of 5; it gets 8dp left and 16dp right padding.
            if (position == itemLimit - 1) {
                vh.binding.layoutRoot.setPadding(
                    Extension.convertDpToPixels(
                        context,
                        8.0
                    ),
                    0, Extension.convertDpToPixels(context, 16.0),
                    Extension.convertDpToPixels(
                        context,
                        10.0
                    )
                )
            } else if (position == 0) {
                // The first card reverses this: 16dp left, 8dp right, with the same 10dp bottom
                // and no top padding.
                vh.binding.layoutRoot.setPadding(
                    Extension.convertDpToPixels(
                        context,
                        16.0
                    ),
                    0, Extension.convertDpToPixels(context, 8.0),
                    Extension.convertDpToPixels(
                        context,
                        10.0
                    )
                )
            } else {
                // Every branch sets all four sides, so a recycled row never keeps the padding of
                // its earlier position.
                vh.binding.layoutRoot.setPadding(
                    Extension.convertDpToPixels(
                        context,
                        8.0
                    ),
                    0, Extension.convertDpToPixels(context, 8.0),
                    Extension.convertDpToPixels(
                        context,
                        10.0
                    )
                )
            }
        } else {
            // With a single item, position 0 equals `items.size - 1`, so this branch wins and that
            // card gets 8dp left, 16dp right.
            if (position == items.size - 1) {
                vh.binding.layoutRoot.setPadding(
                    Extension.convertDpToPixels(
                        context,
                        8.0
                    ),
                    0, Extension.convertDpToPixels(context, 16.0),
                    Extension.convertDpToPixels(
                        context,
                        10.0
                    )
                )
            } else if (position == 0) {
                vh.binding.layoutRoot.setPadding(
                    Extension.convertDpToPixels(
                        context,
                        16.0
                    ),
                    0, Extension.convertDpToPixels(context, 8.0),
                    Extension.convertDpToPixels(
                        context,
                        10.0
                    )
                )
            } else {
                vh.binding.layoutRoot.setPadding(
                    Extension.convertDpToPixels(
                        context,
                        8.0
                    ),
                    0, Extension.convertDpToPixels(context, 8.0),
                    Extension.convertDpToPixels(
                        context,
                        10.0
                    )
                )
            }

        }

        vh.binding.mItem = item
        // A null `mainViewItem` gives a null type and falls to `else`; the type is the same for
        // every row, since it comes from the constructor.
        when (mainViewItem?.propertyType) {
            PropertyType.IMAGE -> {
                // Only the text block is hidden; the title and description settings of the other
                // branches are not reset here.
                vh.binding.layoutTexts.visibility = View.GONE
            }
            // A title-only card keeps its title at exactly two lines, so every card of this type
            // has the same height.
            PropertyType.TITLE_IMAGE -> {
                vh.binding.layoutTexts.visibility = View.VISIBLE
                vh.binding.descText.visibility = View.GONE
                vh.binding.titleText.minLines = 2
                vh.binding.titleText.maxLines = 2
            }
            else -> {
                // Every other type, null included, shows both texts with a one-line title.
                vh.binding.layoutTexts.visibility = View.VISIBLE
                vh.binding.descText.visibility = View.VISIBLE
                vh.binding.titleText.minLines = 1
                vh.binding.titleText.maxLines = 1
            }
        }
        // The listener captures this bind's position; if items shift without a rebind, it still
        // reports the old one.
        vh.binding.layoutRoot.setOnLongClickListener(
            ItemLongClickListener(
                item,
                position,
                0,
                this
            )
        )
        vh.binding.layoutRoot.setOnClickListener(
            AdapterItemClickListener(
                this,
                position,
                item,
                5
            )
        )
        // Marks every binding expression dirty so the new `mItem` and state are applied on the
        // next frame.
        vh.binding.invalidateAll()
        // A new animation is loaded per bind, so rows do not share one animation object.
        val animation =
            AnimationUtils.loadAnimation(holder.itemView.context, R.anim.fade_in)
        holder.itemView.animation = animation
    }

    /**
     * Applies the adapter's `dimensionRatio` to the thumbnail once, when the holder is created,
     * not on each bind.
     */
    class DefaultViewHolder(
        val binding: ActivityMainCardRowBinding, dimensionRatio: String
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * Matches RecyclerView's default view type of 0, since `getItemViewType` is not
             * overridden.
             */
            const val viewType = 0
        }

        init {
            // The cast requires `thumbnailView` to sit directly inside a `ConstraintLayout`.
            val params = binding.thumbnailView.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = dimensionRatio
            // Setting the params again is what makes the view take up the new ratio.
            binding.thumbnailView.layoutParams = params
        }
    }
}
