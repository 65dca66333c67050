/*
 * Base binding for one bookmark row. It holds the thumbnail image, the row's root constraint
 * layout and the title text, which the subclass passes in. It declares no variables.
 */
package com.elrivan.bstage.browser.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBookmarkRowBinding extends ViewDataBinding {
    // views
    public final com.google.android.material.imageview.ShapeableImageView thumbnailView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView titleView;

    public ActivityMainBookmarkRowBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root
                                         , com.google.android.material.imageview.ShapeableImageView thumbnailView
                                         , androidx.constraintlayout.widget.ConstraintLayout rootLayout
                                         , android.widget.TextView titleView
                                         ) {
        // Passing zero local fields means no observable fields are watched.
        super(bindingComponent, root, 0);
        this.thumbnailView = thumbnailView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }
}
