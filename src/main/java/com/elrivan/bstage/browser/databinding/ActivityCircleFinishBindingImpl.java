/*
 * Turns an inflated circle-finish view tree into a typed binding. The id table gives each of 14
 * view ids a slot from 1 to 14, mapBindings fills a 15-slot array with the root in slot 0, and the
 * private constructor casts each slot and passes it to ActivityCircleFinishBinding in that
 * constructor's parameter order. invalidateAll then flags the binding dirty and asks for a rebind,
 * which only clears the flag because nothing is bound to data.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ActivityCircleFinishBindingImpl extends ActivityCircleFinishBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgStarProfile, 1);
        sViewsWithIds.put(R.id.textTitle, 2);
        sViewsWithIds.put(R.id.textDesc, 3);
        sViewsWithIds.put(R.id.card1, 4);
        sViewsWithIds.put(R.id.text_finish_time, 5);
        sViewsWithIds.put(R.id.card2, 6);
        sViewsWithIds.put(R.id.textDurationTime, 7);
        sViewsWithIds.put(R.id.card3, 8);
        sViewsWithIds.put(R.id.textPaticipantCount, 9);
        sViewsWithIds.put(R.id.card4, 10);
        sViewsWithIds.put(R.id.textPaticipantPeakCount, 11);
        sViewsWithIds.put(R.id.buttonOk, 12);
        sViewsWithIds.put(R.id.cardUser, 13);
        sViewsWithIds.put(R.id.text_finish_time_user, 14);
    }

    public ActivityCircleFinishBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 15, null, sViewsWithIds));
    }
    private ActivityCircleFinishBindingImpl(View root, Object[] bindings) {
        // Arguments are positional: the five CardView slots (4, 6, 8, 10, 13) and the seven
        // TextView slots go in by order, so moving one compiles yet binds the wrong view; for
        // example R.id.text_finish_time is slot 5 and is the eleventh view argument.
        super(null, root
            , (Button) bindings[12]
            , (CardView) bindings[4]
            , (CardView) bindings[6]
            , (CardView) bindings[8]
            , (CardView) bindings[10]
            , (CardView) bindings[13]
            , (ShapeableImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, since this layout binds no variables.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
