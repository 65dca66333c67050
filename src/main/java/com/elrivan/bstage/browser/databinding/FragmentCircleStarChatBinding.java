/*
 * Exposes the views of the star chat screen: the message list, an empty-state layout and text, a
 * top gradient view, and a floating ask area with a timer text and a dot view.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView;

public abstract class FragmentCircleStarChatBinding extends ViewDataBinding {

  public final ConstraintLayout layoutAskFloating;

  public final LinearLayout layoutEmpty;

  public final TopFadingRecyclerView list;

  public final TextView textEmpty;

  public final TextView textAskTimer;

  /**
   * Plain View references, so only properties common to every view, such as visibility, can be set
   * without a cast.
   */
  public final View viewTopGradient;

  public final View viewAskDot;

  public FragmentCircleStarChatBinding(DataBindingComponent component, View root,
      ConstraintLayout layoutAskFloating, LinearLayout layoutEmpty,
      TopFadingRecyclerView list, TextView textEmpty, TextView textAskTimer,
      View viewTopGradient, View viewAskDot) {
    // Zero observable slots, because the screen binds no values.
    super(component, root, 0);
    this.layoutAskFloating = layoutAskFloating;
    this.layoutEmpty = layoutEmpty;
    this.list = list;
    this.textEmpty = textEmpty;
    this.textAskTimer = textAskTimer;
    this.viewTopGradient = viewTopGradient;
    this.viewAskDot = viewAskDot;
  }
}
