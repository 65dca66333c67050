/*
 * Concrete binding with a five-entry static id table and a lock-guarded dirty flag. invalidateAll
 * raises the flag and requests a rebind, executeBindings lowers it, and no variables or observed
 * fields take part.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ViewBubbleMessageBindingImpl extends ViewBubbleMessageBinding {
    /**
     * Gives the image, text and close views the indices 1 to 5; rootLayout, the parent's only
     * field, has no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imageViewShowCase, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutTexts, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textViewShowCaseTitle, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textViewShowCaseText, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imageViewShowCaseClose, 5);
    }

    public ViewBubbleMessageBindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout) {
        super(bindingComponent, root, rootLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the synchronized block ends, so the lock is not held while the rebind is
        // scheduled.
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
        // After this, hasPendingBindings returns false; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
