/*
 * Base class for the live-more bottom sheet binding. It holds only the root CoordinatorLayout as
 * layoutBottom and passes 0 observed fields to the base class.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetCircleLiveMoreBinding extends ViewDataBinding {

    public final CoordinatorLayout layoutBottom;

    public BottomSheetCircleLiveMoreBinding(DataBindingComponent component, View view
        , CoordinatorLayout layoutBottom
        ) {
        super(component, view, 0);
        this.layoutBottom = layoutBottom;
    }
}
