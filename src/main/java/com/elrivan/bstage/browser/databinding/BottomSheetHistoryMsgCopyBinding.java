/*
 * Holds the copy button and root layout of a message-copy sheet, plus an isOwnMessage flag that
 * the implementing class turns into the copy label's text.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetHistoryMsgCopyBinding extends ViewDataBinding {
    public final LinearLayout buttonCopy;
    public final CoordinatorLayout rootLayout;
    /**
     * Boxed, so it may be null; null is treated as false when bound.
     */
    public Boolean isOwnMessage;

    public BottomSheetHistoryMsgCopyBinding(DataBindingComponent bindingComponent, View view, LinearLayout buttonCopy, CoordinatorLayout rootLayout) {
        super(bindingComponent, view, 0);
        this.buttonCopy = buttonCopy;
        this.rootLayout = rootLayout;
    }
}
