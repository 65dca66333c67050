/*
 * Holds the single root ConstraintLayout of a dialog layout in a public final field. The
 * constructor passes 0 observed local fields to ViewDataBinding.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCircleAskMinuteBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public DialogCircleAskMinuteBinding(DataBindingComponent dataBindingComponent, View view, ConstraintLayout rootLayout) {
        super(dataBindingComponent, view, 0);
        this.rootLayout = rootLayout;
    }
}
