/*
 * Declares the views of the web view screen as public final fields that callers use directly. The
 * class has no variables and passes 0 observed local fields to ViewDataBinding. The constructor
 * only stores the fourteen views it receives: the toolbar, the content scroll, the state overlays,
 * the swipe-refresh container, the text views and the WebView each get their own field.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.common.view.CustomSwipeRefreshLayout;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final AppCompatImageButton buttonBack;
    public final AppCompatImageButton buttonForward;
    public final ConstraintLayout layoutContainer;
    public final ConstraintLayout layoutError;
    public final ConstraintLayout layoutLoading;
    public final ConstraintLayout layoutOffline;
    public final ConstraintLayout layoutToolbar;
    public final NestedScrollView scrollContent;
    public final CustomSwipeRefreshLayout swipeRefresh;
    public final TextView textError;
    public final TextView textHint;
    public final TextView textTitle;
    public final TextView textUrl;
    public final WebView webView;

    /**
     * Parameters come in a different order from the field declarations; for example, layoutToolbar
     * is third while layoutContainer is eighth. Five ConstraintLayout parameters and four TextView
     * parameters share a type, so passing two of them swapped still compiles and silently assigns
     * the wrong view.
     */
    public ActivityWebviewBinding(DataBindingComponent bindingComponent, View root,
        AppCompatImageButton buttonBack
        , AppCompatImageButton buttonForward
        , ConstraintLayout layoutToolbar
        , NestedScrollView scrollContent
        , ConstraintLayout layoutOffline
        , ConstraintLayout layoutError
        , ConstraintLayout layoutLoading
        , ConstraintLayout layoutContainer
        , CustomSwipeRefreshLayout swipeRefresh
        , TextView textTitle
        , TextView textUrl
        , TextView textHint
        , TextView textError
        , WebView webView
    ) {
        // The 0 tells ViewDataBinding that this layout observes no local fields.
        super(bindingComponent, root, 0);
        // Each field is assigned once here without a null check, so a null argument leaves that
        // field null for the binding's lifetime.
        this.buttonBack = buttonBack;
        this.buttonForward = buttonForward;
        this.layoutContainer = layoutContainer;
        this.layoutError = layoutError;
        this.layoutLoading = layoutLoading;
        this.layoutOffline = layoutOffline;
        this.layoutToolbar = layoutToolbar;
        this.scrollContent = scrollContent;
        this.swipeRefresh = swipeRefresh;
        this.textError = textError;
        this.textHint = textHint;
        this.textTitle = textTitle;
        this.textUrl = textUrl;
        this.webView = webView;
    }
}
