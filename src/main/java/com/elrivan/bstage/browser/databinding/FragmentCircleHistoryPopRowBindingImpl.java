package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem;

public class FragmentCircleHistoryPopRowBindingImpl extends FragmentCircleHistoryPopRowBinding  {

    /**
     * Has no initializer, so it starts at 0 and d() is false until f() or i() sets a bit. The
     * constructor never calls f().
     */
    public long popRowDirtyFlags;
    public FragmentCircleHistoryPopRowBindingImpl(DataBindingComponent bindingComponent, View root, TextView messageText) {
        super(bindingComponent, root, messageText);
    }

    @Override
    public final void a() {
        // Copies and clears the flags under the lock, then touches the view outside it. A change
        // reported in the meantime sets a fresh bit for the next pass.
        long popRowDirtyFlags = 0;
        synchronized(this) {
            popRowDirtyFlags = this.popRowDirtyFlags;
            this.popRowDirtyFlags = 0;
        }
        // 0x3 covers 0x1, set by i(), and 0x2, set by f(). Either bit makes messageText receive
        // null.
        if ((popRowDirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.a(this.messageText, null);
        }
    }
    @Override
    public final boolean d() {
        synchronized(this) {
            if (popRowDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void f() {
        synchronized(this) {
            popRowDirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final boolean i(int variableId, int fieldId, Object variable) {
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
