/*
 * Binds the small progress layout from a two-slot array. Slot 0 becomes layoutRoot, and the view
 * with id animationView, in slot 1, is only cast to LottieAnimationView. The instance lock guards
 * one dirty-flag word. invalidateAll sets it to 0x1, hasPendingBindings tests it against 0, and
 * executeBindings clears it without touching any view.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elrivan.bstage.browser.R;

public class DialogProgressSmallBindingImpl extends DialogProgressSmallBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animationView, 1);
    }

    public DialogProgressSmallBindingImpl(View root) {
        // The size 2 covers slot 0 for the root and slot 1, the highest value in sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
    }
    private DialogProgressSmallBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (ConstraintLayout) bindings[0]
            );
        // views without a field are only type-checked
        LottieAnimationView animationView = (LottieAnimationView) bindings[1];
        // Clears the slot-0 view's tag so that setRootTag can store this binding on the root.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Runs after the fields and tags are set, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    /**
     * Sets bit 0x1. Any nonzero value makes hasPendingBindings() return true.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the lock shared with invalidateAll() and executeBindings(). It returns true until executeBindings() runs.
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
     * The layout declares no variables, so false is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to bind, so the flags are just reset and hasPendingBindings turns false.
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
