/*
 * Exposes one TextView as a final field set once by the constructor. The base class gets 0
 * observable fields, so no data is watched.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class FragmentCircleHistoryReadRowBinding extends androidx.databinding.ViewDataBinding {
    public static final int readRowDefaultId = 0;
    public final TextView readText;


    public FragmentCircleHistoryReadRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView readText) {
        super(bindingComponent, root
            , 0);
        this.readText = readText;
    }
}
