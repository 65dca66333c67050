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
   * It is assigned in the static block rather than inline, so it is not a compile-time constant
   * and other classes read it at run time instead of inlining 0.
   */
  public static final int DEFAULT_VALUE;

  public final BmfCheckRadio checkRadio;

  public final ConstraintLayout layoutContainer;

  public final FrameLayout frameDown;

  public final ShapeableImageView imgProfile;

  public final ShapeableImageView imgThumbnail;

  public final LinearLayout layoutPlayTime;

  public final TextView textVideoLength;

  public final ImageView iconHidden;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * imgProfile and imgThumbnail are both ShapeableImageView and sit side by side, so swapping them
   * in a call compiles silently.
   */
  public HolderPrivateLockerBinding(DataBindingComponent _bindingComponent, View _root,
      BmfCheckRadio checkRadio, ConstraintLayout layoutContainer, FrameLayout frameDown,
      ShapeableImageView imgProfile, ShapeableImageView imgThumbnail, LinearLayout layoutPlayTime,
      TextView textVideoLength, ImageView iconHidden) {
    // 0 goes first, and this binding registers no observed fields.
    super(_bindingComponent, _root, 0);
    this.checkRadio = checkRadio;
    this.layoutContainer = layoutContainer;
    this.frameDown = frameDown;
    this.imgProfile = imgProfile;
    this.imgThumbnail = imgThumbnail;
    this.layoutPlayTime = layoutPlayTime;
    this.textVideoLength = textVideoLength;
    this.iconHidden = iconHidden;
  }
}
