/*
 * Holds final references to an ImageView and a TextView passed in, in that order, by a subclass,
 * and tells ViewDataBinding there are 0 observable local fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

public abstract class DialogHomeTutorialPagerBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView tutorialImage;
    public final android.widget.TextView adText;

    public DialogHomeTutorialPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, android.widget.ImageView tutorialImage
, android.widget.TextView adText
) {
        super(bindingComponent, root_, 0);

        this.tutorialImage = tutorialImage;
        this.adText = adText;
    }

    public static final int noBindingId = 0;


}
