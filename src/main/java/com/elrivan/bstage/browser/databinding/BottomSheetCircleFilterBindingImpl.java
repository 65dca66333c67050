/*
 * Binds the filter bottom sheet, whose views reach the constructor already resolved and are
 * forwarded to the base class. mDirtyFlags starts at 0, so nothing is pending until
 * invalidateAll() sets 0x1 and calls requestRebind(). executeBindings() then clears the flag
 * without updating any view. setVariable and onFieldChange return false for every input.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.sdk.core.common.view.SwitchButton;

public class BottomSheetCircleFilterBindingImpl extends BottomSheetCircleFilterBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutBottom, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivHandle, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonClose, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llMirror, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.switchMirror, 5);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvMenu02, 6);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.listFilter, 7);
    }

    /**
     * Read and written only under synchronized(this), by hasPendingBindings(), invalidateAll() and
     * executeBindings().
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets to 0 so hasPendingBindings() returns false; this pass changes no view because
            // there is no bit to act on.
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
                // Sets bit 0x1 and then calls requestRebind(). hasPendingBindings() stays true until executeBindings() resets the flags to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable; false tells the caller the id was not handled.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: with 0 observed fields there is no change to react to.
        return false;
    }

    public BottomSheetCircleFilterBindingImpl(DataBindingComponent component, View view, AppCompatImageButton buttonClose,
            CoordinatorLayout layoutBottom, RecyclerView listFilter, LinearLayout llMirror, SwitchButton switchMirror) {
        // Forwards the five views unchanged to the base constructor, which stores them in its
        // final fields.
        super(component, view, buttonClose, layoutBottom, listFilter, llMirror, switchMirror);
    }
}
