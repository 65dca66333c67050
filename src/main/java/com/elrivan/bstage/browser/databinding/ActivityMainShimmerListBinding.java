/*
 * Abstract base binding that keeps a title text view and a bottom-line view, both set once by the
 * constructor, and registers zero observed fields with ViewDataBinding.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainShimmerListBinding extends ViewDataBinding {

  public final TextView textTitle;

  public final View viewBottomLine;

  public ActivityMainShimmerListBinding(DataBindingComponent bindingComponent, View root,
      TextView textTitle, View viewBottomLine) {
    super(bindingComponent, root, 0);
    this.textTitle = textTitle;
    this.viewBottomLine = viewBottomLine;
  }
}
