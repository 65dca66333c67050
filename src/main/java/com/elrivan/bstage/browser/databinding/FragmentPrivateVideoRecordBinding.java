/*
 * Holds the private video record screen's views, including the SurfaceView and the record, rotate
 * and lock controls, as final fields. A concrete subclass resolves them. The constructor calls
 * ViewDataBinding with bindingComponent and root, then stores each view once.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the private video record screen.
 */
public abstract class FragmentPrivateVideoRecordBinding extends ViewDataBinding {
    public final FrameLayout recordButton;
    public final ImageView rotateButton;
    public final ConstraintLayout clBottom;
    public final ImageView recordIcon;
    public final ImageView ivLock;
    public final SurfaceView surfaceView;
    public final TextView tvRecordTime;
    public final FrameLayout vBlack;

    /**
     * recordButton and vBlack are FrameLayout, and rotateButton, recordIcon and ivLock are
     * ImageView. The subclass must keep this order, because same-typed swaps compile silently.
     */
    public FragmentPrivateVideoRecordBinding(DataBindingComponent bindingComponent, View root
            , FrameLayout recordButton
            , ImageView rotateButton
            , ConstraintLayout clBottom
            , ImageView recordIcon
            , ImageView ivLock
            , SurfaceView surfaceView
            , TextView tvRecordTime
            , FrameLayout vBlack) {
        // No observable local fields are declared.
        super(bindingComponent, root, 0);
        this.recordButton = recordButton;
        this.rotateButton = rotateButton;
        this.clBottom = clBottom;
        this.recordIcon = recordIcon;
        this.ivLock = ivLock;
        this.surfaceView = surfaceView;
        this.tvRecordTime = tvRecordTime;
        this.vBlack = vBlack;
    }
}
