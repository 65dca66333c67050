/*
 * Concrete binding for the item, pairing a static id-to-index table with one dirty flag.
 * invalidateAll raises the flag and requests a rebind, executeBindings lowers it, and
 * hasPendingBindings reads it, each under this object's lock. No variables or observed fields
 * exist, so binding changes no view.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.common.BmfCheckRadio;
import com.google.android.material.imageview.ShapeableImageView;

public class HolderPrivateLockerBindingImpl extends HolderPrivateLockerBinding {
    /**
     * Indices 1 to 8 follow insertion order. imgProfile has an entry but no field in the parent
     * class, while layoutContainer has a field but no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.img, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgProfile, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.iconHidden, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.vBorderCheck, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.check, 5);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutPlayTime, 6);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvVideoLength, 7);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.flDown, 8);
    }

    public HolderPrivateLockerBindingImpl(DataBindingComponent bindingComponent, View root, BmfCheckRadio check,
            ConstraintLayout layoutContainer, FrameLayout flDown, ShapeableImageView iconHidden,
            ShapeableImageView img, LinearLayout layoutPlayTime, TextView tvVideoLength,
            ImageView vBorderCheck) {
        super(bindingComponent, root, check, layoutContainer, flDown, iconHidden, img,
                layoutPlayTime, tvVideoLength, vBorderCheck);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks the binding dirty; the value matters only as nonzero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since this binding has no variables to assign.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; after this, hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
