/*
 * Binds the chat notice row layout. A static table gives each known view ID a slot, mapBindings
 * fills a three-slot array from the inflated root, and the private constructor hands those slots
 * to the base class. The layout has no variables or expressions, so the dirty flags only track
 * whether a rebind is pending. invalidateAll() sets them and requestRebind() schedules
 * executeBindings(), which clears them without touching any view.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import com.elrivan.bstage.browser.R;

public class FragmentCircleChatNoticeRowBindingImpl extends FragmentCircleChatNoticeRowBinding  {

    /**
     * Maps a view resource ID to its slot in the bindings array. R.id.textDate maps to 2, so
     * bindings[2] becomes the date TextView.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.textDate, 2);
    }

    /**
     * Starts at -1 so every bit is set, which keeps hasPendingBindings() returning true until executeBindings() clears it to 0.
     */
    public long noticeRowDirtyFlags = -1;
    public FragmentCircleChatNoticeRowBindingImpl(View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }
    /**
     * Slot 0 has no table entry. It is cast to ConstraintLayout and passed as the layout
     * container.
     */
    private FragmentCircleChatNoticeRowBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
        );
        // Clears the container tag once mapping has used it, then records this binding on the root
        // view.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            noticeRowDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (noticeRowDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // invalidateAll() leaves the flags at 0x1, which is nonzero, so hasPendingBindings() stays true until executeBindings() runs
            // again.
            noticeRowDirtyFlags = 0x1L;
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
