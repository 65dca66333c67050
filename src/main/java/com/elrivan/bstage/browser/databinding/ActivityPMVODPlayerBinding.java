/*
 * Stores final references to the views handed to the constructor, so callers read them as fields
 * instead of looking them up. It binds no data: nothing here reads or writes a view.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.common.BmfCheckRadio;
import com.elrivan.bstage.browser.ui.circle.view.VideoUiPlayerView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityPMVODPlayerBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block, the same count of observed fields that the constructor passes
     * to ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;

    public final FrameLayout flDown;

    public final BmfCheckRadio btnCheck;

    public final FrameLayout flSnack;

    public final ConstraintLayout clTop;

    public final ConstraintLayout clBottom;

    public final FrameLayout btnDown;

    public final FrameLayout btnBack;

    public final ShapeableImageView imgProfile;

    public final TextView textName;

    public final TextView textTime;

    public final VideoUiPlayerView viewPlayer;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Java matches arguments by position, not name, so callers must pass views in this parameter
     * order. It is alphabetical and differs from the field declaration order above, and two
     * FrameLayouts or two ConstraintLayouts given in swapped order still compile.
     */
    public ActivityPMVODPlayerBinding(DataBindingComponent bindingComponent, View root
        , FrameLayout btnBack, BmfCheckRadio btnCheck, FrameLayout btnDown, ConstraintLayout clBottom
        , ConstraintLayout clTop, FrameLayout flDown, FrameLayout flSnack
        , ShapeableImageView imgProfile, TextView textName, TextView textTime
        , VideoUiPlayerView viewPlayer) {
        // The 0 tells ViewDataBinding there are no observable local fields to track.
        super(bindingComponent, root, 0);
        this.flDown = flDown;
        this.btnCheck = btnCheck;
        this.flSnack = flSnack;
        this.clTop = clTop;
        this.clBottom = clBottom;
        this.btnDown = btnDown;
        this.btnBack = btnBack;
        this.imgProfile = imgProfile;
        this.textName = textName;
        this.textTime = textTime;
        this.viewPlayer = viewPlayer;
    }
}
