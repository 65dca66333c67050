/*
 * Holds one final reference, rootLayout, set by the constructor next to the root view handed to
 * the library base class.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewBubbleMessageBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public ViewBubbleMessageBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout) {
    // Local field count 0 means no local fields are observed.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
