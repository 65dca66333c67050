package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.browser.R;

/**
 * Binding with no variables: invalidateAll() marks 0x1, hasPendingBindings() reports it, executeBindings() clears it.
 */
public class ActivityMyTermsBindingImpl extends ActivityMyTermsBinding  {

    /**
     * Three ids with indices 1 to 3; list takes index 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonBack, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.list, 3);
    }
    public long mDirtyFlags;

    public ActivityMyTermsBindingImpl(DataBindingComponent bindingComponent, View root, RecyclerView list) {
        super(bindingComponent, root, list);
    }

    @Override
    public final void invalidateAll() {
        // The flag is set before requestRebind() is called, so any check of hasPendingBindings() from here on returns true.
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

    // No observed fields, so nothing changes here
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
