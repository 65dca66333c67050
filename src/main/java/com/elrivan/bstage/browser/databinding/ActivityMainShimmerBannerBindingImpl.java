package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * This binding has no variables. Nothing is ever set on its views, so executeBindings() only clears the pending
 * bit.
 */
public  class ActivityMainShimmerBannerBindingImpl extends ActivityMainShimmerBannerBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.bannerImg, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.viewBottomLine, 2);
    }

    public ActivityMainShimmerBannerBindingImpl(DataBindingComponent bindingComponent, View root,
            View bannerImg) {
        super(bindingComponent, root, bannerImg);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used. hasPendingBindings() stays true until executeBindings() clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    // bits of pending changes, cleared by executeBindings()
    public  long dirtyFlags;
}
