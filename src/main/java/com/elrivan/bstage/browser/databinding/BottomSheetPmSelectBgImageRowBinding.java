/*
 * Holds the views of one row in a background-image picker list, along with the background data
 * last given to the row. The constructor passes 0 observed local fields to ViewDataBinding.
 * Subclasses implement setBackgroundData to store the data and schedule a rebind.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.network.data.OfflineRoomBackgroundResponseData;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class BottomSheetPmSelectBgImageRowBinding extends ViewDataBinding {
    public final LinearLayout albumLayout;
    public final ShapeableImageView backgroundImage;
    /**
     * This field is neither final nor set by the constructor. setBackgroundData writes it and
     * executeBindings reads it; when it is null, the row shows no image URL, no selection and no
     * album badge.
     */
    public OfflineRoomBackgroundResponseData mBackgroundData;
    public final ConstraintLayout rowLayout;
    public final TextView textAlbum;

    public BottomSheetPmSelectBgImageRowBinding(DataBindingComponent dataBindingComponent, View view, ShapeableImageView backgroundImage, LinearLayout albumLayout, ConstraintLayout rowLayout, TextView textAlbum) {
        super(dataBindingComponent, view, 0);
        this.backgroundImage = backgroundImage;
        this.albumLayout = albumLayout;
        this.rowLayout = rowLayout;
        this.textAlbum = textAlbum;
    }

    /** The row's background (image, selection, album badge); the next binding pass shows it. */
    public abstract void setBackgroundData(OfflineRoomBackgroundResponseData backgroundData);
}
