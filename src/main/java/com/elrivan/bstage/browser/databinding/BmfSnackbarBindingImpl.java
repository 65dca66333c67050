/*
 * Concrete one-text snackbar binding whose only state is a dirty flag. invalidateAll() raises the
 * flag and schedules a rebind, and executeBindings() clears it.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;

public class BmfSnackbarBindingImpl extends BmfSnackbarBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static{
    	// The table is created here because the field is assigned in this static block; it maps
    	// textDesc to index 1.
    	viewIdToIndex = new SparseIntArray();
    	viewIdToIndex.put(R.id.textDesc, 1);
    }

    public BmfSnackbarBindingImpl(DataBindingComponent bindingComponent, View root, TextView textDesc) {
        super(bindingComponent, root, textDesc);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Nonzero means pending. Reading under the lock keeps this in step with invalidateAll()
        // and executeBindings().
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            this.dirtyFlags = 0;
        }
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
