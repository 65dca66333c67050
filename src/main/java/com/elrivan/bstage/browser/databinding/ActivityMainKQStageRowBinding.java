/*
 * Holds a stage row's thumbnail, root layout, title and a spacer view, all handed in by the
 * constructor. Unlike the other row bindings here, it declares no item field, so its Impl has no
 * data to read.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityMainKQStageRowBinding extends ViewDataBinding {
    public final ShapeableImageView thumbnailView;
    public final ConstraintLayout layoutRoot;
    public final TextView titleText;
    public final View viewSpace;

    public ActivityMainKQStageRowBinding(DataBindingComponent component, View view,
            ShapeableImageView thumbnailView,
            ConstraintLayout layoutRoot,
            TextView titleText,
            View viewSpace) {
        // 0 observable local fields are registered.
        super(component, view, 0);
        this.thumbnailView = thumbnailView;
        this.layoutRoot = layoutRoot;
        this.titleText = titleText;
        this.viewSpace = viewSpace;
    }
}
