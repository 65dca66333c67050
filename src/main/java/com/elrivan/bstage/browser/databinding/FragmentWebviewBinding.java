/*
 * Holds final references to the views of a screen built around an ObservableWebView: a toolbar
 * with back and forward buttons and title and URL text, a scroll container, several
 * ConstraintLayout sections and two more text views. The constructor only stores what it is given,
 * and the Impl subclass supplies the same views in the same order. The class declares no binding
 * variables.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.common.view.ObservableWebView;

public abstract class FragmentWebviewBinding extends ViewDataBinding {
  public final AppCompatImageButton buttonToolbarBack;

  public final AppCompatImageButton buttonToolbarForward;

  public final ConstraintLayout layoutToolbar;

  public final NestedScrollView scrollContent;

  public final ConstraintLayout layoutMnetTop;

  public final ConstraintLayout layoutBottom;

  public final ConstraintLayout layoutDisconnect;

  public final ConstraintLayout layoutProgress;

  public final TextView textTitle;

  public final TextView textUrl;

  public final TextView textBuildType;

  public final TextView textDebug;

  public final ObservableWebView webView;

  public FragmentWebviewBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatImageButton buttonToolbarBack, AppCompatImageButton buttonToolbarForward,
      ConstraintLayout layoutToolbar, NestedScrollView scrollContent,
      ConstraintLayout layoutMnetTop, ConstraintLayout layoutBottom,
      ConstraintLayout layoutDisconnect, ConstraintLayout layoutProgress, TextView textTitle,
      TextView textUrl, TextView textBuildType, TextView textDebug, ObservableWebView webView) {
    // The third argument is the local field count; 0 means the binding observes no fields, which
    // matches onFieldChange returning false in the subclass.
    super(_bindingComponent, _root, 0);
    // Each field is assigned once from its parameter. Five ConstraintLayout and four TextView
    // parameters sit among the others, so only argument position decides which field gets which
    // view.
    this.buttonToolbarBack = buttonToolbarBack;
    this.buttonToolbarForward = buttonToolbarForward;
    this.layoutToolbar = layoutToolbar;
    this.scrollContent = scrollContent;
    this.layoutMnetTop = layoutMnetTop;
    this.layoutBottom = layoutBottom;
    this.layoutDisconnect = layoutDisconnect;
    this.layoutProgress = layoutProgress;
    this.textTitle = textTitle;
    this.textUrl = textUrl;
    this.textBuildType = textBuildType;
    this.textDebug = textDebug;
    this.webView = webView;
  }
}
