/*
 * Holds eight views of the two-step pop-up guide as public final fields, assigned once in the
 * constructor in parameter order. Each view is supplied by a subclass. The class adds no state,
 * variables or methods beyond ViewDataBinding, and it observes zero fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPopGuideBinding extends ViewDataBinding {

    /**
     * Fixed at 0 by the static block below.
     */
    public static final int DEFAULT_VALUE;

    public final Button buttonBottomPlus;

    public final Button buttonOk2;

    public final ImageView iconModeChat;

    public final ImageView iconModeVideo;

    public final ConstraintLayout layoutModeChange;

    public final ConstraintLayout layoutGuide1;

    public final ConstraintLayout layoutGuide2;

    public final View viewModeSelected;

    static {
        DEFAULT_VALUE = 0;
    }

    public DialogPopGuideBinding(DataBindingComponent _bindingComponent, View _root
        , Button buttonBottomPlus, Button buttonOk2, ImageView iconModeChat, ImageView iconModeVideo
        , ConstraintLayout layoutModeChange, ConstraintLayout layoutGuide1, ConstraintLayout layoutGuide2
        , View viewModeSelected) {
        // Every field is final, so each one is assigned exactly once here. A null passed in stays
        // null for the binding's whole life.
        super(_bindingComponent, _root, 0);
        this.buttonBottomPlus = buttonBottomPlus;
        this.buttonOk2 = buttonOk2;
        this.iconModeChat = iconModeChat;
        this.iconModeVideo = iconModeVideo;
        this.layoutModeChange = layoutModeChange;
        this.layoutGuide1 = layoutGuide1;
        this.layoutGuide2 = layoutGuide2;
        this.viewModeSelected = viewModeSelected;
    }
}
