/*
 * Concrete binding whose static table gives its three views the indices 1 to 3, one for each
 * parent field. invalidateAll sets a lock-guarded dirty flag and requests a rebind, and
 * executeBindings clears it without writing any view.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class WidgetCheckBoxBindingImpl extends WidgetCheckBoxBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.flBackground, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivCheck, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.text, 3);
    }

    public WidgetCheckBoxBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout flBackground,
            ImageView ivCheck, TextView text) {
        // Forwards the three views unchanged.
        super(bindingComponent, root, flBackground, ivCheck, text);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag becomes 1, so hasPendingBindings returns true until executeBindings
                // resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables here, so every id is reported as not set.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
