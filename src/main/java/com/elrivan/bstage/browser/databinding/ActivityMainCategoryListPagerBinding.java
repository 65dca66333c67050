/*
 * Keeps the root ConstraintLayout and the RecyclerView of one category list pager page, both
 * passed in by the constructor. It has no data variable; the Impl only adds a divider to cardList.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMainCategoryListPagerBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ConstraintLayout root;
    public final RecyclerView cardList;

    static {
        // Zero, matching the 0 passed to super: no observable fields.
        LOCAL_FIELD_COUNT = 0;
    }

    public ActivityMainCategoryListPagerBinding(DataBindingComponent component, View view,
            ConstraintLayout root,
            RecyclerView cardList) {
        super(component, view, 0);
        this.root = root;
        this.cardList = cardList;
    }
}
