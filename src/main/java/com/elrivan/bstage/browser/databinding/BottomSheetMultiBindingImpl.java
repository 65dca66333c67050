/*
 * A concrete binding for the fragment-hosting sheet. It has nothing to bind, so executeBindings
 * only resets the flag that invalidateAll sets before asking for a rebind. viewIdMap numbers
 * clParent, clInner, llContent, ivHandle and fragment as slots 1 to 5.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;

public class BottomSheetMultiBindingImpl extends BottomSheetMultiBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.clParent, 1);
        viewIdMap.put(R.id.clInner, 2);
        viewIdMap.put(R.id.llContent, 3);
        viewIdMap.put(R.id.ivHandle, 4);
        viewIdMap.put(R.id.fragment, 5);
    }

    public BottomSheetMultiBindingImpl(DataBindingComponent bindingComponent, View view, ConstraintLayout clParent, ConstraintLayout clInner, FrameLayout fragmentContainer, ImageView ivHandle, CoordinatorLayout mainView, LinearLayout llContent) {
        // mainView becomes coordinatorLayout, ivHandle becomes iconHandle and llContent becomes
        // layoutContent; clParent and clInner map to layoutParent and layoutInner.
        super(bindingComponent, view, clParent, clInner, fragmentContainer, ivHandle, mainView, llContent);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing under the lock pairs with the locked read in hasPendingBindings.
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
        // Every variable id is rejected because the layout declares none.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
