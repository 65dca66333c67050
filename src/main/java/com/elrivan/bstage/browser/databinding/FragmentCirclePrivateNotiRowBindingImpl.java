/*
 * Tracks dirty bits for the notification row without changing any view. onFieldChange sets 0x1 for
 * local id 0 and 0x2 for local id 1 when the whole observable changes, invalidateAll sets 0x4, and
 * executeBindings only clears the bits. hasPendingBindings reports true from any of these until
 * the next pass.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class FragmentCirclePrivateNotiRowBindingImpl extends FragmentCirclePrivateNotiRowBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Places the view with id tvMsg in slot 1, after the root at slot 0.
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvMsg, 1);
    }

    public FragmentCirclePrivateNotiRowBindingImpl(View root, TextView textMsg, ConstraintLayout layoutMessage,
            DataBindingComponent bindingComponent) {
        // Keeps the superclass's argument order, and the superclass stores textMsg and
        // layoutMessage.
        super(root, textMsg, layoutMessage, bindingComponent);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any pending bits, which only makes hasPendingBindings
                // true until the pass clears them.
                mDirtyFlags = 0x4L;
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
        // Always returns false, so no input can be set by variable id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem) object, fieldId);
            case 1 :
                // Both handlers react only to field id 0; any other id returns false, so no rebind
                // is requested.
                return onChangeStatusModel((com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeItem(com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusModel(com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel StatusModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags under the lock is the whole pass, so hasPendingBindings returns false
        // right after it and the views keep whatever they already show.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
