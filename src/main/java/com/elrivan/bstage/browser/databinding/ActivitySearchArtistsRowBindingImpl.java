package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.browser.common.BindingAdapter;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Unlike the other rows, this one does real work in executeBindings(). invalidateAll() sets bit 0x2, and executeBindings() rebinds
 * whenever either bit covered by mask 3 is set.
 */
public class ActivitySearchArtistsRowBindingImpl extends ActivitySearchArtistsRowBinding  {

    public ActivitySearchArtistsRowBindingImpl(DataBindingComponent component, View view,
            ShapeableImageView imgArtist, ConstraintLayout layoutRoot, TextView textName) {
        super(component, view, imgArtist, layoutRoot, textName);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here. The mask 3 in executeBindings() covers this bit and also 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock. A flag set while the rebind below runs then
        // survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any pending flag rebinds the image and the name with empty values
        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapter.loadImage(this.imgArtist, null);
            TextViewBindingAdapter.setText(this.textName, null);
        }
    }

    public long mDirtyFlags;
}
