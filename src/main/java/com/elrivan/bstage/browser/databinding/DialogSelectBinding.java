/*
 * Holds the select dialog's top ConstraintLayout as its only view field. A subclass supplies it,
 * and no fields are observed.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSelectBinding extends ViewDataBinding {

    public final ConstraintLayout layoutTop;

    public DialogSelectBinding(DataBindingComponent _bindingComponent, View _root
        , ConstraintLayout layoutTop) {
        super(_bindingComponent, _root, 0);
        this.layoutTop = layoutTop;
    }
}
