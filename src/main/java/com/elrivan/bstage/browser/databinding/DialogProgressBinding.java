/*
 * Holds the progress dialog's animation view, scrolling debug area, debug text and top layout as
 * final fields. A subclass passes the views in, and no fields are observed.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DialogProgressBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final LottieAnimationView animationView;

    /**
     * Filled from the constructor parameter layoutDebugText; the field and parameter names differ.
     */
    public final NestedScrollView scrollContent;

    public final TextView textDebug;

    public final ConstraintLayout layoutTop;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameters come in the order animation, scroll view, layout, text, which is not the
     * order the fields are declared in. Callers must follow this signature.
     */
    public DialogProgressBinding(DataBindingComponent _bindingComponent, View _root
        , LottieAnimationView animationView, NestedScrollView layoutDebugText, ConstraintLayout layoutTop
        , TextView textDebug) {
        super(_bindingComponent, _root, 0);
        this.animationView = animationView;
        this.scrollContent = layoutDebugText;
        this.layoutTop = layoutTop;
        this.textDebug = textDebug;
    }
}
