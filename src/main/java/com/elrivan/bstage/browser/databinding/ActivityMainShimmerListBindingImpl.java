/*
 * Binds a layout that includes the same row layout four times, at slots 3 to 6 under the view in
 * slot 2. The public constructor maps the root into a nine-slot array, casts the slots to views
 * and rows, registers each row it found as a contained binding and finally invalidates all.
 * invalidateAll() marks this binding and every row before a single rebind request.
 * executeBindings() sets the title to null, then runs each row's pending bindings in order from
 * start to fourth.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

public  class ActivityMainShimmerListBindingImpl extends ActivityMainShimmerListBinding {

    /**
     * Size 9 must match the count passed to mapBindings() below, so the slots run from 0 to 8.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray sViewsWithIds;
    static  {
        // Slot 2 holds the four includes. The row bindings land in slots 3, 4, 5 and 6 of the
        // array from mapBindings().
        sIncludes.setIncludes(2
                , new String[]{"activity_main_shimmer_list_row", "activity_main_shimmer_list_row", "activity_main_shimmer_list_row", "activity_main_shimmer_list_row"}
                , new int[]{3, 4, 5, 6}
                , new int[]{com.elrivan.bstage.browser.R.layout.activity_main_shimmer_list_row, com.elrivan.bstage.browser.R.layout.activity_main_shimmer_list_row, com.elrivan.bstage.browser.R.layout.activity_main_shimmer_list_row, com.elrivan.bstage.browser.R.layout.activity_main_shimmer_list_row});
        sViewsWithIds = new SparseIntArray();
        // cardviewList and viewBottomLine take the last two slots, 7 and 8.
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.cardviewList, 7);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.viewBottomLine, 8);
    }

    // included list rows
    public final ActivityMainShimmerListRowBinding fourthCard;
    public final ActivityMainShimmerListRowBinding secondCard;
    public final ActivityMainShimmerListRowBinding startCard;
    public final ActivityMainShimmerListRowBinding thirdCard;

    public ActivityMainShimmerListBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityMainShimmerListBindingImpl(View root
            , Object[] bindings) {
        super(null, root
                , (TextView) bindings[1]
                , (View) bindings[8]
        );
        // the card is only type-checked, it is not kept
        MaterialCardView cardviewList = (MaterialCardView) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        // Each row is registered with setContainedBinding() only when mapBindings() found it.
        startCard = (ActivityMainShimmerListRowBinding) bindings[3];
        if (startCard != null) {
            setContainedBinding(startCard);
        }
        secondCard = (ActivityMainShimmerListRowBinding) bindings[4];
        if (secondCard != null) {
            setContainedBinding(secondCard);
        }
        thirdCard = (ActivityMainShimmerListRowBinding) bindings[5];
        if (thirdCard != null) {
            setContainedBinding(thirdCard);
        }
        fourthCard = (ActivityMainShimmerListRowBinding) bindings[6];
        if (fourthCard != null) {
            setContainedBinding(fourthCard);
        }
        textTitle.setTag(null);
        // setRootTag(root) attaches this binding to its root view before the first invalidation.
        setRootTag(root);

        // This runs last, so all four rows are assigned before invalidateAll() marks them.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Rows are checked in slot order after the lock is released, and the first pending one
        // returns true.
        if (startCard.hasPendingBindings()) {
            return true;
        }
        if (secondCard.hasPendingBindings()) {
            return true;
        }
        if (thirdCard.hasPendingBindings()) {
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
        startCard.invalidateAll();
        secondCard.invalidateAll();
        thirdCard.invalidateAll();
        fourthCard.invalidateAll();
        // requestRebind() runs once, after all four rows are marked.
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
        // The bit 0x2 from invalidateAll() falls in 0x3, so every pass after an invalidation sets
        // the title to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, null);
        }
        // Each row runs its own pending bindings on every pass, after the title, whatever this
        // binding's bits are.
        executeBindingsOn(startCard);
        executeBindingsOn(secondCard);
        executeBindingsOn(thirdCard);
        executeBindingsOn(fourthCard);
    }
    // bits of pending changes, cleared by executeBindings()
    public  long dirtyFlags = 0xffffffffffffffffL;
}
