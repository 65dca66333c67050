/*
 * Holds the views of a sort sheet: a close button, a title and subtitle, one tab label with its
 * underline, a divider line and a RecyclerView for the rows, nested in a coordinator and inner
 * layouts. It carries no data variables, so callers fill the list and the texts directly through
 * these final fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BottomSheetEmoticonSortBinding extends ViewDataBinding {
    public final AppCompatImageButton buttonClose;
    public final CoordinatorLayout coordinatorLayout;
    public final ConstraintLayout layoutInner;
    public final ConstraintLayout layoutTitle;
    public final RecyclerView recyclerList;

    public final TextView textSubTitle;
    public final TextView textTab1;
    public final TextView textTitle;
    public final View viewLine;
    public final View viewTabLine;

    /**
     * The order here (buttonClose, layoutInner, coordinatorLayout, layoutTitle, ...) is not the
     * field order. layoutInner and layoutTitle share a type, as do the three TextViews and the two
     * Views, so a misordered call compiles but swaps views.
     */
    public BottomSheetEmoticonSortBinding(DataBindingComponent bindingComponent, View view, AppCompatImageButton buttonClose, ConstraintLayout layoutInner, CoordinatorLayout coordinatorLayout, ConstraintLayout layoutTitle, RecyclerView recyclerList, TextView textTitle, TextView textSubTitle, TextView textTab1, View viewTabLine, View viewLine) {
        super(bindingComponent, view, 0);
        this.buttonClose = buttonClose;
        this.layoutInner = layoutInner;
        this.coordinatorLayout = coordinatorLayout;
        this.layoutTitle = layoutTitle;
        this.recyclerList = recyclerList;
        this.textTitle = textTitle;
        this.textSubTitle = textSubTitle;
        this.textTab1 = textTab1;
        this.viewTabLine = viewTabLine;
        this.viewLine = viewLine;
    }
}
