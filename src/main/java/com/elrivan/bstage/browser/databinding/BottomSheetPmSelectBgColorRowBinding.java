/*
 * Abstract binding for the bottom_sheet_pm_select_bg_color_row layout that holds a
 * ShapeableImageView and its FrameLayout container, with a static inflate() that builds the row
 * through DataBindingUtil.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.elrivan.bstage.browser.R;

public abstract class BottomSheetPmSelectBgColorRowBinding extends ViewDataBinding {
  public final ShapeableImageView colorImage;

  public final FrameLayout contentLayout;

  public BottomSheetPmSelectBgColorRowBinding(DataBindingComponent _bindingComponent, View _root,
      ShapeableImageView colorImage, FrameLayout contentLayout) {
    super(_bindingComponent, _root, 0);
    this.colorImage = colorImage;
    this.contentLayout = contentLayout;
  }

  /**
   * DataBindingUtil.inflate inflates the layout into root, attaching it only when attachToRoot is
   * true, and the generic result is cast to this type on return.
   */
  public static BottomSheetPmSelectBgColorRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_pm_select_bg_color_row, root, attachToRoot);
  }
}
