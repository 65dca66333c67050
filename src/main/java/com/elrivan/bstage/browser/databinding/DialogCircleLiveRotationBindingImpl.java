/*
 * Gives DialogCircleLiveRotationBinding a concrete binding that only tracks whether a rebind is
 * pending. dirtyFlags is the sole shared state: invalidateAll() sets it and requests a rebind,
 * executeBindings() resets it without writing to any view, and hasPendingBindings() tests it, each
 * under the instance lock. Variables and field changes are refused, since setVariable() and
 * onFieldChange() always return false.
 */
package com.elrivan.bstage.browser.databinding;

import com.elrivan.bstage.browser.R;

public class DialogCircleLiveRotationBindingImpl extends DialogCircleLiveRotationBinding {

    /**
     * Maps seven layout ids to binding slots 1 through 7 when the class loads.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTop, 1);
        sViewsWithIds.put(R.id.textTitle, 2);
        sViewsWithIds.put(R.id.textInfo, 3);
        sViewsWithIds.put(R.id.layoutVideoMode, 4);
        sViewsWithIds.put(R.id.cardviewVideoPortrait, 5);
        sViewsWithIds.put(R.id.cardviewVideoLandscape, 6);
        sViewsWithIds.put(R.id.buttonOk, 7);
    }

    public DialogCircleLiveRotationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root
            , android.widget.Button okButton
            , com.google.android.material.card.MaterialCardView portraitCard
            , com.google.android.material.card.MaterialCardView landscapeCard
            , androidx.constraintlayout.widget.ConstraintLayout videoModeLayout
            ) {
        // The four views arrive already looked up and are passed through unchanged; this
        // constructor neither calls invalidateAll() nor sets a root tag.
        super(bindingComponent, root, okButton, portraitCard, landscapeCard, videoModeLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Clearing to 0 is the only effect, so hasPendingBindings() returns false
                // afterward until invalidateAll() runs again.
                dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flags to exactly 0x1, replacing any earlier bits, then calls requestRebind(); since dirtyFlags
     * starts at 0 here, hasPendingBindings() is false before the first call.
     */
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
