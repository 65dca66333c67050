/*
 * Binds the ask-question send bottom sheet layout to its view fields. The public constructor has
 * mapBindings fill a 16-slot array using sViewsWithIds, and the private constructor casts chosen
 * slots into the base class fields before invalidateAll() marks a pending pass. setVariable
 * accepts no variable and onFieldChange ignores every change, so executeBindings() only clears
 * mDirtyFlags. All flag reads and writes share the instance lock.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.common.view.GradientView;
import com.google.android.material.imageview.ShapeableImageView;

public class BottomSheetCircleAskQSendBindingImpl extends BottomSheetCircleAskQSendBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.scroll, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llProfile, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgStarProfile, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvName, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvMsg, 5);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llTranslate, 6);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvTranslate, 7);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.cdMessage, 8);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.gradientView, 9);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvCount, 10);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvFake, 11);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.etMessage, 12);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvDesc01, 13);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvDesc02, 14);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonOk, 15);
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll() narrows it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public BottomSheetCircleAskQSendBindingImpl(View root) {
        // Size 16 is one more than the highest index, 15 for buttonOk, so every id in
        // sViewsWithIds has a slot; slot 0 is read below as the root ConstraintLayout.
        this(root, ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds));
    }
    private BottomSheetCircleAskQSendBindingImpl(View root, Object[] bindings) {
        // Slots are passed by index, not in id order: 15 becomes the Button, 12 the EditText, 9
        // the GradientView and 0 the root layout. Slots 1, 2, 6, 7 and 8 are mapped but handed to
        // no field.
        super(null, root
            , (Button) bindings[15]
            , (EditText) bindings[12]
            , (GradientView) bindings[9]
            , (ShapeableImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // Clears the root layout's tag before setRootTag(root) links this binding to the view.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Runs last, after the tag is cleared and setRootTag(root) is called, so mDirtyFlags is 0x1 once
        // construction ends.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll() and executeBindings() write under. Returns true until executeBindings() has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so a caller learns that no variable was set.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view is written here.
            mDirtyFlags = 0;
        }
    }
}
