package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a frame container for a fragment inside a coordinator layout. Nothing is bound into either
 * view.
 */
public abstract class BottomSheetFullBinding extends ViewDataBinding {
    public static final int defaultValue = 0;
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout fragmentContainer;

    public BottomSheetFullBinding(DataBindingComponent bindingComponent, View view, FrameLayout fragmentContainer, CoordinatorLayout coordinatorLayout) {
        super(bindingComponent, view, 0);
        this.fragmentContainer = fragmentContainer;
        this.coordinatorLayout = coordinatorLayout;
    }
}
