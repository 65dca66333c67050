/*
 * Builds a binding that looks up its own views from root. mapBindings() fills a fifteen-slot
 * array, slot 0 becomes rootLayout, and the fourteen views in slots 1 to 14 are cast to their
 * expected types and then dropped. The constructor then registers the binding on root and calls
 * invalidateAll(). From then on dirtyFlags is the only state: invalidateAll() sets it,
 * executeBindings() clears it and hasPendingBindings() tests it, each under the instance lock.
 * setVariable() and onFieldChange() return false for everything.
 */
package com.elrivan.bstage.browser.databinding;

import com.elrivan.bstage.browser.R;

public class DialogMainCoachMarkBindingImpl extends DialogMainCoachMarkBinding {

    /**
     * Fourteen ids fill slots 1 to 14 at class load; layoutGuide1, layoutGuide2 and layoutGuide3
     * sit at 1, 5 and 11, each followed by the ids listed after it.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutGuide1, 1);
        sViewsWithIds.put(R.id.iconSearch, 2);
        sViewsWithIds.put(R.id.iconTriangle, 3);
        sViewsWithIds.put(R.id.buttonOk, 4);
        sViewsWithIds.put(R.id.layoutGuide2, 5);
        sViewsWithIds.put(R.id.cardView2, 6);
        sViewsWithIds.put(R.id.txtGuideTitle2, 7);
        sViewsWithIds.put(R.id.buttonMore, 8);
        sViewsWithIds.put(R.id.iconTriangle2, 9);
        sViewsWithIds.put(R.id.buttonOk2, 10);
        sViewsWithIds.put(R.id.layoutGuide3, 11);
        sViewsWithIds.put(R.id.iconNotification, 12);
        sViewsWithIds.put(R.id.iconTriangle3, 13);
        sViewsWithIds.put(R.id.buttonOk3, 14);
    }

    public DialogMainCoachMarkBindingImpl(android.view.View root) {
        // Fifteen slots: slot 0 for the root plus one per id in sViewsWithIds.
        this(root, mapBindings(null, root, 15, null, sViewsWithIds));
    }
    private DialogMainCoachMarkBindingImpl(android.view.View root, Object[] bindings) {
        super(null, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // the other mapped views are only type-checked, not kept
        androidx.appcompat.widget.AppCompatImageButton moreButton = (androidx.appcompat.widget.AppCompatImageButton) bindings[8];
        // Casts are grouped by view type, not slot order; for example, moreButton reads slot 8 and
        // okButton slot 4, matching buttonMore and buttonOk in sViewsWithIds.
        android.widget.Button okButton = (android.widget.Button) bindings[4];
        android.widget.Button okButton2 = (android.widget.Button) bindings[10];
        android.widget.Button okButton3 = (android.widget.Button) bindings[14];
        androidx.cardview.widget.CardView guideCard = (androidx.cardview.widget.CardView) bindings[6];
        android.widget.ImageView notificationIcon = (android.widget.ImageView) bindings[12];
        android.widget.ImageView searchIcon = (android.widget.ImageView) bindings[2];
        android.widget.ImageView triangleIcon = (android.widget.ImageView) bindings[3];
        android.widget.ImageView triangleIcon2 = (android.widget.ImageView) bindings[9];
        android.widget.ImageView triangleIcon3 = (android.widget.ImageView) bindings[13];
        // Slots 1, 5 and 11 must hold ConstraintLayouts or the cast throws ClassCastException
        // during construction; a missing view leaves null, which casts without error.
        androidx.constraintlayout.widget.ConstraintLayout guideLayout1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        androidx.constraintlayout.widget.ConstraintLayout guideLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        androidx.constraintlayout.widget.ConstraintLayout guideLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        android.widget.TextView guideTitleText2 = (android.widget.TextView) bindings[7];
        rootLayout.setTag(null);
        // Done before invalidateAll() so the binding is attached to root when the rebind is
        // requested.
        setRootTag(root);
        // Called last, after setRootTag(root); replaces the all-ones starting flags with 0x1.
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
