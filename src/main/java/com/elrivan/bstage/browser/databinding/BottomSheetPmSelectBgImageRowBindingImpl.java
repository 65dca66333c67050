/*
 * Applies one background row's data to its views. The image URL goes to the image loader, the
 * selected flag picks a checked or a border foreground drawable, and the album flag shows or hides
 * the album badge. setBackgroundData stores the data, sets bit 1 and asks for a rebind;
 * executeBindings then pushes all three values to the views together, so none of them can lag
 * behind the others.
 */
package com.elrivan.bstage.browser.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.common.BindingAdapter;
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomBackgroundResponseData;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * executeBindings() binds only when bit 1 or 2 (mask 3) is pending. invalidateAll() sets 2, so the next executeBindings() always rebinds
 * the image, the badge and the frame.
 */
public class BottomSheetPmSelectBgImageRowBindingImpl extends BottomSheetPmSelectBgImageRowBinding {
    /**
     * Maps layout view ids to integer indexes and is filled once when the class loads; only
     * textAlbum has an entry.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * setBackgroundData sets bit 1 and invalidateAll writes 2. Every read and write of this field
     * happens under this object's lock.
     */
    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.textAlbum, 3);
    }

    public BottomSheetPmSelectBgImageRowBindingImpl(DataBindingComponent dataBindingComponent, View view, ShapeableImageView backgroundImage, LinearLayout albumLayout, ConstraintLayout rowLayout, TextView textAlbum) {
        super(dataBindingComponent, view, backgroundImage, albumLayout, rowLayout, textAlbum);
    }

    // Binds the background image, the album badge visibility and the selection frame.
    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // The bits are read and cleared together under the lock. A bit set by another thread
            // while executeBindings() runs stays set for the next pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable drawable = null;
        boolean selected = false;
        // 0 is View.VISIBLE and the 8 below is View.GONE. The badge starts as shown and is hidden
        // only when the album flag is false.
        int albumVisibility = 0;
        String imageUrl = null;
        OfflineRoomBackgroundResponseData backgroundData = this.mBackgroundData;
        if ((dirty & 3) != 0) {
            boolean album;
            // With null data every value keeps its default: loadImage gets a null URL, the border
            // drawable is chosen and the badge is hidden.
            if (backgroundData != null) {
                imageUrl = backgroundData.getBackgroundImage();
                selected = backgroundData.isSelected();
                album = backgroundData.isAlbum();
            } else {
                album = false;
            }
            if ((dirty & 3) != 0) {
                dirty |= selected ? 8 : 4;
            }
            if ((3 & dirty) != 0) {
                dirty |= album ? 32 : 16;
            }
            // Example: selected true picks pm_select_bg_image_checked, and false picks
            // pm_select_bg_image_border.
            drawable = AppCompatResources.getDrawable(this.backgroundImage.getContext(), selected ? R.drawable.pm_select_bg_image_checked : R.drawable.pm_select_bg_image_border);
            if (!album) {
                albumVisibility = 8;
            }
        }
        if ((dirty & 3) != 0) {
            BindingAdapter.loadImage(this.backgroundImage, imageUrl);
            this.albumLayout.setVisibility(albumVisibility);
            // View.setForeground exists only from API 23. On older builds the frame drawable is
            // still looked up but not applied, while the image and the badge still update.
            if (getBuildSdkInt() >= 23) {
                this.backgroundImage.setForeground(drawable);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setBackgroundData(OfflineRoomBackgroundResponseData backgroundData) {
        // The data is stored before bit 1 is set and before the rebind is requested, so the pass
        // that follows reads the new value.
        this.mBackgroundData = backgroundData;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the row's data reaches this binding only through
        // setBackgroundData.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never requests a rebind here.
        return false;
    }
}
