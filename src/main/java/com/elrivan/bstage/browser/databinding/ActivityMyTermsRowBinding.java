/*
 * Holds the row views and the mItem data that ActivityMyTermsRowBindingImpl reads in
 * executeBindings() to set titleText's text. The 0 passed to the superclass means no field of
 * mItem is observed.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.network.data.MyTermsListResponseData;

public abstract class ActivityMyTermsRowBinding extends ViewDataBinding {
    public final LinearLayout layoutRow;
    public final TextView titleText;
    public final View viewLine;

    /**
     * Not final and may be null; the Impl's executeBindings() then binds a null title.
     */
    public MyTermsListResponseData mItem;

    /**
     * Assigning mItem marks nothing dirty. The title changes only on a pass that follows
     * invalidateAll(), which sets flag 0x2.
     */
    public ActivityMyTermsRowBinding(DataBindingComponent bindingComponent, View root, LinearLayout layoutRow, TextView titleText, View viewLine) {
        super(bindingComponent, root, 0);
        this.layoutRow = layoutRow;
        this.titleText = titleText;
        this.viewLine = viewLine;
    }
}
