/*
 * Binds one bookmark row from a bookmark item and two boxed flags inherited from the superclass.
 * It sets the icon view's visibility and hands the item's image URL to BindingAdapter.loadImage
 * for the cover view. executeBindings() takes and clears the pending bits under the lock, then
 * derives its values in stages. Each stage ORs a branch bit into a local copy of the flags, and
 * that bit decides whether the next stage unboxes anything.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.common.BindingAdapter;
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;
import com.google.android.material.imageview.ShapeableImageView;

public  class ActivityMainMystageRowBindingImpl extends ActivityMainMystageRowBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutImg, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.backgroundThumbnail, 4);
    }

    public ActivityMainMystageRowBindingImpl(DataBindingComponent bindingComponent, View root,
            ShapeableImageView thumbnailView, ImageView iconView, ShapeableImageView coverView,
            ConstraintLayout constraintLayout, FrameLayout frameLayout) {
        super(bindingComponent, root, thumbnailView, iconView, coverView, constraintLayout, frameLayout);
    }

    /**
     * True while any pending bit is set. The bits are read under the lock because invalidateAll() and executeBindings()
     * change them.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returning false means a field change never leads to a rebind from here.
     */
    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    /**
     * This overwrites the bits rather than adding to them. 0x8 lies inside both 0xf and 0xa, so
     * the next executeBindings() redoes the icon and the cover.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // This local shadows the field. The branch bits ORed in below change only this copy, so
        // they never make hasPendingBindings() true.
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing happen in one locked step, so a bit that invalidateAll() sets
            // after this point is kept for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean isSelected = mIsSelected;
        BookMarkViewItem bookmarkItem = mBookmarkItem;
        Boolean isFavorite = mIsFavorite;

        java.lang.String bookmarkItemImgUrl = null;
        boolean isSelectedBoolean = false;
        boolean isSelectedBookmarkItem = false;
        boolean isBookmarkItemNotNullIsSelectedFavoriteIsFavorite = false;
        int iconViewViewVISIBLEViewGONE = 0;
        boolean bookmarkItemNotNull = false;
        boolean isFavoriteBoolean = false;
        boolean isFavoriteBoolean0 = false;

        // Any bit in 0xf starts the pass. With no bits set, neither view is touched.
        if ((dirtyFlags & 0xfL) != 0) {

                // read bookmarkItem != null
                bookmarkItemNotNull = (bookmarkItem) != (null);
            if((dirtyFlags & 0xfL) != 0) {
                if(bookmarkItemNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Only bits 0x2 and 0x8 reach the cover. A pass started by 0x1 or 0x4 alone updates
            // the icon but leaves bookmarkItemImgUrl null and never calls loadImage.
            if ((dirtyFlags & 0xaL) != 0) {
                if (bookmarkItem != null) {
                    // read bookmarkItem.imgUrl
                    bookmarkItemImgUrl = bookmarkItem.getImgUrl();
                }
            }
        }
        // 0x200 comes only from the non-null branch above, and safeUnbox turns a null isSelected
        // into false.
        if ((dirtyFlags & 0x200L) != 0) {

                // unboxed isSelected, only needed while an item is bound
                isSelectedBoolean = ViewDataBinding.safeUnbox(isSelected);
        }
        if ((dirtyFlags & 0xfL) != 0) {

                // read (bookmarkItem != null) ? isSelected : false
                isSelectedBookmarkItem = bookmarkItemNotNull ? isSelectedBoolean : false;
            if((dirtyFlags & 0xfL) != 0) {
                if(isSelectedBookmarkItem) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // 0x20 needs both a bound item and a true isSelected. Otherwise isFavoriteBoolean0 keeps
        // its false default and the icon is hidden.
        if ((dirtyFlags & 0x20L) != 0) {

                // read isFavorite
                isFavoriteBoolean = ViewDataBinding.safeUnbox(isFavorite);


                // read !isFavorite
                isFavoriteBoolean0 = !isFavoriteBoolean;
        }
        // Example: with an item set, isSelected true and isFavorite false or null,
        // isFavoriteBoolean0 is true, so the icon is VISIBLE. With isFavorite true, or with a null
        // item, it is GONE.
        if ((dirtyFlags & 0xfL) != 0) {

                // the icon shows for a selected item that is not a favorite
                isBookmarkItemNotNullIsSelectedFavoriteIsFavorite = isSelectedBookmarkItem ? isFavoriteBoolean0 : false;
            if((dirtyFlags & 0xfL) != 0) {
                if(isBookmarkItemNotNullIsSelectedFavoriteIsFavorite) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                iconViewViewVISIBLEViewGONE = ((isBookmarkItemNotNullIsSelectedFavoriteIsFavorite) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0xfL) != 0) {
            this.iconView.setVisibility(iconViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapter.loadImage(this.coverView, bookmarkItemImgUrl);
        }
    }
    // bits of pending changes, cleared by executeBindings()
    public  long dirtyFlags;
}
