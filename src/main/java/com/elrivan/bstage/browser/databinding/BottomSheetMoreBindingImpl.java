/*
 * A concrete menu-sheet binding that binds no data. executeBindings just clears the dirty flag set
 * by invalidateAll, leaving callers to fill the texts. viewIdMap gives slots 1 to 7 to the
 * layout's view ids, among them buttonTerm2, which has no field in the parent.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;

public class BottomSheetMoreBindingImpl extends BottomSheetMoreBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Zero once a pass has run; 1 after invalidateAll.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.layoutBottom, 1);
        viewIdMap.put(R.id.textTitle, 2);
        viewIdMap.put(R.id.textAppVersion, 3);
        viewIdMap.put(R.id.txtHelp, 4);
        viewIdMap.put(R.id.txtSetting, 5);
        viewIdMap.put(R.id.buttonTerm1, 6);
        viewIdMap.put(R.id.buttonTerm2, 7);
    }

    public BottomSheetMoreBindingImpl(DataBindingComponent bindingComponent, View view, TextView textTitle, TextView textAppVersion, ConstraintLayout layoutBottom, TextView textHelp, TextView textSetting, TextView textTerm1) {
        // Views go to the parent unchanged and in the same order.
        super(bindingComponent, view, textTitle, textAppVersion, layoutBottom, textHelp, textSetting, textTerm1);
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
            // Any nonzero value makes hasPendingBindings true until executeBindings runs.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never triggers a rebind.
        return false;
    }
}
