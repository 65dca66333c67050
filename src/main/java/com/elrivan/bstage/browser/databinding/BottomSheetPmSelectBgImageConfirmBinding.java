/*
 * Gives callers the background image confirm sheet's views. These include a circular and a linear
 * progress indicator inside layoutProgress, plus two ShapeableImageView images. A subclass
 * supplies the views, and the constructor passes bindingComponent and root to ViewDataBinding
 * before storing each in a final field, so references never change afterwards.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Views of the background image confirm sheet.
 */
public abstract class BottomSheetPmSelectBgImageConfirmBinding extends ViewDataBinding {
    public final FrameLayout btnBack;
    public final Button buttonOk;
    public final CircularProgressIndicator circularProgressIndicator;
    public final ShapeableImageView imgLeft;
    public final ShapeableImageView imgRight;
    public final ConstraintLayout layoutProgress;
    public final LinearProgressIndicator linearProgressIndicator;
    public final TextView txtStarNotice;

    /**
     * Positional order must match the subclass's call. imgLeft and imgRight share a type, so a
     * swap compiles but exchanges the two images. The two progress indicators have different
     * types, so mixing those up fails to compile.
     */
    public BottomSheetPmSelectBgImageConfirmBinding(DataBindingComponent bindingComponent, View root
            , FrameLayout btnBack
            , Button buttonOk
            , CircularProgressIndicator circularProgressIndicator
            , ShapeableImageView imgLeft
            , ShapeableImageView imgRight
            , ConstraintLayout layoutProgress
            , LinearProgressIndicator linearProgressIndicator
            , TextView txtStarNotice) {
        // No observable local fields are declared, hence 0.
        super(bindingComponent, root, 0);
        this.btnBack = btnBack;
        this.buttonOk = buttonOk;
        this.circularProgressIndicator = circularProgressIndicator;
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
        this.layoutProgress = layoutProgress;
        this.linearProgressIndicator = linearProgressIndicator;
        this.txtStarNotice = txtStarNotice;
    }
}
