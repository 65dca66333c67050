/*
 * Binds a full-height sheet layout made of a coordinator and a frame that hosts a fragment, and
 * offers a static inflate helper for it.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.elrivan.bstage.browser.R;

public abstract class BottomSheetFullBinding extends ViewDataBinding {
    public static final int defaultValue = 0;
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout fragmentContainer;

    /**
     * fragmentContainer comes before coordinatorLayout here, the reverse of the field order.
     */
    public BottomSheetFullBinding(DataBindingComponent bindingComponent, View view, FrameLayout fragmentContainer, CoordinatorLayout coordinatorLayout) {
        super(bindingComponent, view, 0);
        this.fragmentContainer = fragmentContainer;
        this.coordinatorLayout = coordinatorLayout;
    }

    public static BottomSheetFullBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates bottom_sheet_full and returns its binding. When attachToRoot is
        // true and root is given, the new view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_full, root, attachToRoot);
    }
}
