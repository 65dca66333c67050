/*
 * Concrete binding for the star chat screen; it observes nothing, so its only state is the dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView;

public class FragmentCircleStarChatBindingImpl extends FragmentCircleStarChatBinding  {

    /**
     * Maps the seven exposed views' ids to indices 1 to 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flags
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutEmpty, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textEmpty, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.list, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.viewTopGradient, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutAskFloating, 5);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.viewAskDot, 6);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textAskTimer, 7);
    }

    @Override
    public final void executeBindings() {
        // No view is written here; the pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // False once executeBindings has run, until invalidateAll is called again.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This binding marks full invalidation with bit 2 instead of 1; hasPendingBindings
            // only tests for nonzero, so the value carries no other meaning here.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so callers cannot assign values through the generic
        // setter.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so there is no change to handle.
        return false;
    }

    public FragmentCircleStarChatBindingImpl(DataBindingComponent component, View root, ConstraintLayout rootLayout,
            LinearLayout layoutAskFloating, TopFadingRecyclerView messageList, TextView textEmpty,
            TextView textAskTimer, View viewTopGradient, View viewAskDot) {
        super(component, root, rootLayout, layoutAskFloating, messageList, textEmpty, textAskTimer,
                viewTopGradient, viewAskDot);
    }
}
