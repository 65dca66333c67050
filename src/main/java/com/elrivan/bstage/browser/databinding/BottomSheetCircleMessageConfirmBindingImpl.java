/*
 * Binds the confirm sheet by passing its four views to BottomSheetCircleMessageConfirmBinding and
 * keeping a single dirty bit. invalidateAll sets the bit and requests a rebind, hasPendingBindings
 * reads it, and executeBindings clears it. No view is written, because nothing in this layout
 * takes data.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.common.BmfCheckBox;

public class BottomSheetCircleMessageConfirmBindingImpl extends BottomSheetCircleMessageConfirmBinding  {

    // binding index of each view id in the layout
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Six ids take indexes 1 to 6, and none takes 0.
        sViewIds.put(R.id.txtTitle, 1);
        sViewIds.put(R.id.scroll, 2);
        sViewIds.put(R.id.txtDesc, 3);
        sViewIds.put(R.id.check, 4);
        sViewIds.put(R.id.buttonCancel, 5);
        sViewIds.put(R.id.buttonOk, 6);
    }
    public long mDirtyFlags;

    public BottomSheetCircleMessageConfirmBindingImpl(DataBindingComponent bindingComponent, View root,
            Button buttonCancel, Button buttonOk, BmfCheckBox checkBox, TextView descText) {
        super(bindingComponent, root, buttonCancel, buttonOk, checkBox, descText);
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Written under the lock so that hasPendingBindings on another thread sees the whole
            // long value.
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
        // Returning false tells callers that this layout knows no variable id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets the bit and does nothing else. With no variables, there is nothing to copy
            // into the views.
            mDirtyFlags = 0;
        }
    }
}
