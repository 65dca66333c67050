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
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }
    private DialogSelectRowBindingImpl(View root, Object[] bindings) {
        super(root
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , null
            );
        this.textView.setTag(null);
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask tested in executeBindings() (0x2 & 0x3 = 0x2), so the next executeBindings()
                // reaches the text view.
                mDirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, and the view is updated outside it.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x3 covers bits 0x1 and 0x2. The all-ones start value also matches, so the
        // first executeBindings() always takes this branch.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
