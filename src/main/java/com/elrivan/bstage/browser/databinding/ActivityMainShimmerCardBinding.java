/*
 * Abstract base binding that keeps three views of its layout, a card container, a title and a
 * bottom line, each set once by the constructor.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainShimmerCardBinding extends ViewDataBinding {

  public final LinearLayout layoutCard;

  public final TextView textTitle;

  public final View viewBottomLine;

  public ActivityMainShimmerCardBinding(DataBindingComponent bindingComponent, View root,
      LinearLayout layoutCard, TextView textTitle, View viewBottomLine) {
    // Zero observed fields are registered with ViewDataBinding.
    super(bindingComponent, root, 0);
    this.layoutCard = layoutCard;
    this.textTitle = textTitle;
    this.viewBottomLine = viewBottomLine;
  }
}
