/*
 * Declares the abstract binding for a translate setting sheet. It keeps the root layout, a
 * SwitchButton and two TextViews in final fields, plus mTranslateEnabled, the flag a subclass
 * reads to choose the texts.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.common.view.SwitchButton;

public abstract class BottomSheetCircleTranslateSettingBinding extends ViewDataBinding {
  /**
   * Primitive, so it starts false and can never be null.
   */
  public boolean mTranslateEnabled;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final SwitchButton translateSwitch;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public BottomSheetCircleTranslateSettingBinding(DataBindingComponent _bindingComponent, View _root,
      CoordinatorLayout rootLayout, SwitchButton translateSwitch,
      TextView subtitleText, TextView titleText) {
    // Zero observable fields are tracked; mTranslateEnabled is read directly when binding.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.translateSwitch = translateSwitch;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
