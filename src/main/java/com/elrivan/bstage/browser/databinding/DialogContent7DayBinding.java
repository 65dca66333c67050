/*
 * Holds final references to six views of a dialog layout: an OK button, a BmfCheckBox, two
 * ConstraintLayouts and two TextViews. They are assigned in constructor-argument order from what a
 * subclass passes in. The base ViewDataBinding gets 0 observable local fields, so state changes
 * are tracked only by the subclass's dirty flags.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

public abstract class DialogContent7DayBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.Button okButton;
    public final com.elrivan.bstage.browser.common.BmfCheckBox check;
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout checkLayout;
    public final android.widget.TextView infoText;
    public final android.widget.TextView descText;

    public DialogContent7DayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, android.widget.Button okButton
, com.elrivan.bstage.browser.common.BmfCheckBox check
, androidx.constraintlayout.widget.ConstraintLayout topLayout
, androidx.constraintlayout.widget.ConstraintLayout checkLayout
, android.widget.TextView infoText
, android.widget.TextView descText
) {
        super(bindingComponent, root_, 0);

        this.okButton = okButton;
        this.check = check;
        this.topLayout = topLayout;
        this.checkLayout = checkLayout;
        this.infoText = infoText;
        this.descText = descText;
    }

    public static final int noBindingId = 0;


}
