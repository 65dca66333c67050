/*
 * Binding for the bookmark section, whose only id entry is the list in slot 1. It binds no data.
 * executeBindings clears the flags, invalidateAll sets bit 0x1 and requests a rebind, and
 * hasPendingBindings reports whether any bit is still set.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.elrivan.bstage.browser.R;

public class ActivityMainBookmarkBindingImpl extends ActivityMainBookmarkBinding  {

    /**
     * This field starts at 0 rather than -1, so the binding reads as having no pending work until
     * invalidateAll runs.
     */
    public long mDirtyFlags;

    public ActivityMainBookmarkBindingImpl(int localFieldCount, View root, Object bindingComponent) {
        // Passes its three arguments straight to the parent constructor and does not call
        // invalidateAll.
        super(localFieldCount, root, bindingComponent);
    }

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so the pass only resets the flags.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
}
