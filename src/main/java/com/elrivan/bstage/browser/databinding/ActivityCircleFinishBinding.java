/*
 * Exposes the finish screen's views as public final fields, so callers reach them directly instead
 * of looking them up. A concrete subclass finds each view under root and passes them all to the
 * constructor. The constructor forwards bindingComponent and root to ViewDataBinding, then stores
 * each view once, so a binding keeps the same view instances for its whole life.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the circle finish screen: the summary cards, times and counts.
 */
public abstract class ActivityCircleFinishBinding extends ViewDataBinding {
    public final Button buttonOk;
    public final CardView card1;
    public final CardView card2;
    public final CardView card3;
    public final CardView card4;
    public final CardView cardUser;
    public final ShapeableImageView imgStarProfile;
    public final ConstraintLayout rootLayout;
    public final TextView textDesc;
    public final TextView textDurationTime;
    public final TextView textFinishTime;
    public final TextView textFinishTimeUser;
    public final TextView textPaticipantCount;
    public final TextView textPaticipantPeakCount;
    public final TextView textTitle;

    /**
     * Arguments bind by position. card1 to card4 and cardUser are all CardView, and eight
     * parameters are TextView, so a subclass that passes two of them in swapped order still
     * compiles but wires the wrong view to a field.
     */
    public ActivityCircleFinishBinding(DataBindingComponent bindingComponent, View root
            , Button buttonOk
            , CardView card1
            , CardView card2
            , CardView card3
            , CardView card4
            , CardView cardUser
            , ShapeableImageView imgStarProfile
            , ConstraintLayout rootLayout
            , TextView textDesc
            , TextView textDurationTime
            , TextView textFinishTime
            , TextView textFinishTimeUser
            , TextView textPaticipantCount
            , TextView textPaticipantPeakCount
            , TextView textTitle) {
        // The 0 is the number of observable local fields, so this binding has none to watch for
        // changes.
        super(bindingComponent, root, 0);
        this.buttonOk = buttonOk;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
        this.cardUser = cardUser;
        this.imgStarProfile = imgStarProfile;
        this.rootLayout = rootLayout;
        this.textDesc = textDesc;
        this.textDurationTime = textDurationTime;
        this.textFinishTime = textFinishTime;
        this.textFinishTimeUser = textFinishTimeUser;
        this.textPaticipantCount = textPaticipantCount;
        this.textPaticipantPeakCount = textPaticipantPeakCount;
        this.textTitle = textTitle;
    }
}
