/*
 * Holds the single root layout of a notice row in the sort list; the row binds no data, and zero
 * is passed as its count of watched local fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetEmoticonSortNoticeRowBinding extends ViewDataBinding {
    public final ConstraintLayout layoutRoot;

    public BottomSheetEmoticonSortNoticeRowBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout layoutRoot) {
        super(bindingComponent, view, 0);
        this.layoutRoot = layoutRoot;
    }
}
