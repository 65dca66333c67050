/*
 * Holds five views of the guide dialog as public final fields, which a subclass fills once through
 * the constructor. It declares no binding variables and tells ViewDataBinding that it observes
 * zero fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPmGuideBinding extends ViewDataBinding {

    /**
     * Set to 0 by the static block below, and read nowhere in this class.
     */
    public static final int DEFAULT_VALUE;

    public final Button buttonOk;

    public final ConstraintLayout layoutGuide;

    public final ConstraintLayout layoutTopInfo;

    public final TextView textMessage;

    public final View viewBackground;

    static {
        DEFAULT_VALUE = 0;
    }

    public DialogPmGuideBinding(DataBindingComponent _bindingComponent, View _root
        , Button buttonOk, ConstraintLayout layoutGuide, ConstraintLayout layoutTopInfo, TextView textMessage
        , View viewBackground) {
        // The 0 is the count of locally observed fields, so the base class tracks none.
        super(_bindingComponent, _root, 0);
        this.buttonOk = buttonOk;
        this.layoutGuide = layoutGuide;
        this.layoutTopInfo = layoutTopInfo;
        this.textMessage = textMessage;
        this.viewBackground = viewBackground;
    }
}
