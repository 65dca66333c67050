/*
 * Concrete snackbar binding with no variables. It forwards its views to the abstract base and
 * keeps one dirty flag, which invalidateAll() raises and executeBindings() clears under the
 * instance lock.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;

public class BmfNewSnackbarBindingImpl extends BmfNewSnackbarBinding {
    /**
     * Filled once at class load with four view ids mapped to indices 1 through 4.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * 0 means nothing is pending; invalidateAll() sets 1 and executeBindings() resets it to 0.
     */
    public long dirtyFlags;

    public BmfNewSnackbarBindingImpl(DataBindingComponent bindingComponent, View root, Button btnText, ImageView ivIcon, TextView textDesc, View viewStart) {
        super(bindingComponent, root, btnText, ivIcon, textDesc, viewStart);
    }

    static {
        viewIdToIndex.put(R.id.viewStart, 1);
        viewIdToIndex.put(R.id.ivIcon, 2);
        viewIdToIndex.put(R.id.textDesc, 3);
        viewIdToIndex.put(R.id.btnText, 4);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so every call returns false.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            // Clearing the flag is the whole pass, because the layout has no bound expressions to
            // evaluate.
            dirtyFlags = 0L;
        }
    }
}
