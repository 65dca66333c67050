/*
 * Tracks pending work with one long of dirty bits for a dialog binding that has no variables and
 * watches no fields. invalidateAll() sets the bits to 0x1 and asks ViewDataBinding for a rebind.
 * executeBindings() only resets the bits to 0 and touches no view. hasPendingBindings() reports
 * whether the bits are nonzero. All three read or write dirtyFlags under the instance lock.
 */
package com.elrivan.bstage.browser.databinding;

import com.elrivan.bstage.browser.R;

public class DialogCircleAskMinuteBindingImpl extends DialogCircleAskMinuteBinding {

    /**
     * Filled once at class load, mapping five layout view ids to binding slots 1 through 5.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTop, 1);
        sViewsWithIds.put(R.id.textInfo, 2);
        sViewsWithIds.put(R.id.nbPic, 3);
        sViewsWithIds.put(R.id.buttonCancel, 4);
        sViewsWithIds.put(R.id.buttonOk, 5);
    }

    public DialogCircleAskMinuteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, androidx.constraintlayout.widget.ConstraintLayout layout) {
        super(bindingComponent, root, layout);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * dirtyFlags starts at 0 here, so hasPendingBindings() stays false until this runs; it assigns 0x1 rather than
     * OR-ing, clearing any other bits.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long dirtyFlags;
}
