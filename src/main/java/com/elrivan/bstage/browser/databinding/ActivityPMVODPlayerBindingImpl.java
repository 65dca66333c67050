/*
 * Tracks a pending rebind with one long flag guarded by the instance's monitor. invalidateAll()
 * sets the flag and asks for a rebind, hasPendingBindings() reads it, and executeBindings() resets
 * it. setVariable() and onFieldChange() both return false, so no variable or observed field ever
 * changes what is shown.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.common.BmfCheckRadio;
import com.elrivan.bstage.browser.ui.circle.view.VideoUiPlayerView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * No variables to bind, so executeBindings() only resets the flags.
 */
public class ActivityPMVODPlayerBindingImpl extends ActivityPMVODPlayerBinding  {

    /**
     * Keys are R.id values and values run 1 to 10 with none repeated; SparseIntArray.get() returns
     * 0 for an id not put here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPlayer, 1);
        sViewsWithIds.put(R.id.flDown, 2);
        sViewsWithIds.put(R.id.clTop, 3);
        sViewsWithIds.put(R.id.imgProfile, 4);
        sViewsWithIds.put(R.id.textName, 5);
        sViewsWithIds.put(R.id.textTime, 6);
        sViewsWithIds.put(R.id.btnBack, 7);
        sViewsWithIds.put(R.id.btnDown, 8);
        sViewsWithIds.put(R.id.btnCheck, 9);
        sViewsWithIds.put(R.id.flSnack, 10);
    }
    /**
     * 0 means no pending pass; this class writes only 0 and 0x1 to it.
     */
    public long mDirtyFlags;

    public ActivityPMVODPlayerBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout flDown, BmfCheckRadio btnCheck, FrameLayout flSnack, ConstraintLayout clTop, ConstraintLayout clBottom, FrameLayout btnDown, FrameLayout btnBack, ShapeableImageView imgProfile, TextView textName, TextView textTime, VideoUiPlayerView viewPlayer) {
        super(bindingComponent, root, flDown, btnCheck, flSnack, clTop, clBottom, btnDown, btnBack, imgProfile, textName, textTime, viewPlayer);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, so repeated calls leave it at exactly 0x1.
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block, so the monitor is not held while the rebind is
        // requested.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock pairs with invalidateAll() and executeBindings(), so the 64-bit flag is never read half-written.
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
        // False tells the caller that no variable id is accepted, so the flags never change
        // through this path.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // False means a reported field change never leads to a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing is the whole pass here; hasPendingBindings() returns false until invalidateAll() runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
