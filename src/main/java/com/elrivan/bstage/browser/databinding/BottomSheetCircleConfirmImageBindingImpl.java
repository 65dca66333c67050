/*
 * Binds the confirm-image bottom sheet. mapBindings fills a 7-slot array, and slots 6, 4 and 0
 * become buttonOk, img and layoutBottom. invalidateAll() then leaves a single pending bit.
 * executeBindings() clears that bit without touching any view, since setVariable accepts nothing
 * and onFieldChange ignores every change.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public class BottomSheetCircleConfirmImageBindingImpl extends BottomSheetCircleConfirmImageBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivHandle, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.scroll, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtTitle, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.img, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtDesc, 5);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonOk, 6);
    }

    /**
     * Shared by hasPendingBindings(), invalidateAll() and executeBindings(), and each of them
     * touches it only inside synchronized(this).
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public BottomSheetCircleConfirmImageBindingImpl(View root) {
        // Size 7 covers index 0 for the root and indices 1 to 6 from sViewsWithIds; ivHandle,
        // scroll, txtTitle and txtDesc get slots but no field.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }
    private BottomSheetCircleConfirmImageBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (Button) bindings[6]
            , (ImageView) bindings[4]
            , (CoordinatorLayout) bindings[0]
            );
        // Clears the tag on the root CoordinatorLayout before setRootTag(root) links the binding
        // to the view.
        this.layoutBottom.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1, so hasPendingBindings() returns true until executeBindings() clears it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // False for every variableId: this layout takes no variables.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets the pending bit, so hasPendingBindings() returns false until the next
            // invalidateAll().
            mDirtyFlags = 0;
        }
    }
}
