package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.common.BmfCheckRadio;
import com.elrivan.bstage.sdk.core.common.view.TouchImageView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Besides the id table, the only field declared here is mDirtyFlags, which is accessed only under
 * this instance's monitor.
 */
public class FragmentImagePreviewBindingImpl extends FragmentImagePreviewBinding  {

    // view id -> index in the bound views
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    static {
        // Indices run from 1 to 11 with each id once. SparseIntArray.put would overwrite an
        // earlier index for a repeated id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.viewClick, 2);
        sViewsWithIds.put(R.id.flDown, 3);
        sViewsWithIds.put(R.id.clTop, 4);
        sViewsWithIds.put(R.id.imgProfile, 5);
        sViewsWithIds.put(R.id.textName, 6);
        sViewsWithIds.put(R.id.textTime, 7);
        sViewsWithIds.put(R.id.btnBack, 8);
        sViewsWithIds.put(R.id.btnDown, 9);
        sViewsWithIds.put(R.id.btnCheck, 10);
        sViewsWithIds.put(R.id.flSnack, 11);
    }

    public FragmentImagePreviewBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout frameDown,
            BmfCheckRadio checkRadio, FrameLayout frameSnack, ConstraintLayout layoutTop,
            ConstraintLayout layoutContent, FrameLayout frameBack, FrameLayout frameDownload,
            TouchImageView touchImage, ShapeableImageView profileImage, TextView textName, TextView textTime,
            View viewClick) {
        // Arguments pass straight through in the superclass constructor's order. Several share a
        // type, so the compiler cannot catch a swap.
        super(bindingComponent, root, frameDown, checkRadio, frameSnack, layoutTop, layoutContent, frameBack,
                frameDownload, touchImage, profileImage, textName, textTime, viewClick);
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so exactly 0x1 remains set.
                mDirtyFlags = 0x1L;
        }
        // This is called after the lock is released, so requestRebind() never runs inside this monitor.
        requestRebind();
    }

    // true while a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The lock makes another thread's write visible here. Any nonzero value means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // no observable fields are bound
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every argument is ignored, and the result is always false.
        return false;
    }

    // nothing to bind; only clears the dirty flags
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // From here on, hasPendingBindings() returns false until invalidateAll() runs again.
            mDirtyFlags = 0;
        }
    }
}
