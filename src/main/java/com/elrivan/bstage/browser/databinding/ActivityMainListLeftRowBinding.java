/*
 * Holds a list row's thumbnail, root layout, description and title, plus the MainItemViewItem that
 * fills them. The constructor stores the given views; the Impl reads the item's title, desc and
 * thumbnail on each rebind that has the right flags.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityMainListLeftRowBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ShapeableImageView thumbnailView;
    public final ConstraintLayout layoutRoot;
    public final TextView descText;
    public final TextView titleText;

    /**
     * Assigning it sets no dirty flag in the shown code; the views pick it up on the next
     * executeBindings() that follows invalidateAll().
     */
    public MainItemViewItem mItem;

    static {
        // Zero because no observable fields are tracked. The Impl's onFieldChange() likewise always returns
        // false.
        LOCAL_FIELD_COUNT = 0;
    }

    public ActivityMainListLeftRowBinding(DataBindingComponent component, View view,
            ShapeableImageView thumbnailView,
            ConstraintLayout layoutRoot,
            TextView descText,
            TextView titleText) {
        // Passes 0 to super, matching LOCAL_FIELD_COUNT.
        super(component, view, 0);
        this.thumbnailView = thumbnailView;
        this.layoutRoot = layoutRoot;
        this.descText = descText;
        this.titleText = titleText;
    }
}
