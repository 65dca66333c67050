/*
 * Holds typed references to the eleven views of the private locker layout: an
 * AppCompatImageButton, a Button, three TextViews, a ConstraintLayout, a FrameLayout, a
 * LinearLayout, a progress indicator, a recycler view and a plain View. The constructor stores
 * each argument in the same-named final field and registers no observed fields with
 * ViewDataBinding.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

public abstract class FragmentPrivateLockerBinding extends androidx.databinding.ViewDataBinding  {

    public final androidx.appcompat.widget.AppCompatImageButton buttonBack;
    public final android.widget.Button buttonDown;
    public final android.widget.TextView textCancel;
    public final androidx.constraintlayout.widget.ConstraintLayout actionBar;
    public final android.widget.FrameLayout layoutTopRight;
    public final android.widget.LinearLayout llEmpty;
    /**
     * Typed as TextView rather than a button class, so only TextView methods are available through
     * this field.
     */
    public final android.widget.TextView buttonOther;
    public final android.widget.TextView textInfo;
    public final com.google.android.material.progressindicator.CircularProgressIndicator stickerProgressIndicator;
    public final com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView list;
    public final android.view.View viewActionBarLine;

    /**
     * Parameter order differs from field order. buttonOther, textCancel and textInfo are all
     * TextView, so swapping any two compiles and binds the wrong view.
     */
    public FragmentPrivateLockerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , androidx.appcompat.widget.AppCompatImageButton buttonBack
        , android.widget.Button buttonDown
        , android.widget.TextView buttonOther
        , androidx.constraintlayout.widget.ConstraintLayout actionBar
        , android.widget.FrameLayout layoutTopRight
        , com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView list
        , android.widget.LinearLayout llEmpty
        , com.google.android.material.progressindicator.CircularProgressIndicator stickerProgressIndicator
        , android.widget.TextView textCancel
        , android.widget.TextView textInfo
        , android.view.View viewActionBarLine
    ) {
        // A local field count of 0 registers no observable fields with ViewDataBinding.
        super(bindingComponent, root, 0);
        // Fields are filled by parameter name, so the order of these assignments does not affect
        // which view each field gets.
        this.buttonBack = buttonBack;
        this.buttonDown = buttonDown;
        this.textCancel = textCancel;
        this.actionBar = actionBar;
        this.layoutTopRight = layoutTopRight;
        this.list = list;
        this.llEmpty = llEmpty;
        this.stickerProgressIndicator = stickerProgressIndicator;
        this.buttonOther = buttonOther;
        this.textInfo = textInfo;
        this.viewActionBarLine = viewActionBarLine;
    }
}
