/*
 * Abstract snackbar binding that keeps final references to the layout's button, description text
 * and start view, all set once in the constructor.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BmfNewSnackbarBinding extends ViewDataBinding {
    public final Button btnText;
    public final TextView textDesc;
    public final View viewStart;
    public BmfNewSnackbarBinding(DataBindingComponent bindingComponent, View root, Button btnText, ImageView ivIcon, TextView textDesc, View viewStart) {
        // The 0 tells the ViewDataBinding base there are no observable local fields to watch.
        super(bindingComponent, root, 0);
        this.btnText = btnText;
        this.textDesc = textDesc;
        this.viewStart = viewStart;
    }

}
