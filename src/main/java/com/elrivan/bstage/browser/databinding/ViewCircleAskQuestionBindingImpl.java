/*
 * Concrete binding with a five-entry static id table and a dirty flag guarded by the instance
 * lock. invalidateAll sets the flag and requests a rebind, executeBindings clears it, and no
 * variables or observed fields are involved.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.sdk.core.common.view.GradientView;

public class ViewCircleAskQuestionBindingImpl extends ViewCircleAskQuestionBinding {

    /**
     * btnClose has an entry but no field in the parent, while layoutRoot has a field but no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.frameMain, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.gradientView, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvAskMessage, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvAskReplay, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.btnClose, 5);
    }

    /**
     * Arguments pass on by position, so the AppCompatTextView named tvAskReplay here lands in the
     * parent's tvAskMessage field, and the TextView named tvAskMessage lands in tvAskReplay.
     */
    public ViewCircleAskQuestionBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout frameMain,
            GradientView gradientView, ConstraintLayout layoutRoot, AppCompatTextView tvAskReplay,
            TextView tvAskMessage) {
        super(bindingComponent, root, frameMain, gradientView, layoutRoot, tvAskReplay, tvAskMessage);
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
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flag; nothing else is bound, so no view changes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
