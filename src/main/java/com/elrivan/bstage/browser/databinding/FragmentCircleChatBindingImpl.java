/*
 * Binds the circle chat fragment layout from a three-slot array. Slot 1, the list, and slot 2, the
 * new-message card, go into the superclass. The root in slot 0 only has its tag cleared.
 * mDirtyFlags, guarded by the instance lock, is set to 0x2 by invalidateAll and zeroed by
 * executeBindings. hasPendingBindings reports whether it is nonzero.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView;

public class FragmentCircleChatBindingImpl extends FragmentCircleChatBinding  {

    /**
     * Values 1 and 2 leave slot 0 for the root, which is why mapBindings gets a size of 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.viewNewMessage, 2);
    }

    public FragmentCircleChatBindingImpl(View root) {
        // Three slots: the root, then the views with ids list and viewNewMessage.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private FragmentCircleChatBindingImpl(View root, Object[] bindings) {
        // The casts throw ClassCastException if either view in the layout has a different type.
        super(null, root
            , (TopFadingRecyclerView) bindings[1]
            , (CardView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding in the root's tag after the null from the line above.
        setRootTag(root);
        // Runs last, so the flags become 0x2 and a rebind is requested on a finished binding.
        invalidateAll();
    }

    /**
     * Sets 0x2. Since executeBindings() never tests bits, the value only matters to hasPendingBindings().
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Synchronized with invalidateAll() and executeBindings(). It is true until executeBindings() runs.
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
     * No variables exist, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No fields are observed, so changes are never handled.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags, because no view values depend on data.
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
