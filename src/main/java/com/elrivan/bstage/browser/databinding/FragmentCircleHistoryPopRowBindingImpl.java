package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem;

public class FragmentCircleHistoryPopRowBindingImpl extends FragmentCircleHistoryPopRowBinding  {

    /**
     * Has no initializer, so it starts at 0 and hasPendingBindings() is false until invalidateAll() or onFieldChange() sets a bit. The
     * constructor never calls invalidateAll().
     */
    public long popRowDirtyFlags;
    public FragmentCircleHistoryPopRowBindingImpl(DataBindingComponent bindingComponent, View root, TextView messageText) {
        super(bindingComponent, root, messageText);
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock, then touches the view outside it. A change
        // reported in the meantime sets a fresh bit for the next pass.
        long popRowDirtyFlags = 0;
        synchronized(this) {
            popRowDirtyFlags = this.popRowDirtyFlags;
            this.popRowDirtyFlags = 0;
        }
        // 0x3 covers 0x1, set by onFieldChange(), and 0x2, set by invalidateAll(). Either bit makes messageText receive
        // null.
        if ((popRowDirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, null);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (popRowDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            popRowDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        // observed item at slot 0 reported a change of all its properties
        if (variableId == 0) {
            CirclePrivateMessageItem item = (CirclePrivateMessageItem) variable;
            // Any other fieldId leaves the flags unchanged and returns false.
            if (fieldId == 0) {
                synchronized (this) {
                    popRowDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

}
