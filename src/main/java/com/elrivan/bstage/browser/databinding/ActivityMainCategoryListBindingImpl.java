/*
 * Binds a category section's title from mItem, both its text and whether it is VISIBLE or GONE.
 * The tab strip, pager and bottom line are referenced but never set here. invalidateAll() marks
 * the binding dirty under the object lock and requests a rebind. executeBindings() swaps the flags
 * out under that lock, derives the text and visibility from the item, and then applies both to
 * titleText.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.elrivan.bstage.browser.ui.widgets.SlidingTabLayout;
import com.elrivan.bstage.sdk.core.ui.model.MainViewItem;

public class ActivityMainCategoryListBindingImpl extends ActivityMainCategoryListBinding  {

    // view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Three views are registered here; executeBindings() writes none of them and sets only
        // titleText.
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.slidingTabLayout, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.viewpager, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.viewBottomLine, 4);
    }

    public ActivityMainCategoryListBindingImpl(DataBindingComponent component, View view,
            SlidingTabLayout slidingTabLayout, TextView titleText, View bottomLine, ViewPager2 viewPager) {
        super(component, view, slidingTabLayout, titleText, bottomLine, viewPager);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // After the lock is released, request the rebind that will consume bit 0x2.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll() and executeBindings() use to write
            // the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; mItem is read straight from the field instead.
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        // No fields are observed, so this never reports a change.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out in one locked step keeps a concurrent invalidateAll() bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        boolean itemShowSectionTitle = false;
        MainViewItem item = mItem;
        // Starts at 0, which equals View.VISIBLE, but it is used only under the 0x3 mask, where it
        // is assigned first.
        int itemShowSectionTitleViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the title null and showSectionTitle false, so the title
                // becomes GONE.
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
        if ((dirtyFlags & 0x3L) != 0) {
            // With showSectionTitle true the title shows its text as VISIBLE; with false it is
            // GONE, though its text is still set.
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
            this.titleText.setVisibility(itemShowSectionTitleViewVISIBLEViewGONE);
        }
    }

    // pending rebind flags
    public long mDirtyFlags;
}
