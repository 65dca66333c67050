/*
 * Implements DialogContent7DayBinding as a binding with no variables, whose only state is the
 * dirtyFlags word. That word starts at 0 because the constructor neither sets it nor calls
 * invalidateAll(). invalidateAll() sets the word to 0x1 and requests a rebind, executeBindings()
 * resets it to 0 without writing to any view, and hasPendingBindings() reads it. All three work
 * under the instance lock.
 */
package com.elrivan.bstage.browser.databinding;

import com.elrivan.bstage.browser.R;

public class DialogContent7DayBindingImpl extends DialogContent7DayBinding {

    /**
     * Built once at class load, mapping the six layout ids to slots 1 through 6, with clCheck at 4
     * and check at 5.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTop, 1);
        sViewsWithIds.put(R.id.textInfo, 2);
        sViewsWithIds.put(R.id.textDesc, 3);
        sViewsWithIds.put(R.id.clCheck, 4);
        sViewsWithIds.put(R.id.check, 5);
        sViewsWithIds.put(R.id.buttonOk, 6);
    }

    public DialogContent7DayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root
            , android.widget.Button okButton
            , com.elrivan.bstage.browser.common.BmfCheckBox check
            , androidx.constraintlayout.widget.ConstraintLayout topLayout
            , androidx.constraintlayout.widget.ConstraintLayout checkLayout
            , android.widget.TextView infoText
            , android.widget.TextView descText
            ) {
        super(bindingComponent, root, okButton, check, topLayout, checkLayout, infoText, descText);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    /**
     * Returns true for any nonzero flag word; the check runs under the same lock that executeBindings() and invalidateAll()
     * write under.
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
        // Assigning rather than OR-ing drops any bits set earlier; the rebind request below
        // happens outside the lock.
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
