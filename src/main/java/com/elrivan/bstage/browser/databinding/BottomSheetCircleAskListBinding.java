/*
 * Declares the base binding for a bottom-sheet layout: eleven final view references (two
 * ImageViews, a ConstraintLayout, a RecyclerView, three LinearLayouts and four TextViews), each
 * assigned once by the constructor.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BottomSheetCircleAskListBinding extends ViewDataBinding {
  public final ImageView btnRefresh;

  public final ConstraintLayout clHeader;

  public final ImageView image;

  public final RecyclerView list;

  public final LinearLayout llEmpty;

  public final LinearLayout llHeader;

  public final LinearLayout llSort;

  public final TextView txt;

  public final TextView txtCount;

  public final TextView txtDesc;

  public final TextView txtSort;

  /**
   * The parameter order must match the casts in the subclass constructor, since each argument is
   * assigned by position to the field of the same name.
   */
  public BottomSheetCircleAskListBinding(DataBindingComponent component, View view,
      ImageView btnRefresh, ConstraintLayout clHeader, ImageView image, RecyclerView list,
      LinearLayout llEmpty, LinearLayout llHeader, LinearLayout llSort, TextView txt,
      TextView txtCount, TextView txtDesc, TextView txtSort) {
    // Zero observable local fields: this binding tracks no variables, so field changes never
    // trigger a rebind.
    super(component, view, 0);
    this.btnRefresh = btnRefresh;
    this.clHeader = clHeader;
    this.image = image;
    this.list = list;
    this.llEmpty = llEmpty;
    this.llHeader = llHeader;
    this.llSort = llSort;
    this.txt = txt;
    this.txtCount = txtCount;
    this.txtDesc = txtDesc;
    this.txtSort = txtSort;
  }
}
