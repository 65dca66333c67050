/*
 * Declares the abstract binding that keeps a confirm sheet's cancel and OK buttons, its
 * BmfCheckBox and its description text as final fields, each assigned once from the constructor
 * arguments that subclasses pass in.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.common.BmfCheckBox;

public abstract class BottomSheetCircleMessageConfirmBinding extends ViewDataBinding {

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final BmfCheckBox checkBox;

  @NonNull
  public final TextView descText;

  public BottomSheetCircleMessageConfirmBinding(DataBindingComponent _bindingComponent, View _root,
      Button buttonCancel, Button buttonOk, BmfCheckBox checkBox,
      TextView descText) {
    // The 0 is the count of observable local fields, so this binding watches none.
    super(_bindingComponent, _root, 0);
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.checkBox = checkBox;
    this.descText = descText;
  }
}
