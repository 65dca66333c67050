/*
 * Binds a row layout with one TextView, tvMsg, and no variables or expressions, so
 * executeBindings() has nothing to write and only clears the dirty flag.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class FragmentCircleHistoryReadRowBindingImpl extends FragmentCircleHistoryReadRowBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvMsg, 1);
    }

    public FragmentCircleHistoryReadRowBindingImpl(DataBindingComponent bindingComponent, View root, TextView tvMsg) {
        super(bindingComponent, root, tvMsg);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the bit set by invalidateAll(), means work is pending.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Overwrites all flags with bit 1 before calling requestRebind().
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call reports false.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts at 0 and no constructor here sets it, so hasPendingBindings() stays false until
     * invalidateAll() runs.
     */
    public long dirtyFlags;
}
