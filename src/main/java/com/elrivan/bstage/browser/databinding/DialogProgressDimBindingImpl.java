/*
 * Binds the dimmed progress layout from a two-slot array. Slot 0 becomes layoutRoot, and the view
 * with id imgProgress, in slot 1, is only cast to ProgressBar. One dirty-flag word, guarded by the
 * instance lock, goes to 0x1 in invalidateAll and back to 0 in executeBindings, which writes
 * nothing to the views.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.R;

public class DialogProgressDimBindingImpl extends DialogProgressDimBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgProgress, 1);
    }

    public DialogProgressDimBindingImpl(View root) {
        // Two slots: index 0 for the root and index 1 for the single id listed.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
    }
    private DialogProgressDimBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (ConstraintLayout) bindings[0]
            );
        // views without a field are only type-checked
        ProgressBar progressBar = (ProgressBar) bindings[1];
        // Clears the slot-0 view's tag before setRootTag puts this binding into the root's tag.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x1 so that hasPendingBindings() reports pending changes.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Synchronized with invalidateAll() and executeBindings(). It is true until executeBindings() resets the flags to 0.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id, because the layout has no variables to set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so no change is ever handled.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only zeroes the flags, since there are no view values to compute.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
