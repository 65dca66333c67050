/*
 * Keeps only the pending-rebind flag for the theme-setting sheet, and every view's content is set
 * outside the binding. invalidateAll raises the flag and requests a rebind, executeBindings lowers
 * it, and hasPendingBindings reports it. All three take the object's lock, so each update of the
 * long is seen whole.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.browser.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * This layout binds no data: executeBindings() only clears the pending bits and sets no view content.
 */
public class BottomSheetPopThemeSettingBindingImpl extends BottomSheetPopThemeSettingBinding {
    /**
     * Maps ten view ids to indexes 1 to 10 and is filled once at class load. layoutBottom,
     * ivHandle, tvTitle, clChat and tvSubColor have entries but no field in this binding.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * 0 means nothing is pending; only invalidateAll sets it here, to 1.
     */
    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.layoutBottom, 1);
        viewIdToIndex.put(R.id.ivHandle, 2);
        viewIdToIndex.put(R.id.tvTitle, 3);
        viewIdToIndex.put(R.id.clChat, 4);
        viewIdToIndex.put(R.id.cvChatFrame, 5);
        viewIdToIndex.put(R.id.imgStarProfile, 6);
        viewIdToIndex.put(R.id.tvSubColor, 7);
        viewIdToIndex.put(R.id.listFilter, 8);
        viewIdToIndex.put(R.id.viewLine, 9);
        viewIdToIndex.put(R.id.buttonOk, 10);
    }

    public BottomSheetPopThemeSettingBindingImpl(DataBindingComponent dataBindingComponent, View view, Button okButton, CardView chatFrame, ShapeableImageView starProfileImage, CoordinatorLayout rootLayout, RecyclerView filterList, View dividerLine) {
        super(dataBindingComponent, view, okButton, chatFrame, starProfileImage, rootLayout, filterList, dividerLine);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The clear happens under the lock so hasPendingBindings never reads a half-written
            // value.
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
        // Returns false for every id, because this binding takes no variable.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never schedules a rebind.
        return false;
    }
}
