/*
 * Fills a recent-search row. When a rebind is pending, executeBindings reads the search text from
 * the current recentSearch and puts it in textSearch. invalidateAll sets a dirty bit and schedules
 * the pass, hasPendingBindings reports whether that bit is still set, and the pass clears it.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.sdk.core.database.entity.RecentSearch;

public class ActivitySearchRecentSearchRowBindingImpl extends ActivitySearchRecentSearchRowBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // buttonDelete has an id but no binding expression, so it is located by id and not by a
        // binding tag.
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonDelete, 2);
    }
    /**
     * executeBindings() acts when either bit of mask 0x3 is set. invalidateAll() sets 0x2 to force the first full bind.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reads the flags and zeroes them in one locked step, then updates the text outside the
        // lock. Bits set after the snapshot wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String recentSearchSearch = null;
        RecentSearch recentSearch = this.recentSearch;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no recentSearch assigned, recentSearchSearch stays null and textSearch gets
                // empty text. For example, after invalidateAll the flags are 0x2, 0x2 & 0x3 is 2,
                // and the old text is cleared.
                if (recentSearch != null) {
                    // read recentSearch.search
                    recentSearchSearch = recentSearch.getSearch();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textSearch, recentSearchSearch);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so recentSearch can only be set through its public field.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    public ActivitySearchRecentSearchRowBindingImpl(DataBindingComponent bindingComponent, View root,
            AppCompatImageButton buttonDelete, ConstraintLayout layoutRow, TextView textSearch) {
        super(bindingComponent, root, buttonDelete, layoutRow, textSearch);
    }
}
