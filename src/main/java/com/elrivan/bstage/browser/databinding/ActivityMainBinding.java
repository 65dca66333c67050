/*
 * Base binding for the main screen. It holds the toolbar button, the logo, the shimmer
 * placeholder, the content layout, the main RecyclerView, the custom swipe-refresh layout, the
 * build-type label and the notification dot. The subclass finds these views and passes them in,
 * and this class only stores them. It declares no data variables, so what the screen shows comes
 * from code that works with these views directly.
 */
package com.elrivan.bstage.browser.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    // views
    public final androidx.appcompat.widget.AppCompatImageButton toolbarButton;
    public final android.widget.ImageView logoView;
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    public final android.widget.LinearLayout contentLayout;
    public final androidx.recyclerview.widget.RecyclerView mainList;
    public final com.elrivan.bstage.sdk.core.common.view.CustomSwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView buildTypeText;
    public final android.view.View notificationDot;

    public ActivityMainBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root
                              , androidx.appcompat.widget.AppCompatImageButton toolbarButton
                              , android.widget.ImageView logoView
                              , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
                              , android.widget.LinearLayout contentLayout
                              , androidx.recyclerview.widget.RecyclerView mainList
                              , com.elrivan.bstage.sdk.core.common.view.CustomSwipeRefreshLayout swipeRefreshLayout
                              , android.widget.TextView buildTypeText
                              , android.view.View notificationDot
                              ) {
        // Passing zero local fields means no observable fields are watched, so none of these views
        // change by themselves when data changes.
        super(bindingComponent, root, 0);
        this.toolbarButton = toolbarButton;
        this.logoView = logoView;
        this.shimmerLayout = shimmerLayout;
        this.contentLayout = contentLayout;
        this.mainList = mainList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.buildTypeText = buildTypeText;
        this.notificationDot = notificationDot;
    }
}
