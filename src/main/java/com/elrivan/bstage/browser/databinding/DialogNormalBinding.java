/*
 * Holds final references to eight views of a dialog layout: two Buttons, two ConstraintLayouts,
 * two TextViews and two plain Views. They are assigned in constructor-argument order from views a
 * subclass has already found. divider1 and divider2 are typed only as View, so callers get no
 * widget-specific methods on them. The base ViewDataBinding is given 0 observable local fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

public abstract class DialogNormalBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.Button cancelButton;
    public final android.widget.Button okButton;
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.TextView infoText;
    public final android.widget.TextView descText;
    public final android.view.View divider1;
    public final android.view.View divider2;

    public DialogNormalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, android.widget.Button cancelButton
, android.widget.Button okButton
, androidx.constraintlayout.widget.ConstraintLayout topLayout
, androidx.constraintlayout.widget.ConstraintLayout contentLayout
, android.widget.TextView infoText
, android.widget.TextView descText
, android.view.View divider1
, android.view.View divider2
) {
        super(bindingComponent, root_, 0);

        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.topLayout = topLayout;
        this.contentLayout = contentLayout;
        this.infoText = infoText;
        this.descText = descText;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    public static final int noBindingId = 0;


}
