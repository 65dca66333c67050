/*
 * Keeps only whether a rebind is pending for this bottom sheet. invalidateAll raises the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it. Each of these
 * runs under the object's lock, and no view content is set here.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.sdk.core.common.view.CornerTopView;

/**
 * This layout binds no data: executeBindings() only clears the pending bits.
 */
public class BottomSheetWebviewBindingImpl extends BottomSheetWebviewBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Maps clInner, buttonBack, buttonClose and fragment to indexes 1 to 4, once at class
        // load; the root layout has no entry.
        viewIdToIndex.put(R.id.clInner, 1);
        viewIdToIndex.put(R.id.buttonBack, 2);
        viewIdToIndex.put(R.id.buttonClose, 3);
        viewIdToIndex.put(R.id.fragment, 4);
    }

    public BottomSheetWebviewBindingImpl(DataBindingComponent dataBindingComponent, View view, AppCompatImageButton backButton, AppCompatImageButton closeButton, CornerTopView innerLayout, FrameLayout fragmentContainer, CoordinatorLayout rootLayout) {
        super(dataBindingComponent, view, backButton, closeButton, innerLayout, fragmentContainer, rootLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing under the lock keeps hasPendingBindings from reading a partly written long.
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
            // A non-zero value marks the binding pending for hasPendingBindings(). requestRebind() is called outside the lock.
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
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }
}
