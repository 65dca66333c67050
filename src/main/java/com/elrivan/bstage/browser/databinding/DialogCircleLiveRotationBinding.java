/*
 * Holds final references to an OK button, two MaterialCardViews and a ConstraintLayout, supplied
 * in that order by a subclass constructor. The base ViewDataBinding is built with 0 observable
 * local fields, so no observable fields are declared for this layout.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

public abstract class DialogCircleLiveRotationBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.Button okButton;
    public final com.google.android.material.card.MaterialCardView portraitCard;
    public final com.google.android.material.card.MaterialCardView landscapeCard;
    public final androidx.constraintlayout.widget.ConstraintLayout videoModeLayout;

    public DialogCircleLiveRotationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, android.widget.Button okButton
, com.google.android.material.card.MaterialCardView portraitCard
, com.google.android.material.card.MaterialCardView landscapeCard
, androidx.constraintlayout.widget.ConstraintLayout videoModeLayout
) {
        super(bindingComponent, root_, 0);

        this.okButton = okButton;
        this.portraitCard = portraitCard;
        this.landscapeCard = landscapeCard;
        this.videoModeLayout = videoModeLayout;
    }


}
