/*
 * Holds the views of a sheet that hosts a fragment inside nested layouts: a coordinator, parent
 * and inner constraint layouts, a linear content layout, a handle icon and a frame container. It
 * has no data variable.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetMultiBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout fragmentContainer;
    public final ConstraintLayout layoutInner;
    public final LinearLayout layoutContent;
    public final ConstraintLayout layoutParent;
    public final ImageView iconHandle;

    /**
     * The parameter order starts with layoutParent and ends with layoutContent, unlike the fields.
     * layoutParent and layoutInner share a type, so swapping them still compiles.
     */
    public BottomSheetMultiBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout layoutParent, ConstraintLayout layoutInner, FrameLayout fragmentContainer, ImageView iconHandle, CoordinatorLayout coordinatorLayout, LinearLayout layoutContent) {
        super(bindingComponent, view, 0);
        this.layoutParent = layoutParent;
        this.layoutInner = layoutInner;
        this.fragmentContainer = fragmentContainer;
        this.iconHandle = iconHandle;
        this.coordinatorLayout = coordinatorLayout;
        this.layoutContent = layoutContent;
    }
}
