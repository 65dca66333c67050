/*
 * Holds a list section's RecyclerView, its title and a bottom line, plus the MainViewItem that
 * gives the title and whether it shows. The constructor only stores the views; binding happens in
 * the Impl.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.sdk.core.ui.model.MainViewItem;

public abstract class ActivityMainListBinding extends ViewDataBinding {
    public final RecyclerView recyclerList;
    public final TextView titleText;
    public final View bottomLine;

    /**
     * Assigning this marks nothing dirty; invalidateAll() is what triggers a read.
     */
    public MainViewItem mItem;

    public ActivityMainListBinding(DataBindingComponent component, View view,
            RecyclerView recyclerList,
            TextView titleText,
            View bottomLine) {
        super(component, view, 0);
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.bottomLine = bottomLine;
    }
}
