/*
 * Does two jobs: it sets the section title's text and visibility from mItem, and it adds a divider
 * to recyclerList. invalidateAll() sets 0x2 under the object lock and requests a rebind.
 * executeBindings() takes and clears the flags under the lock and derives the title and visibility
 * when 0x1 or 0x2 is set. It then adds the divider on 0x2 and applies the title last.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.browser.common.BindingAdapter;
import com.elrivan.bstage.sdk.core.ui.model.MainViewItem;

public class ActivityMainListBindingImpl extends ActivityMainListBinding  {

    // view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Two registered ids; executeBindings() writes neither of these views, only recyclerList
        // and titleText.
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.cardviewList, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.viewBottomLine, 4);
    }

    public ActivityMainListBindingImpl(DataBindingComponent component, View view,
            RecyclerView recyclerList, TextView titleText, View bottomLine) {
        super(component, view, recyclerList, titleText, bottomLine);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 drives both the title step and the divider step in executeBindings().
                mDirtyFlags = 0x2L;
        }
        // Requested only after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock their writers use.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; mItem is read directly from the field.
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        // Returns false because there are no observed fields.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapped out under the lock so an invalidateAll() landing mid-pass keeps its bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        boolean itemShowSectionTitle = false;
        // Read once so the title and its visibility come from the same item even if the field
        // changes mid-pass.
        MainViewItem item = mItem;
        // Starts at 0, equal to View.VISIBLE, but it is assigned before use whenever the 0x3 mask
        // passes.
        int itemShowSectionTitleViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the title null and showSectionTitle false, which yields
                // View.GONE.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.showSectionTitle
                    itemShowSectionTitle = item.getShowSectionTitle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemShowSectionTitle) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read item.showSectionTitle ? View.VISIBLE : View.GONE
                itemShowSectionTitleViewVISIBLEViewGONE = ((itemShowSectionTitle) ? (View.VISIBLE) : (View.GONE));
        }
        // This needs 0x2 from invalidateAll(). With 0x1 alone, only the title step runs and addDivider is not
        // called again.
        if ((dirtyFlags & 0x2L) != 0) {
                // Height and padding are looked up from recyclerList's resources, and the color
                // from its context, on every pass that reaches here.
                BindingAdapter.addDivider(this.recyclerList, this.recyclerList.getResources().getDimension(com.elrivan.bstage.browser.R.dimen.main_list_divider_height), this.recyclerList.getResources().getDimension(com.elrivan.bstage.browser.R.dimen.main_list_divider_padding), this.recyclerList.getContext().getColor(com.elrivan.bstage.browser.R.color.mode_border_weak_a));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs after the divider step. The text is set even when the title is hidden; for
            // example, showSectionTitle false still sets the title text, then makes the view GONE.
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
            this.titleText.setVisibility(itemShowSectionTitleViewVISIBLEViewGONE);
        }
    }

    // pending rebind flags
    public long mDirtyFlags;
}
