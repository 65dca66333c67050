/*
 * Abstract base binding that keeps eight views of a screen layout, each set once by the
 * constructor, and registers zero observed fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMoreBinding extends ViewDataBinding {
  /**
   * Assigned in the static block rather than inline, so 0 is not a compile-time constant and other
   * classes read it from this class at run time.
   */
  public static final int DEFAULT_VALUE;

  public final TextView buttonTerm1;

  public final TextView buttonTerm2;

  public final ConstraintLayout layoutBottom;

  public final ConstraintLayout layoutRoot;

  public final TextView textAppVersion;

  public final TextView txtHelp;

  public final TextView txtSetting;

  public final View viewBackground;

  static {
    DEFAULT_VALUE = 0;
  }

  public ActivityMoreBinding(DataBindingComponent bindingComponent, View root,
      TextView buttonTerm1, TextView buttonTerm2, ConstraintLayout layoutBottom,
      ConstraintLayout layoutRoot, TextView textAppVersion, TextView txtHelp, TextView txtSetting,
      View viewBackground) {
    // Zero is the observed-field count passed up.
    super(bindingComponent, root, 0);
    this.buttonTerm1 = buttonTerm1;
    this.buttonTerm2 = buttonTerm2;
    this.layoutBottom = layoutBottom;
    this.layoutRoot = layoutRoot;
    this.textAppVersion = textAppVersion;
    this.txtHelp = txtHelp;
    this.txtSetting = txtSetting;
    this.viewBackground = viewBackground;
  }
}
