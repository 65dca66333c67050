/*
 * Holds final references to a background frame and a check image, each stored once by the
 * constructor.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetCheckRadioBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final FrameLayout flBackground;

  public final ImageView ivCheck;

  static {
    // Blank final, fixed at 0 here; this class never reads it.
    DEFAULT_VALUE = 0;
  }

  public WidgetCheckRadioBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout flBackground, ImageView ivCheck) {
    // No local fields are observed.
    super(_bindingComponent, _root, 0);
    this.flBackground = flBackground;
    this.ivCheck = ivCheck;
  }
}
