/*
 * Base binding for one row of the banner list. It holds the thumbnail image, the title text and
 * the bottom line view. It also declares two variables: a MainItemViewItem that supplies the
 * thumbnail, and a selected flag that the implementation uses for the thumbnail's margin.
 */
package com.elrivan.bstage.browser.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBannerListRowBinding extends ViewDataBinding {
    // variables
    public com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem item;
    /**
     * This is a boxed Boolean, so it may be null. The implementation unboxes it with safeUnbox,
     * which turns null into false.
     */
    public java.lang.Boolean selected;
    // views
    public final com.google.android.material.imageview.ShapeableImageView thumbnailView;
    public final android.widget.TextView titleView;
    public final android.view.View bottomLineView;

    public ActivityMainBannerListRowBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root
                                           , com.google.android.material.imageview.ShapeableImageView thumbnailView
                                           , android.widget.TextView titleView
                                           , android.view.View bottomLineView
                                           ) {
        // Passing zero local fields means no observable fields are watched.
        super(bindingComponent, root, 0);
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
        this.bottomLineView = bottomLineView;
    }
}
