/*
 * Holds final references to the views of an item: a check control, a container layout, a frame,
 * two image views, a play-time row with its length text, and a border image. The constructor
 * stores each argument in its field, and the Impl subclass forwards them unchanged.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.common.BmfCheckRadio;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class HolderPrivateLockerBinding extends ViewDataBinding {
  /**
   * Blank final, assigned 0 exactly once in the static block below; nothing in this class reads
   * it.
   */
  public static final int DEFAULT_VALUE;

  public final BmfCheckRadio check;

  public final ConstraintLayout layoutContainer;

  public final FrameLayout flDown;

  public final ShapeableImageView iconHidden;

  public final ShapeableImageView img;

  public final LinearLayout layoutPlayTime;

  public final TextView tvVideoLength;

  public final ImageView vBorderCheck;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * iconHidden and img are both ShapeableImageView and sit side by side, so swapping them
   * in a call compiles silently.
   */
  public HolderPrivateLockerBinding(DataBindingComponent _bindingComponent, View _root,
      BmfCheckRadio check, ConstraintLayout layoutContainer, FrameLayout flDown,
      ShapeableImageView iconHidden, ShapeableImageView img, LinearLayout layoutPlayTime,
      TextView tvVideoLength, ImageView vBorderCheck) {
    // Local field count 0: this binding observes no fields, so it never gets field-change
    // callbacks.
    super(_bindingComponent, _root, 0);
    this.check = check;
    this.layoutContainer = layoutContainer;
    this.flDown = flDown;
    this.iconHidden = iconHidden;
    this.img = img;
    this.layoutPlayTime = layoutPlayTime;
    this.tvVideoLength = tvVideoLength;
    this.vBorderCheck = vBorderCheck;
  }
}
