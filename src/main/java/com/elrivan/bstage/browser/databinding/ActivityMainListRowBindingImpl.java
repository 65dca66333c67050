/*
 * Writes a list row's title, description and thumbnail from mItem. invalidateAll() sets 0x2 under
 * the object lock and requests a rebind. executeBindings() swaps the flags out under the same
 * lock, and when 0x1 or 0x2 was set, reads the item and passes the three values to the text and
 * image adapters. No variable is accepted by id and no field is observed.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.browser.common.BindingAdapter;
import com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem;
import com.google.android.material.imageview.ShapeableImageView;

public class ActivityMainListRowBindingImpl extends ActivityMainListRowBinding  {

    // view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Registered, but executeBindings() does not write layoutContentRoot.
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutContentRoot, 4);
    }

    public ActivityMainListRowBindingImpl(DataBindingComponent component, View view,
            ShapeableImageView thumbnailView, ConstraintLayout layoutRoot, TextView descText, TextView titleText) {
        super(component, view, thumbnailView, layoutRoot, descText, titleText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // After releasing the lock, request the rebind that will see 0x2.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll() until executeBindings() zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; mItem is read straight from the field.
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        // Returns false; there are no observed fields.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // One locked read and clear so a mid-pass invalidateAll() survives to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemThumbnail = null;
        java.lang.String itemDesc = null;
        // A single read, so title, desc and thumbnail come from the same item.
        MainItemViewItem item = mItem;

        // 0x3 covers bit 0x1 and the 0x2 from invalidateAll(); either one makes executeBindings() read the item.
        if ((dirtyFlags & 0x3L) != 0) {
                // When the item is null, all three values stay null and are passed as null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.desc
                    itemDesc = item.getDesc();
                    // read item.thumbnail
                    itemThumbnail = item.getThumbnail();
                }
        }
        // Uses the same 0x3 mask as the read, so views change only when the item was read; for
        // example, flags 0 leave them as they were.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapter.loadImage(this.thumbnailView, itemThumbnail);
            TextViewBindingAdapter.setText(this.descText, itemDesc);
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }

    // pending rebind flags
    public long mDirtyFlags;
}
