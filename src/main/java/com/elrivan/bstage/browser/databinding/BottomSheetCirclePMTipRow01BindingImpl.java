/*
 * Binds the first tip row by forwarding its three views to BottomSheetCirclePMTipRow01Binding and
 * keeping one dirty bit. invalidateAll sets the bit, hasPendingBindings reads it and
 * executeBindings clears it. No data reaches the views, so the bind step is only that reset.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.google.android.material.imageview.ShapeableImageView;

public class BottomSheetCirclePMTipRow01BindingImpl extends BottomSheetCirclePMTipRow01Binding  {

    // binding index of each view id in the layout
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // tvTitle, tvMessage and bannerImg take indexes 1 to 3, and no id uses 0.
        sViewIds.put(R.id.tvTitle, 1);
        sViewIds.put(R.id.tvMessage, 2);
        sViewIds.put(R.id.bannerImg, 3);
    }
    /**
     * Holds 0 when bound and 0x1 after invalidateAll. Each method here accesses it only under this
     * object's lock.
     */
    public long mDirtyFlags;

    public BottomSheetCirclePMTipRow01BindingImpl(DataBindingComponent bindingComponent, View root,
            ShapeableImageView bannerImage, TextView messageText, TextView titleText) {
        super(bindingComponent, root, bannerImage, messageText, titleText);
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id returns false.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the bit ends the pending state. For example, invalidateAll followed by
            // executeBindings leaves mDirtyFlags at 0.
            mDirtyFlags = 0;
        }
    }
}
