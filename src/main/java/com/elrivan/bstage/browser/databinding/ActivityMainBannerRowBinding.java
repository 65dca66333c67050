/*
 * Base binding for one banner row. It stores the thumbnail image and the ad label text, plus the
 * MainItemViewItem and selected variables. The implementation reads those variables for the
 * thumbnail's image and horizontal margin.
 */
package com.elrivan.bstage.browser.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBannerRowBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    // variables
    public com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem item;
    /**
     * This is a boxed Boolean that may be null, and the implementation maps null to false through
     * safeUnbox.
     */
    public java.lang.Boolean selected;
    // views
    public final com.google.android.material.imageview.ShapeableImageView thumbnailView;
    public final android.widget.TextView adTextView;

    public ActivityMainBannerRowBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root
                                       , com.google.android.material.imageview.ShapeableImageView thumbnailView
                                       , android.widget.TextView adTextView
                                       ) {
        // Passing zero local fields means no observable fields are watched.
        super(bindingComponent, root, 0);
        this.thumbnailView = thumbnailView;
        this.adTextView = adTextView;
    }
}
