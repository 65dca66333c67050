/*
 * Declares the views of a card row as public final fields, plus the MainItemViewItem whose title,
 * description and thumbnail fill them. This abstract class only keeps the references its
 * constructor receives; ActivityMainCardRowBindingImpl reads the item and writes the views.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityMainCardRowBinding extends ViewDataBinding {
    public final ShapeableImageView thumbnailView;
    public final ConstraintLayout layoutRoot;
    public final LinearLayout layoutTexts;
    public final TextView descText;
    public final TextView titleText;

    /**
     * Assigning this sets no dirty flag in the shown code, so the views pick up a new item only on
     * the first executeBindings() after invalidateAll().
     */
    public MainItemViewItem mItem;

    public ActivityMainCardRowBinding(DataBindingComponent component, View view,
            ShapeableImageView thumbnailView,
            ConstraintLayout layoutRoot,
            LinearLayout layoutTexts,
            TextView descText,
            TextView titleText) {
        // The 0 is the observable local field count given to ViewDataBinding, so no field is
        // watched.
        super(component, view, 0);
        this.thumbnailView = thumbnailView;
        this.layoutRoot = layoutRoot;
        this.layoutTexts = layoutTexts;
        this.descText = descText;
        this.titleText = titleText;
    }
}
