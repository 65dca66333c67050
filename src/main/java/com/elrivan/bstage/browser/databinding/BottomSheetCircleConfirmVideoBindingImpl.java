package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.browser.ui.circle.view.VideoUiPlayerView;

public class BottomSheetCircleConfirmVideoBindingImpl extends BottomSheetCircleConfirmVideoBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Numbering starts at 2; no id here takes index 0 or 1.
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivHandle, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.scroll, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.img, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtDesc, 5);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonCancel, 6);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonOk, 7);
    }

    /**
     * Starts at 0, unlike the classes built from a root view, so hasPendingBindings() is false until invalidateAll() runs.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear under the lock, then apply outside it. A bit set by invalidateAll() during the
            // update then stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextView txtDesc = this.txtDesc;
            // Formats the string resource with the char '1' as its only argument. A placeholder
            // that cannot take a char, such as %d, throws IllegalFormatConversionException.
            TextViewBindingAdapter.setText(txtDesc, String.format(txtDesc.getResources().getString(com.elrivan.bstage.browser.R.string.p00336), '1'));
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
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public BottomSheetCircleConfirmVideoBindingImpl(DataBindingComponent component, View view, Button buttonCancel,
            Button buttonOk, VideoUiPlayerView img, CoordinatorLayout layoutBottom, TextView txtDesc) {
        super(component, view, buttonCancel, buttonOk, img, layoutBottom, txtDesc);
    }
}
