/*
 * Declares the abstract binding for one tip row, holding its banner ShapeableImageView, message
 * text and title text in final fields set from the constructor.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BottomSheetCirclePMTipRow01Binding extends ViewDataBinding {

  /**
   * Declared blank and assigned 0 in the static block below. Per the language rules it is
   * therefore not a compile-time constant, and other classes read it at run time rather than
   * inlining it.
   */
  public static final int NONE;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView bannerImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  static {
    NONE = 0;
  }

  public BottomSheetCirclePMTipRow01Binding(DataBindingComponent _bindingComponent, View _root,
      ShapeableImageView bannerImage, TextView messageText,
      TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.bannerImage = bannerImage;
    this.messageText = messageText;
    this.titleText = titleText;
  }
}
