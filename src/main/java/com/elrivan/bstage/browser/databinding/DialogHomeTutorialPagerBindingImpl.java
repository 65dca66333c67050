/*
 * Builds a binding whose constructor looks up its own views. mapBindings() fills a three-slot
 * array from root, and the public constructor hands it to a private one that casts slots 1 and 2
 * into the superclass fields. The binding is then marked dirty. After that, only the dirtyFlags
 * word changes, under the instance lock, through invalidateAll(), executeBindings() and
 * hasPendingBindings().
 */
package com.elrivan.bstage.browser.databinding;

import com.elrivan.bstage.browser.R;

public class DialogHomeTutorialPagerBindingImpl extends DialogHomeTutorialPagerBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgTutorial, 1);
        sViewsWithIds.put(R.id.textAd, 2);
    }

    public DialogHomeTutorialPagerBindingImpl(android.view.View root) {
        // Three slots: 0 for the root, cast to ConstraintLayout below, and 1 and 2 for imgTutorial
        // and textAd from sViewsWithIds.
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private DialogHomeTutorialPagerBindingImpl(android.view.View root, Object[] bindings) {
        super(null, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last, after the views are cast and setRootTag(root) is called; it replaces the all-ones
        // initial flags with 0x1.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Only clears the flags; neither view is written.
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
