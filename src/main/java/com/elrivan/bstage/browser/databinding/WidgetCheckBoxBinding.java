/*
 * Holds final references to a background frame, a check image and a text view, each stored once by
 * the constructor.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetCheckBoxBinding extends ViewDataBinding {
  /**
   * Blank final, set to 0 in the static block; nothing in this class reads it.
   */
  public static final int DEFAULT_VALUE;

  public final FrameLayout flBackground;

  public final ImageView ivCheck;

  public final TextView text;

  static {
    DEFAULT_VALUE = 0;
  }

  public WidgetCheckBoxBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout flBackground, ImageView ivCheck, TextView text) {
    // No local fields are observed.
    super(_bindingComponent, _root, 0);
    this.flBackground = flBackground;
    this.ivCheck = ivCheck;
    this.text = text;
  }
}
