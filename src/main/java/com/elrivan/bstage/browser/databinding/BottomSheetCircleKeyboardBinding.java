/*
 * Base class for the keyboard bottom sheet binding. It holds final references to the chat input,
 * the flAdView FrameLayout, the root ConstraintLayout and the send icon.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BottomSheetCircleKeyboardBinding extends ViewDataBinding {

    public final EditText etChat;
    public final FrameLayout flAdView;
    public final ConstraintLayout main;
    public final ShapeableImageView sendIcon;

    /**
     * Parameter order differs from field order: sendIcon comes first and flAdView last, so callers
     * must pass views in this order.
     */
    public BottomSheetCircleKeyboardBinding(DataBindingComponent component, View view
        , ShapeableImageView sendIcon
        , EditText etChat
        , ConstraintLayout main
        , FrameLayout flAdView
        ) {
        // Passes 0 observed local fields.
        super(component, view, 0);
        this.etChat = etChat;
        this.flAdView = flAdView;
        this.main = main;
        this.sendIcon = sendIcon;
    }
}
