/*
 * Loads a banner row's thumbnail and sets the thumbnail's horizontal margin from the selected
 * flag. Bit 0x1 gates the selected read (mask 0x5), bit 0x2 gates the thumbnail read (mask 0x6),
 * and bit 0x4, which invalidateAll sets, lies in both masks. executeBindings takes a copy of the
 * flags and clears them under the lock, reads both inputs, and then writes the image before the
 * margin.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.R;

public class ActivityMainBannerRowBindingImpl extends ActivityMainBannerRowBinding  {

    public long mDirtyFlags = -1L;

    private ActivityMainBannerRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        // The thumbnail in slot 1 has no id entry and is found by its tag. The ad text is in slot
        // 2, and slot 0 is the root layout.
        super(bindingComponent, root, ((com.google.android.material.imageview.ShapeableImageView) bindings[1])
                , ((android.widget.TextView) bindings[2])
                );
        thumbnailView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    public ActivityMainBannerRowBindingImpl(View root) {
        // Three slots: the root, the thumbnail and the ad label.
        this(null, root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textAd, 2);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean valueToSet = false;
        java.lang.Boolean selected = this.selected;
        java.lang.String itemThumbnail = null;
        com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem item = this.item;
        // Example: if only bit 0x1 is set, 0x1 & 0x5 is nonzero but 0x1 & 0x6 is zero, so only the
        // margin is updated and the image is not reloaded.
        if ((dirtyFlags & 0x5L) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
            valueToSet = androidx.databinding.ViewDataBinding.safeUnbox(selected);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null item passes a null thumbnail to loadImage.
            if (item != null) {
                // read item.thumbnail
                itemThumbnail = item.getThumbnail();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.elrivan.bstage.browser.common.BindingAdapter.loadImage(this.thumbnailView, itemThumbnail);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The value is false when selected is null.
            com.elrivan.bstage.browser.common.BindingAdapter.setHorizontalMargin(this.thumbnailView, valueToSet);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 triggers both the image path and the margin path on the next pass.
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
