package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.common.view.SwitchButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Base binding for the PM background confirm sheet, which previews a chat with star and own
 * message rows. All fields are final and set only in the constructor.
 */
public abstract class BottomSheetPmSelectBgConfirmBinding extends ViewDataBinding {
  public final Button buttonOk;

  public final CircularProgressIndicator circularProgressIndicator;

  public final ImageView iconStar;

  public final ShapeableImageView imgBgBubble;

  public final LinearLayout layoutSwitch;

  public final ShapeableImageView imgStarProfile;

  public final TextView textTime;

  public final TextView textMyTime;

  public final FrameLayout btnBack;

  public final LinearProgressIndicator linearProgressIndicator;

  public final SwitchButton switchInversion;

  public final ConstraintLayout layoutProgress;

  public final TextView textMyName;

  public final ShapeableImageView imgBg;

  public final TextView txtStarNotice;

  public final TextView textStarName;

  public final View viewLine;

  /**
   * Seventeen views are passed by position in an order unlike the field order. Three
   * ShapeableImageViews and five TextViews share types, so a swap compiles but binds the wrong
   * view.
   */
  public BottomSheetPmSelectBgConfirmBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout btnBack, Button buttonOk, CircularProgressIndicator circularProgressIndicator,
      ImageView iconStar, ShapeableImageView imgBg, ShapeableImageView imgBgBubble,
      ShapeableImageView imgStarProfile, ConstraintLayout layoutProgress, LinearLayout layoutSwitch,
      LinearProgressIndicator linearProgressIndicator, SwitchButton switchInversion, TextView textMyName,
      TextView textMyTime, TextView textStarName, TextView textTime, TextView txtStarNotice,
      View viewLine) {
    // Fields are assigned in parameter order. Every parameter is stored and none is checked for
    // null.
    super(_bindingComponent, _root, 0);
    this.btnBack = btnBack;
    this.buttonOk = buttonOk;
    this.circularProgressIndicator = circularProgressIndicator;
    this.iconStar = iconStar;
    this.imgBg = imgBg;
    this.imgBgBubble = imgBgBubble;
    this.imgStarProfile = imgStarProfile;
    this.layoutProgress = layoutProgress;
    this.layoutSwitch = layoutSwitch;
    this.linearProgressIndicator = linearProgressIndicator;
    this.switchInversion = switchInversion;
    this.textMyName = textMyName;
    this.textMyTime = textMyTime;
    this.textStarName = textStarName;
    this.textTime = textTime;
    this.txtStarNotice = txtStarNotice;
    this.viewLine = viewLine;
  }
}
