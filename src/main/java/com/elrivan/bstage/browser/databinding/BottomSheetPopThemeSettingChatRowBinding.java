/*
 * Holds a chat message row's text view and its enclosing layout. Unlike the other bindings in this
 * package, the constructor takes the view first and the DataBindingComponent last, then passes 0
 * observed local fields up.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetPopThemeSettingChatRowBinding extends ViewDataBinding {
    public final ConstraintLayout messageLayout;
    public final TextView messageText;

    public BottomSheetPopThemeSettingChatRowBinding(View view, TextView messageText, ConstraintLayout messageLayout, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view, 0);
        this.messageLayout = messageLayout;
        this.messageText = messageText;
    }
}
