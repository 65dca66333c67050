/*
 * Holds the views of a category section, a SlidingTabLayout above a ViewPager2 with a title and a
 * bottom line. It also holds the MainViewItem that supplies the title text and whether the title
 * shows. The Impl binds only titleText; the other views are kept as references.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.elrivan.bstage.browser.ui.widgets.SlidingTabLayout;
import com.elrivan.bstage.sdk.core.ui.model.MainViewItem;

public abstract class ActivityMainCategoryListBinding extends ViewDataBinding {
    public final SlidingTabLayout slidingTabLayout;
    public final TextView titleText;
    public final View bottomLine;
    public final ViewPager2 viewPager;

    /**
     * Setting this alone marks nothing dirty; a rebind after invalidateAll() is what reads it.
     */
    public MainViewItem mItem;

    public ActivityMainCategoryListBinding(DataBindingComponent component, View view,
            SlidingTabLayout slidingTabLayout,
            TextView titleText,
            View bottomLine,
            ViewPager2 viewPager) {
        // 0 observable local fields are registered with ViewDataBinding.
        super(component, view, 0);
        this.slidingTabLayout = slidingTabLayout;
        this.titleText = titleText;
        this.bottomLine = bottomLine;
        this.viewPager = viewPager;
    }
}
