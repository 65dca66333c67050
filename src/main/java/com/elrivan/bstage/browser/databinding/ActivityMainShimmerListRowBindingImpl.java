/*
 * Binds a list row that has no variables and no view id table. A pass with a pending bit hands a
 * null URL to BindingAdapter.loadImage for the thumbnail and sets subtitle and title to null. The
 * bits start at zero, and within this class only invalidateAll() sets one.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.browser.common.BindingAdapter;
import com.google.android.material.imageview.ShapeableImageView;

public  class ActivityMainShimmerListRowBindingImpl extends ActivityMainShimmerListRowBinding {

    public ActivityMainShimmerListRowBindingImpl(DataBindingComponent bindingComponent, View root,
            ShapeableImageView imageThumbnail, ConstraintLayout cardviewList, TextView textSubtitle,
            TextView textTitle) {
        super(bindingComponent, root, imageThumbnail, cardviewList, textSubtitle, textTitle);
    }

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

    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask in executeBindings(), so the next pass resets all three views.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and reset happen under the lock, so a bit that a concurrent invalidateAll()
            // sets after this point is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after invalidateAll() the bits are 0x2, and 0x2 & 0x3 is nonzero, so all three
        // views are reset.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapter.loadImage(this.imageThumbnail, null);
            TextViewBindingAdapter.setText(this.textSubtitle, null);
            TextViewBindingAdapter.setText(this.textTitle, null);
        }
    }
    // bits of pending changes, cleared by executeBindings()
    public  long dirtyFlags;
}
