/*
 * Holds the dimmed progress dialog's root ConstraintLayout as its only view field. A subclass
 * supplies it, and no fields are observed.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogProgressDimBinding extends ViewDataBinding {

    public final ConstraintLayout layoutRoot;

    public DialogProgressDimBinding(DataBindingComponent _bindingComponent, View _root
        , ConstraintLayout layoutRoot) {
        super(_bindingComponent, _root, 0);
        this.layoutRoot = layoutRoot;
    }
}
