/*
 * Supplies the dirty-flag bookkeeping for the emoticon tab row binding. The row has no binding
 * variables and no bound expressions, so a rebind changes no view and only resets mDirtyFlags.
 * setVariable() and onFieldChange(), the calls that would feed data in, always return false.
 * sViewsWithIds records the row's three view ids against indices 1 to 3.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;

public class ActivityPrivateMessageEmoticonTabRowBindingImpl extends ActivityPrivateMessageEmoticonTabRowBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutContent, 1);
        sViewsWithIds.put(R.id.imgBackground, 2);
        sViewsWithIds.put(R.id.imgIcon, 3);
    }

    public ActivityPrivateMessageEmoticonTabRowBindingImpl(DataBindingComponent component, View view,
            ImageView imgIcon, ImageView imgBackground, ConstraintLayout layoutContent) {
        super(component, view, imgIcon, imgBackground, layoutContent);
    }

    /**
     * Sets the single dirty bit 0x1 before calling requestRebind(), so hasPendingBindings() reports pending work until executeBindings()
     * clears it.
     */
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
        // Returning false tells the caller that this layout accepts no binding variables, so any
        // id passed in is ignored.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Taking the same lock as invalidateAll() and hasPendingBindings() keeps the three
            // from interleaving on this 64-bit field.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
