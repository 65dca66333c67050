/*
 * Binds the banner section's title text and visibility from a MainViewItem. The constructor passes
 * the mapped views to the base class and calls invalidateAll, which sets bit 0x2 and requests a
 * rebind. On that pass, executeBindings takes a copy of the flags and clears them under the lock.
 * If bit 0x1 or bit 0x2 is set, it reads item's title and showSectionTitle and writes both to
 * titleView.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.R;

public class ActivityMainBannerBindingImpl extends ActivityMainBannerBinding  {

    public long mDirtyFlags = -1L;

    private ActivityMainBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // The title sits in slot 1, which has no id entry below, so mapBindings finds it by its
        // binding tag. The pager is in slot 2, the dots in slot 3 and the bottom line in slot 4.
        super(bindingComponent, root, ((com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPagerIndicator) bindings[3])
                , ((android.widget.TextView) bindings[1]), ((android.view.View) bindings[4])
                , ((com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPager) bindings[2]));
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        titleView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    public ActivityMainBannerBindingImpl(View root) {
        this(null, root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpagerBanner, 2);
        sViewsWithIds.put(R.id.layoutDots, 3);
        sViewsWithIds.put(R.id.viewBottomLine, 4);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then clearing under the lock means that a change made during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int valueToSet = 0;
        java.lang.String itemTitle = null;
        com.elrivan.bstage.sdk.core.ui.model.MainViewItem item = this.item;
        boolean showSectionTitle = false;

        // The mask 0x3 covers bits 0x1 and 0x2. After invalidateAll the flags are 0x2, and 0x2 &
        // 0x3 = 0x2, which is nonzero, so the title is computed on the first pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item the title stays null and showSectionTitle stays false, so the view
            // is cleared and set to GONE.
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.showSectionTitle
                showSectionTitle = item.getShowSectionTitle();
            }
            // Bits 0x8 and 0x4 record which branch was taken. They go only into the local copy and
            // are not read again in this method.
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
        // All reads finish before any view is written. Example: showSectionTitle true gives
        // VISIBLE, and false gives GONE, so a hidden title also gives up its space.
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter compares the new text with the current text and skips the write when
            // they are equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            this.titleView.setVisibility(valueToSet);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set, which lies inside the 0x3 mask that executeBindings checks.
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
