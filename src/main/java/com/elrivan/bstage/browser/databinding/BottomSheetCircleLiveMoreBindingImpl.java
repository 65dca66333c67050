/*
 * Binds the live-more bottom sheet around a single layoutBottom view supplied to the constructor.
 * sViewsWithIds lists nine ids with indices 1 to 9, but only the root is kept as a field. The
 * dirty flag goes from 0 to 0x1 on invalidateAll() and back to 0 on executeBindings(), which
 * updates no view.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

public class BottomSheetCircleLiveMoreBindingImpl extends BottomSheetCircleLiveMoreBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutBottom, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivHandle, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonClose, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutSelect1, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.iconCamera, 5);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textCamera, 6);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutSelect2, 7);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.iconFilter, 8);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textFilter, 9);
    }

    /**
     * Starts at 0. hasPendingBindings() returns true only after invalidateAll() sets 0x1 and before executeBindings() clears it.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing else is applied: setVariable accepts no variable and onFieldChange reports
            // no change, so clearing the flag ends the pass.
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
        // The flag write happens under the instance lock; requestRebind() is called after the lock is
        // released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variableId, so data set through the generic binding API is
        // ignored.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: with 0 observed fields there is no change to react to.
        return false;
    }

    public BottomSheetCircleLiveMoreBindingImpl(DataBindingComponent component, View view, CoordinatorLayout layoutBottom) {
        // Hands the root view and layoutBottom to the base constructor, which stores layoutBottom
        // in its final field.
        super(component, view, layoutBottom);
    }
}
