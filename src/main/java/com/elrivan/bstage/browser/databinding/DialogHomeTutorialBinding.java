/*
 * Holds final references to seven views, assigned in constructor-argument order from views a
 * subclass has already looked up: a RollingViewPager, a LinearLayout, a ConstraintLayout and four
 * TextViews. neverViewButton and closeButton are typed TextView, not Button, so callers get only
 * TextView methods on them. The base ViewDataBinding is told there are 0 observable local fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

public abstract class DialogHomeTutorialBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView neverViewButton;
    public final android.widget.TextView closeButton;
    public final androidx.constraintlayout.widget.ConstraintLayout listCardLayout;
    public final android.widget.LinearLayout indexLayout;
    public final com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPager pager;
    public final android.widget.TextView indexText;
    public final android.widget.TextView indexTotalText;

    public DialogHomeTutorialBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, android.widget.TextView neverViewButton
, android.widget.TextView closeButton
, androidx.constraintlayout.widget.ConstraintLayout listCardLayout
, android.widget.LinearLayout indexLayout
, com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPager pager
, android.widget.TextView indexText
, android.widget.TextView indexTotalText
) {
        super(bindingComponent, root_, 0);

        this.neverViewButton = neverViewButton;
        this.closeButton = closeButton;
        this.listCardLayout = listCardLayout;
        this.indexLayout = indexLayout;
        this.pager = pager;
        this.indexText = indexText;
        this.indexTotalText = indexTotalText;
    }

    public static final int noBindingId = 0;


}
