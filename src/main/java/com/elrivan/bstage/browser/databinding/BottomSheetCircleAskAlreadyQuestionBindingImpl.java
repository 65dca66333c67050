/*
 * Binds a fixed bottom-sheet layout that has a card, a gradient view, an image, an empty-state
 * layout and several texts, and forwards seven of its views to the abstract base. The constructor
 * maps the inflated views, clears the root's binding tag, sets the root tag and calls
 * invalidateAll(). invalidateAll() sets the dirty flag to 1 and schedules a rebind.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.amar.library.ui.StickyScrollView;
import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.sdk.core.common.view.GradientView;
import com.google.android.material.card.MaterialCardView;

/**
 * Static layout with no bound variables, so executeBindings() only clears the dirty flag.
 */
public class BottomSheetCircleAskAlreadyQuestionBindingImpl extends BottomSheetCircleAskAlreadyQuestionBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll() replaces it with 1.
     */
    public long dirtyFlags = -1L;

    public BottomSheetCircleAskAlreadyQuestionBindingImpl(View root) {
        // Asks for 12 slots: index 0 holds the root, and every index from 1 to 11 is found by id
        // through viewIdToIndex.
        this(root, ViewDataBinding.mapBindings(null, root, 12, null, viewIdToIndex));
    }

    private BottomSheetCircleAskAlreadyQuestionBindingImpl(View root, Object[] bindings) {
        // The base receives slots 9, 10, 4, 8, 11, 5 and 6 in that order, matching its parameter
        // list.
        super(null, root, (CardView) bindings[9], (GradientView) bindings[10], (ImageView) bindings[4],
                (LinearLayout) bindings[8], (AppCompatTextView) bindings[11], (TextView) bindings[5],
                (TextView) bindings[6]);
        // Views without a field of their own are still checked for their expected type
        MaterialCardView cardview = (MaterialCardView) bindings[3];
        ConstraintLayout clHeader = (ConstraintLayout) bindings[7];
        StickyScrollView scrollView = (StickyScrollView) bindings[2];
        TextView txtTitle = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIdToIndex.put(R.id.txtTitle, 1);
        viewIdToIndex.put(R.id.scrollView, 2);
        viewIdToIndex.put(R.id.cardview, 3);
        viewIdToIndex.put(R.id.image, 4);
        viewIdToIndex.put(R.id.txt, 5);
        viewIdToIndex.put(R.id.txtDesc, 6);
        viewIdToIndex.put(R.id.clHeader, 7);
        viewIdToIndex.put(R.id.llEmpty, 8);
        viewIdToIndex.put(R.id.cvContent, 9);
        viewIdToIndex.put(R.id.gradientView, 10);
        viewIdToIndex.put(R.id.tvAskMessage, 11);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                // Nonzero means pending, so a new instance reports pending from construction until
                // executeBindings() runs.
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared, so every id is rejected with false.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every field change, so no change made outside this class triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
