/*
 * Concrete binding with a two-entry id table, one entry per parent field, and a dirty flag read
 * and written under the instance lock. invalidateAll sets the flag and requests a rebind, and
 * executeBindings clears it without updating a view.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public class WidgetCheckRadioBindingImpl extends WidgetCheckRadioBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.flBackground, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivCheck, 2);
    }

    public WidgetCheckRadioBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout flBackground,
            ImageView ivCheck) {
        super(bindingComponent, root, flBackground, ivCheck);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before any invalidateAll, the field holds its default 0, so this returns false.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notification never causes a rebind.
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
