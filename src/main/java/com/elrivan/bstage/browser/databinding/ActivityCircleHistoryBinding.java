/*
 * Holds the two FrameLayouts of the circle-history screen, the root and a child container,
 * assigned once in the constructor; both share a type, so a caller that swaps the rootLayout and
 * fragment arguments still compiles but gets the two views reversed.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCircleHistoryBinding extends ViewDataBinding {

    public final FrameLayout fragment;

    public final FrameLayout rootLayout;

    public ActivityCircleHistoryBinding(DataBindingComponent bindingComponent, View root,
            FrameLayout rootLayout, FrameLayout fragment) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.fragment = fragment;
    }
}
