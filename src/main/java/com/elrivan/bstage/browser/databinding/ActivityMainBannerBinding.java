/*
 * Base binding for the main banner section. It holds the page indicator, the title text, the
 * bottom line view and the rolling view pager that the subclass finds in the layout. It also holds
 * the MainViewItem variable, from which the implementation reads the title and the section-title
 * flag. This class only stores the views that it receives.
 */
package com.elrivan.bstage.browser.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBannerBinding extends ViewDataBinding {
    // views
    public final com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPagerIndicator indicator;
    public final android.widget.TextView titleView;
    public final android.view.View bottomLineView;
    public final com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPager viewPager;
    // variables
    public com.elrivan.bstage.sdk.core.ui.model.MainViewItem item;

    public ActivityMainBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root
                                    , com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPagerIndicator indicator
                                    , android.widget.TextView titleView
                                    , android.view.View bottomLineView
                                    , com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPager viewPager
                                    ) {
        // Passing zero tracks no observable local fields, so onFieldChange in the subclass has
        // nothing to react to.
        super(bindingComponent, root, 0);
        this.indicator = indicator;
        this.titleView = titleView;
        this.bottomLineView = bottomLineView;
        this.viewPager = viewPager;
    }
}
