package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the shimmer list layout. textTitle and viewBottomLine are final and set once in the
 * constructor.
 */
public abstract class ActivityMainShimmerListBinding extends ViewDataBinding {

  public final TextView textTitle;

  public final View viewBottomLine;

  public ActivityMainShimmerListBinding(DataBindingComponent bindingComponent, View root,
      TextView textTitle, View viewBottomLine) {
    super(0, root, bindingComponent);
    this.textTitle = textTitle;
    this.viewBottomLine = viewBottomLine;
  }
}
