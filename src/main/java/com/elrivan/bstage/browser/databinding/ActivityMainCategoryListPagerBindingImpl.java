/*
 * Its only binding work is adding a divider to cardList, sized by two dimension resources and
 * colored from a color resource. invalidateAll() sets bit 0x2 under the object lock and requests a
 * rebind. executeBindings() takes and clears the flags under that lock and calls addDivider only
 * when 0x2 was among them. With no variable and no observed field, nothing else in the shown code
 * sets a flag.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.browser.common.BindingAdapter;

public class ActivityMainCategoryListPagerBindingImpl extends ActivityMainCategoryListPagerBinding  {

    // view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The only registered id; the card list itself reaches this class through the constructor.
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.cardviewList, 2);
    }

    public ActivityMainCategoryListPagerBindingImpl(DataBindingComponent component, View view,
            ConstraintLayout root, RecyclerView cardList) {
        super(component, view, root, cardList);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Outside the lock; the rebind it requests finds 0x2 and adds the divider.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero only between invalidateAll() and the next executeBindings().
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: this binding declares no variables.
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        // Always false: no fields are observed.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a concurrent invalidateAll() keep its bit for a later
            // pass.
            mDirtyFlags = 0;
        }
        // Each invalidateAll() sets 0x2 again, so each invalidateAll() followed by executeBindings() calls addDivider again.
        if ((dirtyFlags & 0x2L) != 0) {
                // Height and padding come from dimension resources and the color from the view's
                // context, all looked up at bind time rather than cached.
                BindingAdapter.addDivider(this.cardList, this.cardList.getResources().getDimension(com.elrivan.bstage.browser.R.dimen.main_list_divider_height), this.cardList.getResources().getDimension(com.elrivan.bstage.browser.R.dimen.main_list_divider_padding), this.cardList.getContext().getColor(com.elrivan.bstage.browser.R.color.mode_border_weak_a));
        }
    }

    // pending rebind flags
    public long mDirtyFlags;
}
