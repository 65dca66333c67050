/*
 * Creates the live-host binding from an inflated root view. The public constructor has
 * mapBindings() collect views into 31 slots, using the id-to-slot table built once in the static
 * block. The private constructor casts the slots the superclass needs and calls invalidateAll().
 * The layout has no variables, so the dirty flag only records that a rebind was requested, and
 * executeBindings() just clears it.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class FragmentCircleLiveHostBindingImpl extends FragmentCircleLiveHostBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Each index here is a slot that the constructor casts by number. Renumbering an entry
        // means changing its cast too, and every index must stay below the 31 passed to mapBindings().
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is left for the root, which the private constructor reads directly.
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.liveFrame, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutCover, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutBlackProfile, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgProfile, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutSettings, 5);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutSettingsInner, 6);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutTopBar, 7);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonBack, 8);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonClose, 9);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutHealthCheck, 10);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutIndicator, 11);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.linearProgressIndicator, 12);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.circularProgressIndicator, 13);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonCircleStart, 14);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layout_debug, 15);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layout_live_debug, 16);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.live_spinner1, 17);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.live_spinner2, 18);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.button_live_debug, 19);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txt_debug, 20);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutHostButtons, 21);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutAlerts, 22);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutRightButtons, 23);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutAskFloating, 24);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.viewAskDot, 25);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textAskTimer, 26);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonVideo, 27);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonAudio, 28);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonSwitchCamera, 29);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonFilter, 30);
    }

    public FragmentCircleLiveHostBindingImpl(View root) {
        // Passing null for the included layouts means no slot receives a nested binding; the root
        // takes slot 0 and the ids fill slots 1 to 30.
        this(root, ViewDataBinding.mapBindings(null, root, 31, null, sViewsWithIds));
    }
    /**
     * Private, so the slot array comes only from the public constructor's mapBindings() call.
     */
    private FragmentCircleLiveHostBindingImpl(View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example,
        // buttonAudio is the first parameter but comes from slot 28, the slot given to
        // R.id.buttonAudio, and buttonBack, the second, comes from slot 8. A wrong index throws
        // ClassCastException only when the types differ.
        super(null, root
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (android.widget.Button) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[30]
            , (android.widget.Button) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[27]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[12]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[25]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag() records this binding on the root view, whose own tag was cleared just
        // before.
        setRootTag(root);
        // invalidateAll() runs last, after every field is set.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only 0 counts as no pending work; both the initial all-ones value and the 1 from
            // invalidateAll() report true.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    @Override
    public final void executeBindings() {
        // No expression is bound, so a pass writes no view and just clears the flags.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value is enough; 1 makes hasPendingBindings() report true until the
            // requested pass clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass declares zero local fields, so nothing is observed and every change is
        // reported as unhandled.
        return false;
    }

    /**
     * Starts with all bits set, and the constructor's invalidateAll() replaces it with 1.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
}
