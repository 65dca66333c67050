/*
 * Holds the two views of a notification row, a message container and its text, and tells the base
 * class to expect two observable local fields; it has no bound inputs and no getters.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCirclePrivateNotiRowBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutMessage;
    public final android.widget.TextView textMsg;

    public FragmentCirclePrivateNotiRowBinding(View root, TextView textMsg, ConstraintLayout layoutMessage,
            DataBindingComponent bindingComponent) {
        // The two slots match local ids 0 and 1, which the subclass's onFieldChange handles.
        super(bindingComponent, root, 2);
        this.layoutMessage = layoutMessage;
        this.textMsg = textMsg;
    }
}
