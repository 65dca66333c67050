/*
 * Resets the message text on a rebind. executeBindings reads and clears dirtyFlags under the lock
 * and, when bit 1 or 2 is set, passes null text to messageText through TextViewBindingAdapter.
 * invalidateAll is the only method here that marks work, because setVariable and onFieldChange
 * accept nothing.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.browser.R;

public class BottomSheetPopThemeSettingChatRowBindingImpl extends BottomSheetPopThemeSettingChatRowBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Only layoutMessage has an entry, at index 2, and the map is filled once at class load.
        viewIdToIndex.put(R.id.layoutMessage, 2);
    }

    public BottomSheetPopThemeSettingChatRowBindingImpl(View view, TextView messageText, ConstraintLayout messageLayout, DataBindingComponent dataBindingComponent) {
        super(view, messageText, messageLayout, dataBindingComponent);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Reading and clearing together under the lock keeps a flag set during the pass for the
        // next pass instead of losing it.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirty & 3) != 0) {
            // Any text placed on messageText outside the binding is replaced by null on each pass
            // that reaches this call.
            TextViewBindingAdapter.setText(this.messageText, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 lies inside mask 3, so the first executeBindings() after invalidateAll() always reaches the messageText
            // call.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no message text can be supplied through the binding.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
