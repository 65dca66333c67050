package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;

/**
 * This layout binds no data: executeBindings() only clears the pending bits.
 */
public class BottomSheetPmSelectBgTypeBindingImpl extends BottomSheetPmSelectBgTypeBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.txtTitle, 1);
        viewIdToIndex.put(R.id.btnBack, 2);
        viewIdToIndex.put(R.id.layoutColorSetting, 3);
        viewIdToIndex.put(R.id.layoutImageSetting, 4);
        viewIdToIndex.put(R.id.layoutSameStar, 5);
    }

    public BottomSheetPmSelectBgTypeBindingImpl(DataBindingComponent dataBindingComponent, View view, FrameLayout btnBack, LinearLayout layoutColorSetting, LinearLayout layoutImageSetting, CardView layoutSameStar) {
        super(dataBindingComponent, view, btnBack, layoutColorSetting, layoutImageSetting, layoutSameStar);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // hasPendingBindings() reads under the same lock that executeBindings() and invalidateAll() write under, so it never sees a
        // half-written long.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings() report pending work. 1 is enough because executeBindings() checks no
            // bits. requestRebind() is called after the lock is released.
            this.dirtyFlags = 1;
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
}
