package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DialogSelectRowBindingImpl extends DialogSelectRowBinding  {

    public DialogSelectRowBindingImpl(View root) {
        // No id map is passed, yet slot 1 is still read as textView below. The count 2 must cover
        // slots 0 and 1.
        this(root, ViewDataBinding.h(root, 2, null, null));
    }
    private DialogSelectRowBindingImpl(View root, Object[] bindings) {
        super(root
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , null
            );
        this.textView.setTag(null);
        this.layoutRoot.setTag(null);
        n(root);
        f();
    }

    @Override
    public final void f() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask tested in a() (0x2 & 0x3 = 0x2), so the next a()
                // reaches the text view.
                mDirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean i(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, and the view is updated outside it.
     */
    @Override
    public final void a() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x3 covers bits 0x1 and 0x2. The all-ones start value also matches, so the
        // first a() always takes this branch.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.a(this.textView, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
