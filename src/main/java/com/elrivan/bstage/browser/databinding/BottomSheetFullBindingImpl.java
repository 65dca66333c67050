/*
 * A concrete full-sheet binding with no data variables. executeBindings only resets the dirty flag
 * that invalidateAll sets before requesting a rebind, so binding never changes the views.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;

public class BottomSheetFullBindingImpl extends BottomSheetFullBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Only the fragment frame is mapped, to slot 1.
        viewIdMap.put(R.id.fragment, 1);
    }

    public BottomSheetFullBindingImpl(DataBindingComponent bindingComponent, View view, FrameLayout fragmentContainer, CoordinatorLayout coordinatorLayout) {
        super(bindingComponent, view, fragmentContainer, coordinatorLayout);
    }

    @Override
    public final void executeBindings() {
        // hasPendingBindings reads the same field under the same lock, so it sees either the old
        // value or zero and never a half-written long.
        synchronized (this) {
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the layout declares no variables.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
