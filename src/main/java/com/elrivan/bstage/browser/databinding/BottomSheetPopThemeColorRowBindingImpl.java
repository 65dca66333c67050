/*
 * Tracks only whether a rebind is pending for a color row; the swatch and the check image get
 * their content outside this binding. invalidateAll raises the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it. Each of these runs under the
 * object's lock.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * This layout binds no data: executeBindings() only clears the pending bits.
 */
public class BottomSheetPopThemeColorRowBindingImpl extends BottomSheetPopThemeColorRowBinding {
    /**
     * Maps imgColor to 1 and imgCheck to 2 and is filled once at class load; the row container has
     * no entry.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.imgColor, 1);
        viewIdToIndex.put(R.id.imgCheck, 2);
    }

    public BottomSheetPopThemeColorRowBindingImpl(DataBindingComponent dataBindingComponent, View view, ImageView checkImage, ShapeableImageView colorImage, FrameLayout rowContainer) {
        super(dataBindingComponent, view, checkImage, colorImage, rowContainer);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing under the lock keeps a concurrent hasPendingBindings from reading a partly
            // written long.
            this.dirtyFlags = 0;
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
            // Any non-zero value makes hasPendingBindings() report pending work until the next executeBindings(). requestRebind() runs
            // outside the lock.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since this binding takes no variable.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changes never mark this binding pending.
        return false;
    }
}
