/*
 * Abstract base for the sent message row binding: it stores the three views the subclass passes in
 * and reserves one observable local field, which the subclass uses to watch the message item.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCircleMyMessageRowBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, unlike the other two fields.
   */
  public final View layoutContentTop;

  public final ConstraintLayout clMiddle;

  public final TextView textMessage;

  public FragmentCircleMyMessageRowBinding(DataBindingComponent _bindingComponent, View _root,
      View layoutContentTop, ConstraintLayout clMiddle, TextView textMessage) {
    // Passes 1. The Impl's onFieldChange() handles only local field 0.
    super(_bindingComponent, _root, 1);
    this.layoutContentTop = layoutContentTop;
    this.clMiddle = clMiddle;
    this.textMessage = textMessage;
  }
}
