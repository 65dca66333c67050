/*
 * Concrete binding for the ask-answering row; it keeps a dirty flag but binds no values, so a
 * rebind only clears the flag.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

public class FragmentCircleStarChatAskAnsweringRowBindingImpl extends FragmentCircleStarChatAskAnsweringRowBinding  {

    /**
     * Maps three view ids to indices 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flags
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llAskMeProfile, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.askProfile, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvAskName, 3);
    }

    @Override
    public final void executeBindings() {
        // No view is written; clearing the flags is the whole binding pass.
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings, since nothing else in this
        // class sets the flag.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can dirty the binding.
        return false;
    }

    public FragmentCircleStarChatAskAnsweringRowBindingImpl(DataBindingComponent component, View root,
            ShapeableImageView profileImage, ConstraintLayout llAskMeProfile) {
        super(component, root, profileImage, llAskMeProfile);
    }
}
