/*
 * Binds the second tip row, which has one indexed view, using the same dirty-bit cycle as the
 * other rows. invalidateAll sets 0x1 and requests a rebind, hasPendingBindings reports the bit,
 * and executeBindings clears it.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.elrivan.bstage.browser.R;

public class BottomSheetCirclePMTipRow02BindingImpl extends BottomSheetCirclePMTipRow02Binding  {

    // binding index of each view id in the layout
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // bannerImg is the only id, at index 1.
        sViewIds.put(R.id.bannerImg, 1);
    }
    public long mDirtyFlags;

    public BottomSheetCirclePMTipRow02BindingImpl(int localFieldCount, View root, Object bindingComponent) {
        // All three arguments go to the superclass in the order received. This class adds nothing
        // to them and sets no tags.
        super(localFieldCount, root, bindingComponent);
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites any earlier value with 0x1 rather than adding to it.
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
