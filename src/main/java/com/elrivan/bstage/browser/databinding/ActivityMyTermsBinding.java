package com.elrivan.bstage.browser.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the list view only; nothing in it is observed.
 */
public abstract class ActivityMyTermsBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final RecyclerView list;

    static {
        // Matches the 0 passed first to super in the constructor below.
        LOCAL_FIELD_COUNT = 0;
    }

    public ActivityMyTermsBinding(DataBindingComponent bindingComponent, View root, RecyclerView list) {
        super(bindingComponent, root, 0);
        this.list = list;
    }
}
