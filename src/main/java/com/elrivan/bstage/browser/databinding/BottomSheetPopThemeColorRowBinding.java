/*
 * Holds the views of one color choice row, a color swatch, a check image and the row container, in
 * public final fields. The constructor passes 0 observed local fields to ViewDataBinding.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BottomSheetPopThemeColorRowBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView checkImage;
    public final ShapeableImageView colorImage;
    public final FrameLayout rowContainer;

    static {
        // DEFAULT_VALUE is fixed at 0 once, when the class loads.
        DEFAULT_VALUE = 0;
    }

    public BottomSheetPopThemeColorRowBinding(DataBindingComponent dataBindingComponent, View view, ImageView checkImage, ShapeableImageView colorImage, FrameLayout rowContainer) {
        super(dataBindingComponent, view, 0);
        this.checkImage = checkImage;
        this.colorImage = colorImage;
        this.rowContainer = rowContainer;
    }
}
