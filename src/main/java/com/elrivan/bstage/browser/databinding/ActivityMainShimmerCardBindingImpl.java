/*
 * Binds a layout that includes one row layout twice, under the view in slot 2. The public
 * constructor maps the root into slots, casts them to fields, registers each row it found as
 * contained and ends by invalidating. Each later pass sets the title to null and then runs both
 * rows' pending bindings, so invalidating this binding refreshes the rows too.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public  class ActivityMainShimmerCardBindingImpl extends ActivityMainShimmerCardBinding {

    /**
     * Size 6 must match the count passed to mapBindings() below, so the slots run from 0 to 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;
    static  {
        // The first argument, 2, is the slot of the view that holds the includes. The two row
        // bindings are stored at slots 3 and 4 of the array from mapBindings().
        sIncludes.setIncludes(2
                , new String[]{"activity_main_shimmer_card_row", "activity_main_shimmer_card_row"}
                , new int[]{3, 4}
                , new int[]{com.elrivan.bstage.browser.R.layout.activity_main_shimmer_card_row, com.elrivan.bstage.browser.R.layout.activity_main_shimmer_card_row});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.viewBottomLine, 5);
    }

    // included card rows
    public final ActivityMainShimmerCardRowBinding aSecondCard;
    public final ActivityMainShimmerCardRowBinding fourthCard;

    public ActivityMainShimmerCardBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityMainShimmerCardBindingImpl(View root
            , Object[] bindings) {
        super(null, root
                , (LinearLayout) bindings[2]
                , (TextView) bindings[1]
                , (View) bindings[5]
        );
        layoutCard.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        aSecondCard = (ActivityMainShimmerCardRowBinding) bindings[3];
        if (aSecondCard != null) {
            setContainedBinding(aSecondCard);
        }
        fourthCard = (ActivityMainShimmerCardRowBinding) bindings[4];
        if (fourthCard != null) {
            setContainedBinding(fourthCard);
        }
        textTitle.setTag(null);
        setRootTag(root);

        // This runs last, so both rows are already assigned when invalidateAll() marks them.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Rows are checked after the lock is released, so a pending row reports true even when
        // this binding's own bits are zero.
        if (aSecondCard.hasPendingBindings()) {
            return true;
        }
        if (fourthCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Both rows are marked before the single requestRebind(), so one rebind pass covers parent
        // and rows.
        aSecondCard.invalidateAll();
        fourthCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The bit 0x2 from invalidateAll() falls inside 0x3, so after any invalidation the title
        // is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, null);
        }
        // Rows run after the title on every pass, whatever this binding's own bits are.
        executeBindingsOn(aSecondCard);
        executeBindingsOn(fourthCard);
    }
    // bits of pending changes, cleared by executeBindings()
    public  long dirtyFlags = 0xffffffffffffffffL;
}
