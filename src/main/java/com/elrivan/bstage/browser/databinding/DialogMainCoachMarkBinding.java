/*
 * Holds a final reference to the root ConstraintLayout only, supplied by a subclass, and declares
 * 0 observable local fields to ViewDataBinding.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

public abstract class DialogMainCoachMarkBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogMainCoachMarkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, androidx.constraintlayout.widget.ConstraintLayout rootLayout
) {
        super(bindingComponent, root_, 0);

        this.rootLayout = rootLayout;
    }


}
