/*
 * Holds final references to six views of a dialog layout: two Buttons, two ConstraintLayouts and
 * two TextViews, which a subclass passes in already looked up.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

public abstract class DialogCircleBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.Button cancelButton;
    public final android.widget.Button okButton;
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.TextView infoText;
    public final android.widget.TextView descText;

    public DialogCircleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, android.widget.Button cancelButton
, android.widget.Button okButton
, androidx.constraintlayout.widget.ConstraintLayout topLayout
, androidx.constraintlayout.widget.ConstraintLayout contentLayout
, android.widget.TextView infoText
, android.widget.TextView descText
) {
        // Passes 0 as the count of observable local fields to ViewDataBinding; the fields below
        // are then assigned in constructor-argument order.
        super(bindingComponent, root_, 0);

        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.topLayout = topLayout;
        this.contentLayout = contentLayout;
        this.infoText = infoText;
        this.descText = descText;
    }

    public static final int noBindingId = 0;


}
