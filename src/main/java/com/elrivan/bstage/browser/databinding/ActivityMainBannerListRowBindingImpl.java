/*
 * Loads a banner-list row's thumbnail and sets the thumbnail's horizontal margin from the selected
 * flag. The masks split the flags into two paths. Bit 0x1 drives the selected path (mask 0x5), bit
 * 0x2 drives the item path (mask 0x6), and bit 0x4 from invalidateAll lies in both masks.
 * executeBindings reads both inputs first, then loads the image and then sets the margin.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.R;

public class ActivityMainBannerListRowBindingImpl extends ActivityMainBannerListRowBinding  {

    public long mDirtyFlags = -1L;

    private ActivityMainBannerListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                                 Object[] bindings) {
        // The thumbnail sits in slot 1, which has no id entry, so mapBindings finds it by its tag.
        // The title is in slot 2 and the bottom line in slot 3.
        super(bindingComponent, root, ((com.google.android.material.imageview.ShapeableImageView) bindings[1])
                , ((android.widget.TextView) bindings[2]), ((android.view.View) bindings[3])
                );
        thumbnailView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    public ActivityMainBannerListRowBindingImpl(View root) {
        this(null, root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.viewBottomLine, 3);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean valueToSet = false;
        // The fields are copied to locals once, so both paths see the same values for the whole
        // pass.
        java.lang.Boolean selected = this.selected;
        java.lang.String itemThumbnail = null;
        com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem item = this.item;
        // The mask 0x5 equals 0x1 | 0x4. Example: after invalidateAll the flags are 0x4, so 0x4 &
        // 0x5 is nonzero and selected is read, and 0x4 & 0x6 is also nonzero, so the thumbnail is
        // read as well.
        if ((dirtyFlags & 0x5L) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
            valueToSet = androidx.databinding.ViewDataBinding.safeUnbox(selected);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null item leaves itemThumbnail null, and that null is still passed to loadImage.
            if (item != null) {
                // read item.thumbnail
                itemThumbnail = item.getThumbnail();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs under the same mask as the read above, so the image is reloaded only when the
            // item path is dirty.
            com.elrivan.bstage.browser.common.BindingAdapter.loadImage(this.thumbnailView, itemThumbnail);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null selected value arrives here as false because safeUnbox converted it.
            com.elrivan.bstage.browser.common.BindingAdapter.setHorizontalMargin(this.thumbnailView, valueToSet);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies in both 0x5 and 0x6, so one invalidateAll refreshes both the image and
            // the margin.
            mDirtyFlags = 0x4L;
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
