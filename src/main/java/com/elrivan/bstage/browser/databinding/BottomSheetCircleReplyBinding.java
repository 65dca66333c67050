/*
 * Declares the abstract binding for a reply sheet. It holds a close button, an emoticon image, the
 * root CoordinatorLayout, six LinearLayouts, a scroll view, three texts and a divider view, all
 * fixed at construction. It also carries mMessageHidden, the one input its subclass reads while
 * binding, so a value set there only shows after a later bind runs.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetCircleReplyBinding extends ViewDataBinding {
  /**
   * Boxed, so it can be null, and BottomSheetCircleReplyBindingImpl reads null as false. Assigning
   * it does not by itself mark the binding dirty.
   */
  public Boolean mMessageHidden;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final ImageView emoticonImage;

  @NonNull
  public final CoordinatorLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutSelect1;

  @NonNull
  public final LinearLayout layoutSelect1_5;

  @NonNull
  public final LinearLayout layoutSelect2;

  @NonNull
  public final LinearLayout layoutSelect3;

  @NonNull
  public final LinearLayout layoutSelect4;

  @NonNull
  public final LinearLayout layoutSelect5;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView banText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView muteText;

  @NonNull
  public final View lineView;

  public BottomSheetCircleReplyBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatImageButton buttonClose, ImageView emoticonImage, CoordinatorLayout layoutRoot,
      LinearLayout layoutSelect1, LinearLayout layoutSelect1_5, LinearLayout layoutSelect2,
      LinearLayout layoutSelect3, LinearLayout layoutSelect4, LinearLayout layoutSelect5,
      ScrollView scrollView, TextView banText, TextView messageText, TextView muteText,
      View lineView) {
    // Passes 0 as the observable field count, since the one input is a plain field rather than an
    // observable.
    super(_bindingComponent, _root, 0);
    this.buttonClose = buttonClose;
    this.emoticonImage = emoticonImage;
    this.layoutRoot = layoutRoot;
    this.layoutSelect1 = layoutSelect1;
    this.layoutSelect1_5 = layoutSelect1_5;
    this.layoutSelect2 = layoutSelect2;
    this.layoutSelect3 = layoutSelect3;
    this.layoutSelect4 = layoutSelect4;
    this.layoutSelect5 = layoutSelect5;
    this.scrollView = scrollView;
    this.banText = banText;
    this.messageText = messageText;
    this.muteText = muteText;
    this.lineView = lineView;
  }
}
