/*
 * Abstract binding that keeps final references to a back-button FrameLayout, two LinearLayout
 * sections and two RecyclerViews, and registers zero observed fields with ViewDataBinding.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BottomSheetPmSelectBgBinding extends ViewDataBinding {
  public final RecyclerView colorList;

  public final LinearLayout colorsLayout;

  public final RecyclerView imageList;

  public final LinearLayout imagesLayout;

  public final FrameLayout btnBack;

  /**
   * Parameters come in a different order from the field declarations;
   * BottomSheetPmSelectBgBindingImpl forwards them in this constructor's order.
   */
  public BottomSheetPmSelectBgBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout btnBack, LinearLayout colorsLayout,
      LinearLayout imagesLayout, RecyclerView colorList, RecyclerView imageList) {
    super(_bindingComponent, _root, 0);
    this.btnBack = btnBack;
    this.colorsLayout = colorsLayout;
    this.imagesLayout = imagesLayout;
    this.colorList = colorList;
    this.imageList = imageList;
  }
}
