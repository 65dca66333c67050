/*
 * Holds one selectable row's text view and root ConstraintLayout as final fields. Unlike the other
 * holders here, its constructor takes the binding component last.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSelectRowBinding extends ViewDataBinding {

    public final TextView textView;

    public final ConstraintLayout layoutRoot;

    /**
     * The component comes after the views and is passed on to ViewDataBinding with zero observed
     * fields.
     */
    public DialogSelectRowBinding(View _root
        , TextView textView, ConstraintLayout layoutRoot, DataBindingComponent _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
        this.layoutRoot = layoutRoot;
    }
}
