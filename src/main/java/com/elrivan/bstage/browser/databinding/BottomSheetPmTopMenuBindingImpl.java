/*
 * Keeps only the pending-rebind state for the top-menu sheet. invalidateAll sets a non-zero flag
 * and requests a rebind, hasPendingBindings reports whether the flag is set, and executeBindings
 * clears it without touching any view. All three read or write dirtyFlags under the object's lock,
 * so a check never sees a half-written value.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.browser.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * This layout binds no data: executeBindings() only clears the pending bits and sets no view content.
 */
public class BottomSheetPmTopMenuBindingImpl extends BottomSheetPmTopMenuBinding {
    /**
     * Maps twelve layout view ids to indexes 1 to 12 and is filled once at class load. The list
     * includes animationView, which has no field in this binding.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Zero means nothing is pending. In this class, only invalidateAll sets the value and only
     * executeBindings clears it.
     */
    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.imgProfile, 1);
        viewIdToIndex.put(R.id.textName, 2);
        viewIdToIndex.put(R.id.llDday, 3);
        viewIdToIndex.put(R.id.animationView, 4);
        viewIdToIndex.put(R.id.textDday, 5);
        viewIdToIndex.put(R.id.layoutLocker, 6);
        viewIdToIndex.put(R.id.lockerList, 7);
        viewIdToIndex.put(R.id.layoutCustomSetting, 8);
        viewIdToIndex.put(R.id.layoutNicknameSetting, 9);
        viewIdToIndex.put(R.id.layoutBackgroundSetting, 10);
        viewIdToIndex.put(R.id.layoutTips, 11);
        viewIdToIndex.put(R.id.layoutExit, 12);
    }

    public BottomSheetPmTopMenuBindingImpl(DataBindingComponent dataBindingComponent, View view, ShapeableImageView imgProfile, LinearLayout layoutBackgroundSetting, LinearLayout layoutCustomSetting, LinearLayout layoutExit, LinearLayout layoutLocker, LinearLayout layoutNicknameSetting, CardView layoutTips, LinearLayout llDday, RecyclerView lockerList, TextView textDday, TextView textName) {
        super(dataBindingComponent, view, imgProfile, layoutBackgroundSetting, layoutCustomSetting, layoutExit, layoutLocker, layoutNicknameSetting, layoutTips, llDday, lockerList, textDday, textName);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing under the lock keeps hasPendingBindings from reading the long while it is
            // being written.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A non-zero value marks the binding pending for hasPendingBindings(). requestRebind() is called only after the
            // lock is released.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, because this binding accepts no variable through
        // this path.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never requests a rebind.
        return false;
    }
}
