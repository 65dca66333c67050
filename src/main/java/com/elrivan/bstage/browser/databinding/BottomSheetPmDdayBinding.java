/*
 * Holds the D-day sheet's views for callers, including a Lottie animation view, two CardView
 * panels and two ShapeableImageView images. A subclass supplies every view, and the constructor
 * forwards bindingComponent and root to ViewDataBinding before fixing each reference.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the D-day card sheet.
 */
public abstract class BottomSheetPmDdayBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final ImageView btnClose;
    public final ConstraintLayout contentLayout;
    public final CardView leftCard;
    public final CardView rightCard;
    public final FrameLayout animationLayout;
    public final ShapeableImageView firstImage;
    public final ShapeableImageView secondImage;
    public final TextView tvMsg;

    /**
     * Pairs of the same type sit close together: leftCard and rightCard, firstImage and
     * secondImage. Swapping either pair compiles but mirrors what callers see.
     */
    public BottomSheetPmDdayBinding(DataBindingComponent bindingComponent, View root
            , LottieAnimationView animationView
            , ImageView btnClose
            , ConstraintLayout contentLayout
            , CardView leftCard
            , CardView rightCard
            , FrameLayout animationLayout
            , ShapeableImageView firstImage
            , ShapeableImageView secondImage
            , TextView tvMsg) {
        // Zero observable local fields are declared.
        super(bindingComponent, root, 0);
        this.animationView = animationView;
        this.btnClose = btnClose;
        this.contentLayout = contentLayout;
        this.leftCard = leftCard;
        this.rightCard = rightCard;
        this.animationLayout = animationLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.tvMsg = tvMsg;
    }
}
