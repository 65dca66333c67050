/*
 * Binds one filter row. executeBindings() takes a copy of mDirtyFlags under the lock and clears
 * it. When bit 0x1 or 0x2 is set, it writes the display name of mItem into tvMenu. invalidateAll()
 * sets 0x2 and requests a rebind, so a full refresh always reaches the text update. The views come
 * in through the constructor already resolved.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.browser.ui.bottomsheet.circlefilter.CircleFilterViewItem;
import com.google.android.material.card.MaterialCardView;

public class BottomSheetCircleFilterRowBindingImpl extends BottomSheetCircleFilterRowBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.cardview, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgIcon, 3);
    }

    /**
     * Starts at 0, so hasPendingBindings() is false until invalidateAll() sets 0x2.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mItem once into a local, so both checks below use the same item even if the field
        // changes meanwhile.
        CircleFilterViewItem item = mItem;
        // Stays null when mItem is null, and tvMenu then gets null text.
        String itemDisplayName = null;

        // 0x3 covers bits 0x1 and 0x2. invalidateAll() sets 0x2, and 0x2 & 0x3 = 0x2, so a full refresh
        // rewrites the text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemDisplayName = item.getDisplayName();
                }
        }
        // Same mask as above; itemDisplayName is non-null only when the first block ran with a
        // non-null item.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvMenu, itemDisplayName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: no fields are observed, so no change schedules a rebind.
        return false;
    }

    public BottomSheetCircleFilterRowBindingImpl(DataBindingComponent component, View view, MaterialCardView cardview,
            ImageView imgIcon, ConstraintLayout layoutRow, TextView tvMenu) {
        super(component, view, cardview, imgIcon, layoutRow, tvMenu);
    }
}
