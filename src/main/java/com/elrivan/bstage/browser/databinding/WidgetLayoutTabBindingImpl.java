/*
 * Binding with a single id entry, tvTabTitle at index 1, and the same dirty-flag cycle:
 * invalidateAll sets the flag under the lock and requests a rebind, executeBindings clears it, and
 * no variable or field change is handled.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class WidgetLayoutTabBindingImpl extends WidgetLayoutTabBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvTabTitle, 1);
    }

    /**
     * Unlike the other bindings here, this constructor takes the local field count first and the
     * binding component last, as an Object, and hands all three to the parent unchanged.
     */
    public WidgetLayoutTabBindingImpl(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
