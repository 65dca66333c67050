/*
 * Base binding for a card section. It keeps the inner RecyclerView, the title text and the bottom
 * line view. It also holds the MainViewItem variable, whose title and section flag the
 * implementation binds to the title.
 */
package com.elrivan.bstage.browser.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainCardBinding extends ViewDataBinding {
    // variables
    public com.elrivan.bstage.sdk.core.ui.model.MainViewItem item;
    // views
    public final androidx.recyclerview.widget.RecyclerView innerList;
    public final android.widget.TextView titleView;
    public final android.view.View bottomLineView;

    public ActivityMainCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root
                                  , androidx.recyclerview.widget.RecyclerView innerList
                                  , android.widget.TextView titleView
                                  , android.view.View bottomLineView
                                  ) {
        // Passing zero local fields means no observable fields are watched.
        super(bindingComponent, root, 0);
        this.innerList = innerList;
        this.titleView = titleView;
        this.bottomLineView = bottomLineView;
    }
}
