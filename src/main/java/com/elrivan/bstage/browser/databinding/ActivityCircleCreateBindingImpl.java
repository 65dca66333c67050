/*
 * Builds the circle-creation binding by walking an inflated view tree once and casting each found
 * view into the typed fields of ActivityCircleCreateBinding. The static id table gives every view
 * id a slot, mapBindings fills a 21-slot array with the root in slot 0, and the private
 * constructor hands the slots to the superclass by position. invalidateAll then marks the binding
 * dirty and schedules a rebind, and executeBindings only clears the dirty flag, because the layout
 * declares no variables or observed fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.sdk.core.common.view.SwitchButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public class ActivityCircleCreateBindingImpl extends ActivityCircleCreateBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are positions in the array that mapBindings returns; for example
        // R.id.etTitle maps to 4, so bindings[4] becomes editTitle. A new id needs its own slot,
        // and the count passed to mapBindings must grow to stay above the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTopBar, 1);
        sViewsWithIds.put(R.id.buttonClose, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.etTitle, 4);
        sViewsWithIds.put(R.id.textInputLength, 5);
        sViewsWithIds.put(R.id.viewLine, 6);
        sViewsWithIds.put(R.id.txtMode, 7);
        sViewsWithIds.put(R.id.layoutMode, 8);
        sViewsWithIds.put(R.id.cardviewNormalChat, 9);
        sViewsWithIds.put(R.id.cardviewLive, 10);
        sViewsWithIds.put(R.id.layoutVideoMode, 11);
        sViewsWithIds.put(R.id.txtVideoMode, 12);
        sViewsWithIds.put(R.id.cardviewVideoPortrait, 13);
        sViewsWithIds.put(R.id.cardviewVideoLandscape, 14);
        sViewsWithIds.put(R.id.viewLine2, 15);
        sViewsWithIds.put(R.id.llTheme, 16);
        sViewsWithIds.put(R.id.imgStarProfile, 17);
        sViewsWithIds.put(R.id.layoutShowParticipants, 18);
        sViewsWithIds.put(R.id.switchUserCount, 19);
        sViewsWithIds.put(R.id.buttonCircleStart, 20);
    }

    public ActivityCircleCreateBindingImpl(View root) {
        // 21 is one more than the highest slot, 20; a view whose id is absent from the tree leaves
        // its slot null, so the field read from that slot is null too.
        this(root, ViewDataBinding.mapBindings(null, root, 21, null, sViewsWithIds));
    }
    private ActivityCircleCreateBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (Button) bindings[20]
            , (MaterialCardView) bindings[10]
            , (MaterialCardView) bindings[9]
            , (MaterialCardView) bindings[14]
            , (MaterialCardView) bindings[13]
            , (EditText) bindings[4]
            , (ShapeableImageView) bindings[17]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[16]
            , (SwitchButton) bindings[19]
            , (TextView) bindings[5]
            , (View) bindings[6]
            , (View) bindings[15]
            );
        // Views without a binding field of their own; the casts check their types.
        AppCompatImageButton buttonClose = (AppCompatImageButton) bindings[2];
        LinearLayout modeLayout = (LinearLayout) bindings[8];
        ConstraintLayout topBarLayout = (ConstraintLayout) bindings[1];
        TextView modeText = (TextView) bindings[7];
        TextView titleText = (TextView) bindings[3];
        TextView videoModeText = (TextView) bindings[12];
        // Clears the plain tag on the root view, slot 0; setRootTag then attaches this binding to
        // the root so it can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0 replaces the all-ones starting value with a single nonzero
                // flag, so hasPendingBindings reports true until executeBindings runs.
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
