/*
 * Fills a search result row from searchViewItem. The title and description go into their
 * TextViews, the favicon path goes to BindingAdapter.loadFavicon, and the description view is
 * hidden unless it has text. All work happens in executeBindings, and only when bit 0x1 or 0x2 is
 * set; invalidateAll sets 0x2 and schedules the pass.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.browser.common.BindingAdapter;
import com.elrivan.bstage.browser.ui.search.model.SearchViewItem;
import com.google.android.material.imageview.ShapeableImageView;

public class ActivitySearchResultRowBindingImpl extends ActivitySearchResultRowBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // layoutImg is found by id only; nothing in executeBindings writes to it.
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutImg, 4);
    }
    /**
     * Bits 0x1 and 0x2 trigger a bind. The higher bits, 0x4 to 0x20, are only ever set in the
     * local copy inside executeBindings.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String searchViewItemTitle = null;
        String searchViewItemFaviconImgPath = null;
        SearchViewItem searchViewItem = this.searchViewItem;
        String searchViewItemDescription = null;
        boolean searchViewItemDescriptionJavaLangObjectNull = false;
        // stays true only while the description is non-null and not empty
        boolean hasDescription = true;
        int textDescVisibility = View.VISIBLE;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no item, all three strings stay null. The title and description are then
                // cleared and the description is hidden.
                if (searchViewItem != null) {
                    // read searchViewItem.title
                    searchViewItemTitle = searchViewItem.getTitle();
                    // read searchViewItem.faviconImgPath
                    searchViewItemFaviconImgPath = searchViewItem.getFaviconImgPath();
                    // read searchViewItem.description
                    searchViewItemDescription = searchViewItem.getDescription();
                }
            // The bit chosen here carries the null check forward: 0x8 for a non-null description,
            // 0x4 for null.
            searchViewItemDescriptionJavaLangObjectNull = (searchViewItemDescription) != (null);
            if (searchViewItemDescriptionJavaLangObjectNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // "abc" sets 0x8 and has length 3, so hasDescription stays true and textDesc is VISIBLE.
        // "" sets 0x8, but length 0 makes it false and GONE. null leaves 0x8 clear, so it is false
        // and GONE. Without 0x1 or 0x2, nothing below is applied.
        if ((dirtyFlags & 0x8L) == 0 || (searchViewItemDescription != null ? searchViewItemDescription.length() : 0) <= 0) {
            hasDescription = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (!searchViewItemDescriptionJavaLangObjectNull) {
                hasDescription = false;
            }
            if (hasDescription) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            if (!hasDescription) {
                    textDescVisibility = View.GONE;
            }
        }
        // The views are written only after every value is computed. The description text is still
        // set even when the view is GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapter.loadFavicon(this.imgFavicon, searchViewItemFaviconImgPath);
            TextViewBindingAdapter.setText(this.textDesc, searchViewItemDescription);
            this.textDesc.setVisibility(textDescVisibility);
            TextViewBindingAdapter.setText(this.textTitle, searchViewItemTitle);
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
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    /**
     * Receives views already located by the caller and passes them up unchanged. No rebind is
     * requested here.
     */
    public ActivitySearchResultRowBindingImpl(DataBindingComponent bindingComponent, View root,
            ShapeableImageView imgFavicon, ConstraintLayout layoutRoot, FrameLayout layoutImg, TextView textDesc,
            TextView textTitle) {
        super(bindingComponent, root, imgFavicon, layoutRoot, layoutImg, textDesc, textTitle);
    }
}
