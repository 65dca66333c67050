/*
 * Tracks rebind requests for a layout with four id-mapped views and no bindable expressions.
 * invalidateAll sets a flag and schedules a pass, the pass only clears the flag, and
 * hasPendingBindings reports whether it is set.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ActivityTestRtmpBindingImpl extends ActivityTestRtmpBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps textInfo, buttonQr, buttonRtmp and buttonPlay to slots 1 to 4 so they can be
        // located by id.
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textInfo, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonQr, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonRtmp, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonPlay, 4);
    }
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executeBindings() only clears the pending flags.
            mDirtyFlags = 0;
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
            // Setting 0x2 makes hasPendingBindings() return true until the next executeBindings() call.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    /**
     * Passes the three arguments to ActivityTestRtmpBinding unchanged and in the same order. No
     * initial invalidateAll is requested here.
     */
    public ActivityTestRtmpBindingImpl(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
