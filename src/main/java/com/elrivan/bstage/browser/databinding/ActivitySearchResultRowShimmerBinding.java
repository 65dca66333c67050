/*
 * Holds the root ConstraintLayout of a shimmer placeholder row. The binding declares no variables
 * and passes 0 observed local fields to ViewDataBinding.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySearchResultRowShimmerBinding extends ViewDataBinding {

    public final ConstraintLayout layoutRoot;

    public ActivitySearchResultRowShimmerBinding(DataBindingComponent bindingComponent, View root,
        ConstraintLayout layoutRoot
    ) {
        super(bindingComponent, root, 0);
        this.layoutRoot = layoutRoot;
    }
}
