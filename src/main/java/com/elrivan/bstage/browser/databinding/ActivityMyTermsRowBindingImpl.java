package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.sdk.core.network.data.MyTermsListResponseData;

public class ActivityMyTermsRowBindingImpl extends ActivityMyTermsRowBinding  {

    /**
     * Indices start at 2 here, and titleText has no entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutRow, 2);
        sViewsWithIds.put(R.id.viewLine, 3);
    }
    public long mDirtyFlags;

    public ActivityMyTermsRowBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout layoutRow, TextView titleText, View viewLine) {
        super(bindingComponent, root, layoutRow, titleText, viewLine);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses 0x2, not 0x1; executeBindings() tests the mask 0x3, and 0x2 & 0x3 = 0x2, so the title is
                // still rebound.
                mDirtyFlags = 0x2L;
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
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step; if invalidateAll() runs after this, its flag stays set for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, outside the lock; a later change to mItem is picked up only on a later pass.
        MyTermsListResponseData item = mItem;
        String itemTitle = null;

        // The title is only rebound while one of the two low flags is dirty
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemTitle = item.getTitle();
                }
        }
        // Must test the same mask as above, or a null itemTitle would be passed while the item has
        // a title.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }
}
