/*
 * Binds the third tip row the same way as the second: a table with one view id, plus a single
 * dirty bit. invalidateAll raises the bit, hasPendingBindings tests it and executeBindings lowers
 * it without writing to a view.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.elrivan.bstage.browser.R;

public class BottomSheetCirclePMTipRow03BindingImpl extends BottomSheetCirclePMTipRow03Binding  {

    // binding index of each view id in the layout
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // The one id, bannerImg, maps to index 1, while the first row's table gives the same id
        // index 3.
        sViewIds.put(R.id.bannerImg, 1);
    }
    public long mDirtyFlags;

    public BottomSheetCirclePMTipRow03BindingImpl(int localFieldCount, View root, Object bindingComponent) {
        // Forwards the field count, root and component unchanged.
        super(localFieldCount, root, bindingComponent);
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Returns false for every field, so no field change schedules a rebind from here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
