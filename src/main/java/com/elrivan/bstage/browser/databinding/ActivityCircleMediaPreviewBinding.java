/*
 * Gives callers fixed references to the preview screen's views, including the ViewPager2 and the
 * BmfCheckRadio. A concrete subclass resolves the views under root and hands them to the
 * constructor. The constructor passes bindingComponent and root to ViewDataBinding and assigns
 * each final field exactly once.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.elrivan.bstage.browser.common.BmfCheckRadio;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the media preview pager (layout activity_circle_media_pager).
 */
public abstract class ActivityCircleMediaPreviewBinding extends ViewDataBinding {
    public final FrameLayout btnBack;
    public final FrameLayout btnDown;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout clTop;
    public final ShapeableImageView imgProfile;
    public final ViewPager2 vpInput;
    public final TextView textName;
    public final TextView textTime;
    public final BmfCheckRadio btnCheck;

    /**
     * Order matters here. btnBack and btnDown are both FrameLayout, and rootLayout and clTop are
     * both ConstraintLayout, so swapped arguments compile yet bind the wrong view.
     */
    public ActivityCircleMediaPreviewBinding(DataBindingComponent bindingComponent, View root
            , FrameLayout btnBack
            , FrameLayout btnDown
            , ConstraintLayout rootLayout
            , ConstraintLayout clTop
            , ShapeableImageView imgProfile
            , ViewPager2 vpInput
            , TextView textName
            , TextView textTime
            , BmfCheckRadio btnCheck) {
        // Zero observable local fields, so this binding has none to watch.
        super(bindingComponent, root, 0);
        this.btnBack = btnBack;
        this.btnDown = btnDown;
        this.rootLayout = rootLayout;
        this.clTop = clTop;
        this.imgProfile = imgProfile;
        this.vpInput = vpInput;
        this.textName = textName;
        this.textTime = textTime;
        this.btnCheck = btnCheck;
    }
}
