/*
 * With no item to read, executeBindings() only hands null to the thumbnail image adapter and to
 * the title text adapter. invalidateAll() marks bit 0x4 under the object lock and requests a
 * rebind. executeBindings() swaps the flags out under the same lock and acts when 0x2 or 0x4 is
 * set. buttonArrow and viewSpace appear only in the id map.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.browser.common.BindingAdapter;
import com.google.android.material.imageview.ShapeableImageView;

public class ActivityMainKQStageRowBindingImpl extends ActivityMainKQStageRowBinding  {

    // view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Registers viewSpace and buttonArrow; executeBindings() writes neither.
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.viewSpace, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonArrow, 4);
    }

    public ActivityMainKQStageRowBindingImpl(DataBindingComponent component, View view,
            ShapeableImageView thumbnailView, ConstraintLayout layoutRoot, TextView titleText, View viewSpace) {
        super(component, view, thumbnailView, layoutRoot, titleText, viewSpace);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The item bindings use 0x2 for this step; here the full invalidation bit is 0x4.
                mDirtyFlags = 0x4L;
        }
        // The rebind it requests sees 0x4, which passes the 0x6 mask.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from invalidateAll() until executeBindings() zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since no variables are declared.
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        // Returns false because nothing is observed.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared in one locked step so a concurrent invalidateAll() is not lost.
            mDirtyFlags = 0;
        }
        // 0x6 covers 0x2 and 0x4. After invalidateAll() the flags are 0x4, and 0x4 & 0x6 = 0x4, so
        // both setters run.
        if ((dirtyFlags & 0x6L) != 0) {
            // Both values are the literal null, so every pass gives the same result whatever else
            // changed.
            BindingAdapter.loadImage(this.thumbnailView, (java.lang.String) null);
            TextViewBindingAdapter.setText(this.titleText, (java.lang.String) null);
        }
    }

    // pending rebind flags
    public long mDirtyFlags;
}
