/*
 * Holds typed references to the thirteen views of the circle top bar so callers can reach them
 * without lookups by id. The constructor stores each argument in the field of the same name and
 * tells ViewDataBinding there are no observed fields. The fields are final, so the references are
 * fixed once the object is constructed.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

public abstract class FragmentCircleTopBinding extends androidx.databinding.ViewDataBinding  {

    /**
     * Zero observed fields, matching the literal count passed to the superclass constructor below.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Set once in the constructor and not checked for null, so a null argument leaves a null
     * field.
     */
    public final androidx.appcompat.widget.AppCompatImageButton buttonBack;
    public final androidx.appcompat.widget.AppCompatImageButton buttonOther;
    public final android.widget.ImageView iconModeChat;
    public final android.widget.ImageView iconModeVideo;
    public final android.widget.ImageView iconArrow;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutTopInfo;
    public final android.widget.FrameLayout layoutTopRight;
    public final android.widget.TextView textTitle;
    public final android.widget.TextView textInfo;
    public final android.widget.ProgressBar translateProgress;
    public final android.view.View viewModeSelected;
    public final android.view.View viewBottomLine;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutModeChange;

    /**
     * Parameter order differs from field order. layoutTopInfo follows layoutModeChange here but is
     * declared last, so callers must follow this list, not the fields.
     */
    public FragmentCircleTopBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , androidx.appcompat.widget.AppCompatImageButton buttonBack
        , androidx.appcompat.widget.AppCompatImageButton buttonOther
        , android.widget.ImageView iconModeChat
        , android.widget.ImageView iconModeVideo
        , android.widget.ImageView iconArrow
        , androidx.constraintlayout.widget.ConstraintLayout layoutModeChange
        , androidx.constraintlayout.widget.ConstraintLayout layoutTopInfo
        , android.widget.FrameLayout layoutTopRight
        , android.widget.TextView textTitle
        , android.widget.TextView textInfo
        , android.widget.ProgressBar translateProgress
        , android.view.View viewModeSelected
        , android.view.View viewBottomLine
    ) {
        // The third argument is the local field count; 0 agrees with LOCAL_FIELD_COUNT, so no
        // observable fields are registered.
        super(bindingComponent, root, 0);
        // Each assignment copies the argument of the same name, so fields are matched by name even
        // though the parameter list orders them differently.
        this.buttonBack = buttonBack;
        this.buttonOther = buttonOther;
        this.iconModeChat = iconModeChat;
        this.iconModeVideo = iconModeVideo;
        this.iconArrow = iconArrow;
        this.layoutTopInfo = layoutTopInfo;
        this.layoutTopRight = layoutTopRight;
        this.textTitle = textTitle;
        this.textInfo = textInfo;
        this.translateProgress = translateProgress;
        this.viewModeSelected = viewModeSelected;
        this.viewBottomLine = viewBottomLine;
        this.layoutModeChange = layoutModeChange;
    }
}
