package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base binding for one row of the PM background color list. Both fields are final and set once.
 */
public abstract class BottomSheetPmSelectBgColorRowBinding extends ViewDataBinding {
  public final ShapeableImageView colorImage;

  public final FrameLayout contentLayout;

  /**
   * Positional: colorImage comes before contentLayout.
   */
  public BottomSheetPmSelectBgColorRowBinding(DataBindingComponent _bindingComponent, View _root,
      ShapeableImageView colorImage, FrameLayout contentLayout) {
    super(_bindingComponent, _root, 0);
    this.colorImage = colorImage;
    this.contentLayout = contentLayout;
  }
}
