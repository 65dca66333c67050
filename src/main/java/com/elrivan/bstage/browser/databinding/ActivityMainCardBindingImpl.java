/*
 * Binds a card section's title text and visibility from a MainViewItem. The constructor passes the
 * mapped views up and calls invalidateAll, which sets bit 0x2 and requests a rebind. On that pass,
 * executeBindings takes a copy of the flags and clears them under the lock. If bit 0x1 or 0x2 is
 * set, it reads item's title and showSectionTitle and writes the text and the visibility to
 * titleView.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.R;

public class ActivityMainCardBindingImpl extends ActivityMainCardBinding  {

    public long mDirtyFlags = -1L;

    private ActivityMainCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // The title in slot 1 has no id entry and is found by its tag. Slot 2 is the inner list
        // and slot 3 the bottom line.
        super(bindingComponent, root, ((androidx.recyclerview.widget.RecyclerView) bindings[2])
                , ((android.widget.TextView) bindings[1]), ((android.view.View) bindings[3])
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        titleView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    public ActivityMainCardBindingImpl(View root) {
        this(null, root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listInList, 2);
        sViewsWithIds.put(R.id.viewBottomLine, 3);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock means that any change made during this pass sets new bits
            // for the next pass.
            this.mDirtyFlags = 0;
        }
        int valueToSet = 0;
        java.lang.String itemTitle = null;
        com.elrivan.bstage.sdk.core.ui.model.MainViewItem item = this.item;
        boolean showSectionTitle = false;

        // The mask 0x3 catches both bit 0x1 and the invalidateAll bit 0x2. For example, flags of
        // 0x2 give 0x2 & 0x3 = 0x2, so the title is read.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item keeps the title null and showSectionTitle false, which clears the text
            // and hides the view.
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.showSectionTitle
                showSectionTitle = item.getShowSectionTitle();
            }
            // Bits 0x8 and 0x4 mark the branch in the local copy only and are not read again here.
            if((dirtyFlags & 0x3L) != 0) {
                if(showSectionTitle) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read item.showSectionTitle ? View.VISIBLE : View.GONE
            valueToSet = ((showSectionTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: showSectionTitle true gives VISIBLE, and false gives GONE, so a hidden title
        // takes no space in the card.
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips the write when the text equals what the view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            this.titleView.setVisibility(valueToSet);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set, which falls inside the 0x3 mask that executeBindings checks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as not handled by this binding.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
