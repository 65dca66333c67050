/*
 * Wires up the circle history screen's views. mapBindings fills a fifteen-slot array using the
 * fourteen view IDs in the static table, and the private constructor casts twelve of those slots
 * into the base class fields. Construction ends with invalidateAll(), which marks the binding
 * dirty and asks for a rebind. executeBindings() then only clears the flags, since there are no
 * variables or observed fields to apply.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import com.elrivan.bstage.browser.R;

public class FragmentCircleHistoryBindingImpl extends FragmentCircleHistoryBinding  {

    /**
     * IDs are numbered in table order from 1 to 14. Slot 0 has no entry and is the one cast to the
     * actionBarLayout container.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.buttonBack, 2);
        sViewsWithIds.put(R.id.layoutTopRight, 3);
        sViewsWithIds.put(R.id.translateProgress, 4);
        sViewsWithIds.put(R.id.buttonOther, 5);
        sViewsWithIds.put(R.id.layoutTopInfo, 6);
        sViewsWithIds.put(R.id.textTitle, 7);
        sViewsWithIds.put(R.id.textSubTitle, 8);
        sViewsWithIds.put(R.id.viewActionBarLine, 9);
        sViewsWithIds.put(R.id.llEmpty, 10);
        sViewsWithIds.put(R.id.imgStarProfile, 11);
        sViewsWithIds.put(R.id.tvEmptyName, 12);
        sViewsWithIds.put(R.id.list, 13);
        sViewsWithIds.put(R.id.etChat, 14);
    }

    /**
     * -1 marks every bit dirty from construction, so hasPendingBindings() stays true until executeBindings() clears it.
     */
    public long historyDirtyFlags = -1;
    public FragmentCircleHistoryBindingImpl(View root) {
        // 15 slots: slot 0 plus the fourteen entries above.
        this(root, mapBindings(null, root, 15, null, sViewsWithIds));
    }
    private FragmentCircleHistoryBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[3]
            , (com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[9]
        );
        // Clears the container tag once mapping has used it, then records this binding on the root
        // before marking everything dirty.
        this.actionBarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Takes the lock so that a flag write from invalidateAll() on another thread cannot interleave
     * with this reset. No view is written.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            historyDirtyFlags = 0;
        }
    }
    /**
     * Reads the flags under the same lock as the writers, so it sees the latest value set by
     * invalidateAll() or executeBindings().
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (historyDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This binding resets to 0x2, while the row bindings here use 0x1. Either nonzero
            // value keeps hasPendingBindings() true until executeBindings() runs.
            historyDirtyFlags = 0x2L;
        }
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
}
