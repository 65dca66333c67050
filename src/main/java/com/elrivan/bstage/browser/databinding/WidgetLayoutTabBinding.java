package com.elrivan.bstage.browser.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds no view fields: nothing outside the binding reads them. The Impl passes its arguments on
 * in this order.
 */
public abstract class WidgetLayoutTabBinding extends ViewDataBinding {
    public WidgetLayoutTabBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
