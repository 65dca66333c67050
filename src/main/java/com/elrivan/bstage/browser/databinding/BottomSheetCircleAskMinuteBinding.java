/*
 * Declares a base binding with two final view references, a FrameLayout and a NumberPicker, which
 * the constructor assigns with no observable local fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetCircleAskMinuteBinding extends ViewDataBinding {
  public final FrameLayout flContainer;

  public final NumberPicker nbPic;

  public BottomSheetCircleAskMinuteBinding(DataBindingComponent component, View view,
      FrameLayout flContainer, NumberPicker nbPic) {
    super(component, view, 0);
    this.flContainer = flContainer;
    this.nbPic = nbPic;
  }
}
