/*
 * A concrete sort-row binding with nothing to bind. The lock-guarded dirtyFlags only track whether
 * invalidateAll has asked for a pass, which executeBindings then clears. viewIdMap maps iconImg,
 * buttonSort, txtHidden and textTitle to slots 1 to 4.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;

public class BottomSheetEmoticonSortRowBindingImpl extends BottomSheetEmoticonSortRowBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.iconImg, 1);
        viewIdMap.put(R.id.buttonSort, 2);
        viewIdMap.put(R.id.txtHidden, 3);
        viewIdMap.put(R.id.textTitle, 4);
    }

    /**
     * Passes the views straight through, in the parent's parameter order.
     */
    public BottomSheetEmoticonSortRowBindingImpl(DataBindingComponent bindingComponent, View view, AppCompatImageButton buttonSort, ImageView iconImage, ConstraintLayout layoutRoot, TextView textTitle, TextView textHidden) {
        super(bindingComponent, view, buttonSort, iconImage, layoutRoot, textTitle, textHidden);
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
            // Any nonzero value makes hasPendingBindings true until executeBindings resets it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are known.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
