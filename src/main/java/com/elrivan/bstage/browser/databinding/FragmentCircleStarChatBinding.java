package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView;

/**
 * Star chat screen binding with no variables; the caller fills the list, empty text and ask timer.
 */
public abstract class FragmentCircleStarChatBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final LinearLayout layoutAskFloating;

  public final TopFadingRecyclerView messageList;

  public final TextView textEmpty;

  public final TextView textAskTimer;

  public final View viewTopGradient;

  public final View viewAskDot;

  public FragmentCircleStarChatBinding(DataBindingComponent component, View root,
      ConstraintLayout rootLayout, LinearLayout layoutAskFloating,
      TopFadingRecyclerView messageList, TextView textEmpty, TextView textAskTimer,
      View viewTopGradient, View viewAskDot) {
    // Zero observable slots, because no variable is declared.
    super(component, root, 0);
    this.rootLayout = rootLayout;
    this.layoutAskFloating = layoutAskFloating;
    this.messageList = messageList;
    this.textEmpty = textEmpty;
    this.textAskTimer = textAskTimer;
    this.viewTopGradient = viewTopGradient;
    this.viewAskDot = viewAskDot;
  }
}
