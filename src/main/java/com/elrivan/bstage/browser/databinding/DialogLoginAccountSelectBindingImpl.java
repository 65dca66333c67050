/*
 * Builds a binding whose constructor finds its own views. mapBindings() fills a nine-slot array
 * from root, the ConstraintLayout in slot 0 becomes rootLayout, and the other eight slots are cast
 * to their view types but not stored. The binding then registers on root and marks itself dirty.
 * After construction, only dirtyFlags changes, under the instance lock, through invalidateAll(),
 * executeBindings() and hasPendingBindings(). Variables and field changes are refused.
 */
package com.elrivan.bstage.browser.databinding;

import com.elrivan.bstage.browser.R;

public class DialogLoginAccountSelectBindingImpl extends DialogLoginAccountSelectBinding {

    /**
     * Filled at class load with eight ids in slots 1 to 8; slot 0 is left for the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonClose, 1);
        sViewsWithIds.put(R.id.buttonOk, 2);
        sViewsWithIds.put(R.id.layoutLogin, 3);
        sViewsWithIds.put(R.id.radioLogin, 4);
        sViewsWithIds.put(R.id.textLoginAccount, 5);
        sViewsWithIds.put(R.id.layoutNew, 6);
        sViewsWithIds.put(R.id.radioNew, 7);
        sViewsWithIds.put(R.id.textNewAccount, 8);
    }

    public DialogLoginAccountSelectBindingImpl(android.view.View root) {
        // Nine slots are the root at 0 plus the eight ids in sViewsWithIds.
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }
    private DialogLoginAccountSelectBindingImpl(android.view.View root, Object[] bindings) {
        super(null, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // the other mapped views are only type-checked, not kept
        androidx.appcompat.widget.AppCompatImageButton closeButton = (androidx.appcompat.widget.AppCompatImageButton) bindings[1];
        // A cast throws ClassCastException if the view at that id is of another type, while a null
        // slot passes the cast.
        android.widget.Button okButton = (android.widget.Button) bindings[2];
        com.google.android.material.card.MaterialCardView loginLayout = (com.google.android.material.card.MaterialCardView) bindings[3];
        com.google.android.material.card.MaterialCardView newLayout = (com.google.android.material.card.MaterialCardView) bindings[6];
        android.widget.ImageView loginRadio = (android.widget.ImageView) bindings[4];
        android.widget.ImageView newRadio = (android.widget.ImageView) bindings[7];
        android.widget.TextView loginAccountText = (android.widget.TextView) bindings[5];
        android.widget.TextView newAccountText = (android.widget.TextView) bindings[8];
        rootLayout.setTag(null);
        // Runs before invalidateAll(), so the binding is attached to root by the time a rebind is
        // requested.
        setRootTag(root);
        // Runs after setRootTag(root), replacing the all-ones initial flags with 0x1.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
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
    public long dirtyFlags = 0xffffffffffffffffL;
}
