/*
 * Concrete row binding: a static table gives five view ids the indices 1 to 5, and one dirty flag,
 * guarded by the instance lock, records whether a rebind is pending. invalidateAll sets the flag
 * and requests a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports it.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.sdk.core.common.view.GradientView;
import com.google.android.material.imageview.ShapeableImageView;

public class SheetCircleAskRowBindingImpl extends SheetCircleAskRowBinding {

    /**
     * layoutRoot has a field in the parent class but no entry here; each of the other five fields
     * has one.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgStarProfile, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvName, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.gradientView, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvMessage, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvStatus, 5);
    }

    public SheetCircleAskRowBindingImpl(DataBindingComponent bindingComponent, View root, GradientView gradientView,
            ShapeableImageView imgStarProfile, ConstraintLayout layoutRoot, AppCompatTextView tvStatus,
            TextView tvName, TextView tvMessage) {
        // Forwards the six views in the parent's parameter order.
        super(bindingComponent, root, gradientView, imgStarProfile, layoutRoot, tvStatus, tvName, tvMessage);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Reached only when the flag is nonzero, meaning invalidateAll has run since the last
        // executeBindings.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
