package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class FragmentCircleHistoryPopRowBinding extends androidx.databinding.ViewDataBinding {
    public final TextView messageText;


    public FragmentCircleHistoryPopRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView messageText) {
        // Passes 1 where the other row bindings pass 0. The Impl's onFieldChange() reacts only to slot 0.
        super(bindingComponent, root
            , 1);
        this.messageText = messageText;
    }
}
