/*
 * Binds a shimmer placeholder row that has no variables or expressions, so the dirty flag is its
 * only state. invalidateAll sets the flag and schedules a pass, executeBindings clears it, and
 * hasPendingBindings reports it. ActivitySearchBindingImpl calls these methods on each of its ten
 * included rows of this binding type.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ActivitySearchResultRowShimmerBindingImpl extends ActivitySearchResultRowShimmerBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The three ids map to slots 1 to 3 so the row's views can be found by id. None of them is
        // written here.
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgIcon, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textName, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textDesc, 3);
    }
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so executeBindings() only clears the flags.
        synchronized(this) {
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
            // 0x2 leaves hasPendingBindings() reporting pending work until executeBindings() clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    /**
     * Passes the located root through without requesting a rebind.
     */
    public ActivitySearchResultRowShimmerBindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout layoutRoot) {
        super(bindingComponent, root, layoutRoot);
    }
}
