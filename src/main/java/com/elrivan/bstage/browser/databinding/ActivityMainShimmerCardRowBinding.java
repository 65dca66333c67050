/*
 * Abstract base binding that keeps four views of a row: a thumbnail image, a layout and two text
 * views. Callers pass them in the constructor's order, which is image, layout, subtitle, title and
 * differs from the field order.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityMainShimmerCardRowBinding extends ViewDataBinding {

  public final TextView textSubtitle;

  public final TextView textTitle;

  public final ShapeableImageView imageThumbnail;

  public final ConstraintLayout cardviewList;

  public ActivityMainShimmerCardRowBinding(DataBindingComponent bindingComponent, View root,
      ShapeableImageView imageThumbnail, ConstraintLayout cardviewList, TextView textSubtitle,
      TextView textTitle) {
    super(bindingComponent, root, 0);
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.imageThumbnail = imageThumbnail;
    this.cardviewList = cardviewList;
  }
}
