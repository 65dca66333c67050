/*
 * Abstract base binding that keeps eight views of a screen layout, including a card panel and a
 * switch, each set once in its constructor. It offers a static inflate() that builds the binding
 * from the layout resource.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.common.view.SwitchButton;
import com.google.android.material.card.MaterialCardView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.elrivan.bstage.browser.R;

public abstract class ActivityMyBinding extends ViewDataBinding {
  /**
   * Assigned in a static block, so 0 is not a compile-time constant and is read from this class at
   * run time.
   */
  public static final int DEFAULT_VALUE;

  public final LinearLayout layoutFirst;

  public final MaterialCardView cardPanel;

  public final LinearLayout layoutSecond;

  public final LinearLayout layoutThird;

  public final LinearLayout layoutRoot;

  public final SwitchButton switchToggle;

  public final TextView textTitle;

  public final TextView textSubtitle;

  static {
    DEFAULT_VALUE = 0;
  }

  public ActivityMyBinding(DataBindingComponent bindingComponent, View root,
      LinearLayout layoutFirst, MaterialCardView cardPanel,
      LinearLayout layoutSecond, LinearLayout layoutThird,
      LinearLayout layoutRoot, SwitchButton switchToggle,
      TextView textTitle, TextView textSubtitle) {
    super(bindingComponent, root, 0);
    this.layoutFirst = layoutFirst;
    this.cardPanel = cardPanel;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.layoutRoot = layoutRoot;
    this.switchToggle = switchToggle;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
  }

  /**
   * Inflates with a null parent and without attaching, so the caller must add the returned root
   * view to a parent itself.
   */
  public static ActivityMyBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_my, null, false);
  }
}
