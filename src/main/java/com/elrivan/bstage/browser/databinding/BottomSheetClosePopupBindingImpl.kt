/*
 * Binds a close popup sheet to a bookmark item, bookMarkViewItem from the base binding. The item's
 * image URL goes to the profile image through loadFavicon and its name to the title text. Bit 0x1
 * marks the item and bit 0x4 is the full-rebind bit that invalidateAll sets. The item fields are
 * bound under mask 0x5, so either bit rebinds them, while the touch listener on the coordinator
 * layout is installed only when bit 0x4 is set. executeBindings takes and clears the flags under
 * the lock before reading anything.
 */
package com.elrivan.bstage.browser.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import com.elrivan.bstage.browser.R
import app.analytics.ConsumingTouchListener

class BottomSheetClosePopupBindingImpl(bindingComponent: androidx.databinding.DataBindingComponent?, root: View,
            shapeImage: com.google.android.material.imageview.ShapeableImageView,
            closeButton: androidx.appcompat.widget.AppCompatImageButton,
            imageView: android.widget.ImageView,
            profileImage: com.google.android.material.imageview.ShapeableImageView,
            cardTop: androidx.cardview.widget.CardView,
            cardBottom: androidx.cardview.widget.CardView,
            layoutTop: androidx.constraintlayout.widget.ConstraintLayout,
            layoutInner: androidx.constraintlayout.widget.ConstraintLayout,
            layoutBottom: androidx.constraintlayout.widget.ConstraintLayout,
            coordinatorLayout: androidx.coordinatorlayout.widget.CoordinatorLayout,
            listMyStage: androidx.recyclerview.widget.RecyclerView,
            titleText: TextView,
            viewBg: View,
            viewLine: View
    ) :
        BottomSheetClosePopupBinding(bindingComponent, root,
            shapeImage,
            closeButton,
            imageView,
            profileImage,
            cardTop,
            cardBottom,
            layoutTop,
            layoutInner,
            layoutBottom,
            coordinatorLayout,
            listMyStage,
            titleText,
            viewBg,
            viewLine
    ) {

        @JvmField
        var mDirtyFlags = 0L

        override fun invalidateAll() {
            synchronized(this) {
                    // Example: after this call the flags are 0x4; 0x4 and 0x5 is nonzero, so the
                    // item fields rebind, and 0x4 and 0x4 is nonzero, so the listener is installed
                    // too.
                    mDirtyFlags = 0x4L
            }
            requestRebind()
        }

        override fun hasPendingBindings(): Boolean {
            synchronized(this) {
                return mDirtyFlags != 0L
            }
        }

        override fun setVariable(variableId: Int, variable: Any?): Boolean {
            return false
        }

        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
            return false
        }

        override fun executeBindings() {
            // The snapshot taken here is the only copy of the flags this pass uses, so flags set
            // during the pass wait for the next one.
            var dirtyFlags = 0L
            synchronized(this) {
                dirtyFlags = mDirtyFlags
                mDirtyFlags = 0
            }
            // Read once into a local so the whole pass uses the same item even if the field is
            // replaced meanwhile.
            val bookMarkViewItem = this.bookMarkViewItem
            var bookMarkViewItemImgUrl: String? = null
        var bookMarkViewItemName: String? = null

        if ((dirtyFlags and 0x5L) != 0L) {
                // With a null item both values stay null and are still passed to the adapters
                // below, so the views are bound with nulls.
                if (bookMarkViewItem != null) {
                    // read bookMarkViewItem.imgUrl
                    bookMarkViewItemImgUrl = bookMarkViewItem.imgUrl
                    // read bookMarkViewItem.name
                    bookMarkViewItemName = bookMarkViewItem.name
                }
        }
            if ((dirtyFlags and 0x5L) != 0L) {
                // Both views are updated together under the same mask, so a name change also
                // reloads the favicon.
                com.elrivan.bstage.browser.common.BindingAdapter.loadFavicon(this.profileImage, bookMarkViewItemImgUrl)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bookMarkViewItemName)
            }
            if ((dirtyFlags and 0x4L) != 0L) {
                // A new ConsumingTouchListener is created on each full rebind and replaces
                // whatever touch listener the layout had.
                this.coordinatorLayout.setOnTouchListener(ConsumingTouchListener())
            }
        }
        /**
         * Maps view ids to index numbers for views that carry ids; nothing in this class reads it.
         */
        companion object        {
            @JvmField
            val sViewsWithIds = SparseIntArray().apply {
                put(R.id.layoutBottom, 3)
                put(R.id.buttonSearch, 4)
                put(R.id.viewBg, 5)
                put(R.id.layoutAddShortcut, 6)
                put(R.id.iconPlus, 7)
                put(R.id.listMyStage, 8)
                put(R.id.layoutAdParent, 9)
                put(R.id.layoutAd, 10)
                put(R.id.bannerImg, 11)
                put(R.id.textAd, 12)
                put(R.id.layoutAd3, 13)
                put(R.id.viewLine, 14)
                put(R.id.layoutGoMain, 15)
                put(R.id.iconBstage, 16)
                put(R.id.txtGoMain, 17)
            }
        }
}
