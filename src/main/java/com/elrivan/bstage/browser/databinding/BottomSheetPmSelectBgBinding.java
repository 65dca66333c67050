package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the PM background picker. All fields are final and set only in the constructor.
 */
public abstract class BottomSheetPmSelectBgBinding extends ViewDataBinding {
  public final RecyclerView listColor;

  public final LinearLayout layoutColors;

  public final RecyclerView listImages;

  public final LinearLayout layoutImages;

  public final FrameLayout btnBack;

  /**
   * Parameters are positional. listColor and listImages share a type, so swapping them compiles but
   * binds the wrong list.
   */
  public BottomSheetPmSelectBgBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout btnBack, LinearLayout layoutColors,
      LinearLayout layoutImages, RecyclerView listColor, RecyclerView listImages) {
    super(_bindingComponent, _root, 0);
    this.btnBack = btnBack;
    this.layoutColors = layoutColors;
    this.layoutImages = layoutImages;
    this.listColor = listColor;
    this.listImages = listImages;
  }
}
