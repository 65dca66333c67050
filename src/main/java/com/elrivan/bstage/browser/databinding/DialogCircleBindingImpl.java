package com.elrivan.bstage.browser.databinding;

import com.elrivan.bstage.browser.R;

/**
 * Concrete binding for DialogCircleBinding; nothing is observed, so onFieldChange() always returns false and
 * change tracking rests on dirtyFlags alone.
 */
public class DialogCircleBindingImpl extends DialogCircleBinding {

    /**
     * View id to slots 1 to 5; textDesc takes slot 3, where the ask-minute variant maps nbPic.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTop, 1);
        sViewsWithIds.put(R.id.textInfo, 2);
        sViewsWithIds.put(R.id.textDesc, 3);
        sViewsWithIds.put(R.id.buttonCancel, 4);
        sViewsWithIds.put(R.id.buttonOk, 5);
    }

    public DialogCircleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root
            , android.widget.Button cancelButton
            , android.widget.Button okButton
            , androidx.constraintlayout.widget.ConstraintLayout topLayout
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , android.widget.TextView infoText
            , android.widget.TextView descText
            ) {
        super(bindingComponent, root, cancelButton, okButton, topLayout, contentLayout, infoText, descText);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    /**
     * Nonzero means work is pending; the read is locked so a value written by executeBindings() or invalidateAll() on
     * another thread is seen.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long dirtyFlags;
}
