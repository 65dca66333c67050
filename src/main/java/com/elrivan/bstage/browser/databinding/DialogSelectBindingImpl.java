package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.browser.R;

public class DialogSelectBindingImpl extends DialogSelectBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the view with id layoutTop and slot 2 is the list. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTop, 1);
        sViewsWithIds.put(R.id.list, 2);
    }

    public DialogSelectBindingImpl(View root) {
        // 3 covers slots 0 to 2.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private DialogSelectBindingImpl(View root, Object[] bindings) {
        // The layoutTop field receives slot 1, the view with id layoutTop. The list is cast
        // only as a local.
        super(null, root
            , (ConstraintLayout) bindings[1]
            );
        // views without a field are only type-checked
        ConstraintLayout topLayout = (ConstraintLayout) bindings[1];
        RecyclerView list = (RecyclerView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x1, so hasPendingBindings() reports pending changes.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Synchronized with invalidateAll() and executeBindings(). It is true until executeBindings() clears the flags.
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
     * Always false, for any arguments.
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
     * Clears the flags only.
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
