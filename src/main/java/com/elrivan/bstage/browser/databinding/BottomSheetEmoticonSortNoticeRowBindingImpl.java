/*
 * A concrete notice-row binding whose executeBindings has nothing to push to views and only resets
 * dirtyFlags. invalidateAll sets bit 1, so hasPendingBindings stays true until that pass runs.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class BottomSheetEmoticonSortNoticeRowBindingImpl extends BottomSheetEmoticonSortNoticeRowBinding {
    /**
     * Nonzero means a rebind is queued.
     */
    public long dirtyFlags;

    public BottomSheetEmoticonSortNoticeRowBindingImpl(DataBindingComponent bindingComponent, View view, ConstraintLayout layoutRoot) {
        super(bindingComponent, view, layoutRoot);
    }

    @Override
    public final void executeBindings() {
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
        // Rejects every variable id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever requests a rebind.
        return false;
    }
}
