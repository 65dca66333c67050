/*
 * Declares the base binding for a layout: seven final view references that the constructor sets
 * once, plus four public fields (two booleans and two strings) that the implementation reads when
 * it binds.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.common.view.GradientView;

public abstract class BottomSheetCircleAskDetailBinding extends ViewDataBinding {
  public final FrameLayout btnBack;

  public final LinearLayout btnReply;

  public final LinearLayout btnShare;

  public final GradientView gradientView;

  public final AppCompatTextView txtTitle;

  public final TextView txtName;

  public final View vCenter;

  /**
   * Writing these four fields sets no dirty bit; they take effect only when executeBindings next
   * runs.
   */
  public boolean mIsReplyVisible;

  public String mTitleText;

  public String mNameText;

  public boolean mIsOwner;

  public BottomSheetCircleAskDetailBinding(DataBindingComponent component, View view,
      FrameLayout btnBack, LinearLayout btnReply, LinearLayout btnShare, GradientView gradientView,
      AppCompatTextView txtTitle, TextView txtName, View vCenter) {
    // Passes 0 as the count of observable local fields, so no field listeners are registered.
    super(component, view, 0);
    this.btnBack = btnBack;
    this.btnReply = btnReply;
    this.btnShare = btnShare;
    this.gradientView = gradientView;
    this.txtTitle = txtTitle;
    this.txtName = txtName;
    this.vCenter = vCenter;
  }
}
