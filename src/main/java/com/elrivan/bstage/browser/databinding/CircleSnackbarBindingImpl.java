/*
 * Keeps only the pending-rebind flag for these two text views. invalidateAll raises it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it, each under the
 * object's lock. The button and description text are set outside the binding.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;

/**
 * This layout binds no data: executeBindings() only clears the pending bits.
 */
public class CircleSnackbarBindingImpl extends CircleSnackbarBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Maps buttonCancel to 1 and textDesc to 2, once at class load.
        viewIdToIndex.put(R.id.buttonCancel, 1);
        viewIdToIndex.put(R.id.textDesc, 2);
    }

    public CircleSnackbarBindingImpl(DataBindingComponent dataBindingComponent, View view, TextView cancelButton, TextView descText) {
        super(dataBindingComponent, view, cancelButton, descText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing under the lock keeps a concurrent hasPendingBindings from seeing a
            // half-written long.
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
            // Any non-zero value makes hasPendingBindings() true until the next executeBindings(). requestRebind() runs after the lock is
            // released.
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
        return false;
    }
}
