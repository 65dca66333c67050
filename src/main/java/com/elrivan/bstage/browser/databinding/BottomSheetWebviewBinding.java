/*
 * Holds the views of a bottom sheet with back and close image buttons, a CornerTopView inner
 * layout, a FrameLayout container and a root coordinator layout. The constructor stores them in
 * public final fields and passes 0 observed local fields to ViewDataBinding.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.common.view.CornerTopView;

public abstract class BottomSheetWebviewBinding extends ViewDataBinding {
    public final AppCompatImageButton backButton;
    public final AppCompatImageButton closeButton;
    public final FrameLayout fragmentContainer;
    public final CornerTopView innerLayout;
    public final CoordinatorLayout rootLayout;

    /**
     * backButton and closeButton share a type, so swapping them in a call compiles but wires the
     * wrong buttons.
     */
    public BottomSheetWebviewBinding(DataBindingComponent dataBindingComponent, View view, AppCompatImageButton backButton, AppCompatImageButton closeButton, CornerTopView innerLayout, FrameLayout fragmentContainer, CoordinatorLayout rootLayout) {
        super(dataBindingComponent, view, 0);
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.innerLayout = innerLayout;
        this.fragmentContainer = fragmentContainer;
        this.rootLayout = rootLayout;
    }
}
