/*
 * Keeps final references to the question info sheet's views for callers. Names and types differ
 * here: btnSend is a TextView and seekbar a FrameLayout, so callers get only those types' API. A
 * subclass passes the views in, and the constructor stores each once after calling
 * ViewDataBinding.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the question info sheet (portrait and landscape Impls).
 */
public abstract class BottomSheetCircleAskQInfoBinding extends ViewDataBinding {
    public final TextView btnSend;
    public final FrameLayout seekbar;
    public final ShapeableImageView profileImg;
    public final ImageView cancelImg;
    public final ConstraintLayout linearLayoutForms;
    public final TextView countDown;
    public final TextView textView6;
    public final TextView nickname;

    /**
     * btnSend, countDown, textView6 and nickname are all TextView, so their positional order must
     * match exactly or text lands in the wrong view.
     */
    public BottomSheetCircleAskQInfoBinding(DataBindingComponent bindingComponent, View root
            , TextView btnSend
            , FrameLayout seekbar
            , ShapeableImageView profileImg
            , ImageView cancelImg
            , ConstraintLayout linearLayoutForms
            , TextView countDown
            , TextView textView6
            , TextView nickname) {
        // No observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.btnSend = btnSend;
        this.seekbar = seekbar;
        this.profileImg = profileImg;
        this.cancelImg = cancelImg;
        this.linearLayoutForms = linearLayoutForms;
        this.countDown = countDown;
        this.textView6 = textView6;
        this.nickname = nickname;
    }
}
