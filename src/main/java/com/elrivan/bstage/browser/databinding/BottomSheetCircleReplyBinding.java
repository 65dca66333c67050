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

/**
 * View holder for the reply sheet plus one variable, mMessageHidden, which is read when bindings
 * execute.
 */
public abstract class BottomSheetCircleReplyBinding extends ViewDataBinding {
  /**
   * Boxed, so it may be null, which reads as false. Assigning it directly marks nothing dirty, so
   * a rebind must be requested separately.
   */
  public Boolean mMessageHidden;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final ImageView emoticonImage;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final LinearLayout selectLayout1;

  @NonNull
  public final LinearLayout selectLayout1_5;

  @NonNull
  public final LinearLayout selectLayout2;

  @NonNull
  public final LinearLayout selectLayout3;

  @NonNull
  public final LinearLayout selectLayout4;

  @NonNull
  public final LinearLayout selectLayout5;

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
      AppCompatImageButton closeButton, ImageView emoticonImage, CoordinatorLayout rootLayout,
      LinearLayout selectLayout1, LinearLayout selectLayout1_5, LinearLayout selectLayout2,
      LinearLayout selectLayout3, LinearLayout selectLayout4, LinearLayout selectLayout5,
      ScrollView scrollView, TextView banText, TextView messageText, TextView muteText,
      View lineView) {
    // Zero local fields are observed, so the variable above is read only when bindings execute.
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.emoticonImage = emoticonImage;
    this.rootLayout = rootLayout;
    this.selectLayout1 = selectLayout1;
    this.selectLayout1_5 = selectLayout1_5;
    this.selectLayout2 = selectLayout2;
    this.selectLayout3 = selectLayout3;
    this.selectLayout4 = selectLayout4;
    this.selectLayout5 = selectLayout5;
    this.scrollView = scrollView;
    this.banText = banText;
    this.messageText = messageText;
    this.muteText = muteText;
    this.lineView = lineView;
  }
}
