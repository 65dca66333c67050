/*
 * Base class for the filter bottom sheet binding. It keeps final references to the close button,
 * the root CoordinatorLayout, the filter RecyclerView, the mirror row and the mirror SwitchButton,
 * so callers reach these views without lookups. The constructor sets each one once from the views
 * it is given.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.sdk.core.common.view.SwitchButton;

public abstract class BottomSheetCircleFilterBinding extends ViewDataBinding {

    public final AppCompatImageButton buttonClose;
    public final CoordinatorLayout layoutBottom;
    public final RecyclerView listFilter;
    public final LinearLayout llMirror;
    public final SwitchButton switchMirror;

    public BottomSheetCircleFilterBinding(DataBindingComponent component, View view
        , AppCompatImageButton buttonClose
        , CoordinatorLayout layoutBottom
        , RecyclerView listFilter
        , LinearLayout llMirror
        , SwitchButton switchMirror
        ) {
        // Passes 0 observed local fields, so nothing here is tracked for changes.
        super(component, view, 0);
        this.buttonClose = buttonClose;
        this.layoutBottom = layoutBottom;
        this.listFilter = listFilter;
        this.llMirror = llMirror;
        this.switchMirror = switchMirror;
    }
}
