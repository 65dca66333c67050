package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.sdk.core.common.view.SwitchButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding with no bound variables; the dirty flags only record whether a pass is pending.
 */
public class ActivityMyBindingImpl extends ActivityMyBinding  {

    /**
     * Maps each view id to an index from 1 to 14, each used once; keep the indices unique when
     * adding a view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonBack, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.layoutLogin, 3);
        sViewsWithIds.put(R.id.buttonLogin, 4);
        sViewsWithIds.put(R.id.layoutLoginAccount, 5);
        sViewsWithIds.put(R.id.textLoginAccount, 6);
        sViewsWithIds.put(R.id.layoutMarketing, 7);
        sViewsWithIds.put(R.id.switchMarketing, 8);
        sViewsWithIds.put(R.id.layoutVersion, 9);
        sViewsWithIds.put(R.id.textAppVersion, 10);
        sViewsWithIds.put(R.id.layoutTerms, 11);
        sViewsWithIds.put(R.id.layoutQna, 12);
        sViewsWithIds.put(R.id.layoutLogout, 13);
        sViewsWithIds.put(R.id.layoutLeave, 14);
    }
    public long mDirtyFlags;

    public ActivityMyBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout layoutParent, MaterialCardView layoutBar, LinearLayout layoutTop, LinearLayout layoutCenter, LinearLayout layoutBottom, SwitchButton switchMarketing, TextView textLoginAccount, TextView textAppVersion) {
        super(bindingComponent, root, layoutParent, layoutBar, layoutTop, layoutCenter, layoutBottom, switchMarketing, textLoginAccount, textAppVersion);
    }

    /**
     * Assigns rather than ORs, so after any call the flags are exactly 0x1; requestRebind() runs after the
     * lock is released.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work until executeBindings() clears the flags. The lock also makes the 64-bit read whole,
     * which a plain long read does not promise.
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

    // No observed fields, so nothing changes here
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        return false;
    }

    /**
     * Clears the flags under the same lock as invalidateAll() and hasPendingBindings(); nothing else is bound.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
