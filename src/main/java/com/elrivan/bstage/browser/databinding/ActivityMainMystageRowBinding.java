/*
 * Holds a row's thumbnail, icon, cover image, root layout and overlay frame, set once by the
 * constructor. It also holds three variables: a BookMarkViewItem, mIsSelected and mIsFavorite. The
 * views are final, while the variables are plain public fields with no change tracking shown here.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityMainMystageRowBinding extends ViewDataBinding {
    public final ShapeableImageView thumbnailView;
    public final ImageView iconView;
    public final ShapeableImageView coverView;
    public final ConstraintLayout layoutRoot;
    public final FrameLayout overlayLayout;

    /**
     * Public and mutable; assigning it marks nothing dirty in the shown code.
     */
    public BookMarkViewItem mBookmarkItem;
    /**
     * A boxed Boolean, so it can be null as well as true or false; any code that unboxes it must
     * handle null.
     */
    public Boolean mIsSelected;
    /**
     * Also a boxed Boolean, with the same null case as mIsSelected.
     */
    public Boolean mIsFavorite;

    public ActivityMainMystageRowBinding(DataBindingComponent component, View view,
            ShapeableImageView thumbnailView,
            ImageView iconView,
            ShapeableImageView coverView,
            ConstraintLayout layoutRoot,
            FrameLayout overlayLayout) {
        // 0 observable local fields, so none of the three variables is watched for changes.
        super(component, view, 0);
        this.thumbnailView = thumbnailView;
        this.iconView = iconView;
        this.coverView = coverView;
        this.layoutRoot = layoutRoot;
        this.overlayLayout = overlayLayout;
    }
}
