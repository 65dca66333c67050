/*
 * Holds typed references to the twelve views of the image preview layout so callers reach them
 * directly. The constructor stores each argument in the same-named final field and registers no
 * observed fields with ViewDataBinding.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

public abstract class FragmentImagePreviewBinding extends androidx.databinding.ViewDataBinding  {

    /**
     * Zero, the same count passed literally as the superclass's third constructor argument.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;
    public final android.widget.FrameLayout frameBack;
    public final android.widget.FrameLayout frameDown;
    public final com.elrivan.bstage.sdk.core.common.view.TouchImageView touchImage;
    public final com.google.android.material.imageview.ShapeableImageView profileImage;
    public final android.widget.TextView textName;
    public final android.widget.TextView textTime;
    public final com.elrivan.bstage.browser.common.BmfCheckRadio checkRadio;
    public final android.widget.FrameLayout frameSnack;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutTop;
    public final android.widget.FrameLayout frameDownload;
    public final android.view.View viewClick;

    /**
     * Parameter order differs from field order: frameDown, frameBack and frameDownload are all
     * FrameLayout, and layoutTop and layoutContent are both ConstraintLayout, so swapped arguments
     * still compile and bind the wrong view.
     */
    public FragmentImagePreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , android.widget.FrameLayout frameDown
        , com.elrivan.bstage.browser.common.BmfCheckRadio checkRadio
        , android.widget.FrameLayout frameSnack
        , androidx.constraintlayout.widget.ConstraintLayout layoutTop
        , androidx.constraintlayout.widget.ConstraintLayout layoutContent
        , android.widget.FrameLayout frameBack
        , android.widget.FrameLayout frameDownload
        , com.elrivan.bstage.sdk.core.common.view.TouchImageView touchImage
        , com.google.android.material.imageview.ShapeableImageView profileImage
        , android.widget.TextView textName
        , android.widget.TextView textTime
        , android.view.View viewClick
    ) {
        // No observable fields are tracked, so the superclass gets a local field count of 0.
        super(bindingComponent, root, 0);
        // Assignment is by name, so the field order here does not need to match the parameter
        // list.
        this.layoutContent = layoutContent;
        this.frameBack = frameBack;
        this.frameDown = frameDown;
        this.touchImage = touchImage;
        this.profileImage = profileImage;
        this.textName = textName;
        this.textTime = textTime;
        this.checkRadio = checkRadio;
        this.frameSnack = frameSnack;
        this.layoutTop = layoutTop;
        this.frameDownload = frameDownload;
        this.viewClick = viewClick;
    }
}
