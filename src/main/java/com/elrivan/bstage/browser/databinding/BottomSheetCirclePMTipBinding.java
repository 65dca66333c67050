/*
 * Declares the abstract binding for a tip sheet. It holds an OK button, a RollingCustomViewPager
 * with its RollingViewPagerIndicator, and a message TextView. The constructor stores each one once
 * in a final field, so later code reads them directly instead of looking views up by id.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.ui.main.rollingbanner.RollingCustomViewPager;
import com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPagerIndicator;

public abstract class BottomSheetCirclePMTipBinding extends ViewDataBinding {

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final RollingViewPagerIndicator pagerIndicator;

  @NonNull
  public final RollingCustomViewPager pager;

  @NonNull
  public final TextView messageText;

  public BottomSheetCirclePMTipBinding(DataBindingComponent _bindingComponent, View _root,
      Button buttonOk, RollingViewPagerIndicator pagerIndicator,
      RollingCustomViewPager pager, TextView messageText) {
    // No observable fields are tracked, since the count passed is 0.
    super(_bindingComponent, _root, 0);
    this.buttonOk = buttonOk;
    this.pagerIndicator = pagerIndicator;
    this.pager = pager;
    this.messageText = messageText;
  }
}
