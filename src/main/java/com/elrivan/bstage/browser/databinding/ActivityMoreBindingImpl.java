/*
 * Passes eight views to the superclass and tracks one pending bit. invalidateAll() sets it and
 * requests a rebind, hasPendingBindings() reports it, and executeBindings() resets it under the
 * lock.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * No variables are bound here. executeBindings() only clears the pending bit and touches no view.
 */
public  class ActivityMoreBindingImpl extends ActivityMoreBinding {

    /**
     * Eight view ids map to slots 1 through 8, filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.viewBackground, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutBottom, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textTitle, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textAppVersion, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtHelp, 5);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtSetting, 6);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonTerm1, 7);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonTerm2, 8);
    }

    /**
     * Arguments pass through by position. The parameter named textAppVersion fills the
     * superclass's layoutRoot, and the one named textTitle fills its textAppVersion.
     */
    public ActivityMoreBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView buttonTerm1, TextView buttonTerm2, ConstraintLayout layoutBottom,
            ConstraintLayout textAppVersion, TextView textTitle, TextView txtHelp, TextView txtSetting,
            View viewBackground) {
        super(bindingComponent, root, buttonTerm1, buttonTerm2, layoutBottom, textAppVersion, textTitle,
                txtHelp, txtSetting, viewBackground);
    }

    /**
     * Reads the bit under the same lock that invalidateAll() and executeBindings() write it under.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used. From here hasPendingBindings() reports true until executeBindings() clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    // bits of pending changes, cleared by executeBindings()
    public  long dirtyFlags;
}
