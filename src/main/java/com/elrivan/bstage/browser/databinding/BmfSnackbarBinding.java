/*
 * Abstract binding for a one-text snackbar layout; it stores its description TextView once, at
 * construction.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BmfSnackbarBinding extends ViewDataBinding {
    public final TextView textDesc;

    public static final int DEFAULT_FLAGS;
    static{
        // Assigned in a static block, so DEFAULT_FLAGS is not a compile-time constant and is read
        // at run time.
        DEFAULT_FLAGS = 0;
    }
    public BmfSnackbarBinding(DataBindingComponent bindingComponent, View root, TextView textDesc) {
        super(bindingComponent, root, 0);
        this.textDesc = textDesc;
    }

}
