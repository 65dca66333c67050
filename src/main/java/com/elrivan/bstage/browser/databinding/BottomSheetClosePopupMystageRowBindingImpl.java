/*
 * Binds one row by loading the image URL of its BookMarkViewItem into the thumbnail. invalidateAll
 * sets a dirty bit and asks for a rebind. executeBindings then takes and clears the bits under a
 * lock and, when a watched bit is set, passes the URL to BindingAdapter.loadImage.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.common.BindingAdapter;
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;
import com.google.android.material.imageview.ShapeableImageView;

public class BottomSheetClosePopupMystageRowBindingImpl extends BottomSheetClosePopupMystageRowBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit set of pending changes; nonzero means a rebind is due.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.layoutImg, 2);
    }

    public BottomSheetClosePopupMystageRowBindingImpl(DataBindingComponent bindingComponent, View view, ShapeableImageView shapeableImageView, ConstraintLayout constraintLayout, FrameLayout frameLayout) {
        super(bindingComponent, view, shapeableImageView, constraintLayout, frameLayout);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Reading and clearing under the same lock means a bit set by invalidateAll on another
        // thread lands either in this pass or in the next one, and is not lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BookMarkViewItem bookMarkViewItem = this.bookMarkViewItem;
        // Mask 5 covers bits 1 and 4; invalidateAll sets 4, so 4 & 5 = 4 and the image is
        // reloaded.
        int mask = 5;
        // A null item yields a null URL, which is still passed to loadImage.
        String data = (flags & mask) != 0 && bookMarkViewItem != null ? bookMarkViewItem.getImgUrl() : null;
        if ((flags & mask) != 0) {
            BindingAdapter.loadImage(this.thumbImage, data);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so bookMarkViewItem can only be set through the field.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
