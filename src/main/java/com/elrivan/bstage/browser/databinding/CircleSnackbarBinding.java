/*
 * Holds two text views, a cancel button and a description, in public final fields. The constructor
 * passes 0 observed local fields to ViewDataBinding.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CircleSnackbarBinding extends ViewDataBinding {
    public final TextView cancelButton;
    public final TextView descText;

    /**
     * Both parameters are TextViews, so swapping them compiles but wires the wrong views.
     */
    public CircleSnackbarBinding(DataBindingComponent dataBindingComponent, View view, TextView cancelButton, TextView descText) {
        super(dataBindingComponent, view, 0);
        this.cancelButton = cancelButton;
        this.descText = descText;
    }
}
