/*
 * Binds the keyboard bottom sheet, whose views are resolved before construction and passed to the
 * base class. invalidateAll() marks one bit and requests a rebind. executeBindings() clears that
 * bit and updates no view, since the layout accepts no variables and observes no fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views come in through the constructor. mDirtyFlags starts at 0, so hasPendingBindings() is false until invalidateAll() sets
 * 0x1.
 */
public class BottomSheetCircleKeyboardBindingImpl extends BottomSheetCircleKeyboardBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.vEnd, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.btnSend, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.etChat, 3);
    }

    /**
     * Guarded by synchronized(this) in every method here that reads or writes it.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing is the whole pass; afterwards hasPendingBindings() returns false until the
            // next invalidateAll().
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variableId: no variable is stored.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public BottomSheetCircleKeyboardBindingImpl(DataBindingComponent component, View view, ShapeableImageView sendIcon,
            EditText etChat, ConstraintLayout main, FrameLayout flAdView) {
        // The argument order sendIcon, etChat, main, flAdView matches the base constructor, not
        // its field order.
        super(component, view, sendIcon, etChat, main, flAdView);
    }
}
