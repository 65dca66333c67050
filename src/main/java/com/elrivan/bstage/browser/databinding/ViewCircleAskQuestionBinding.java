/*
 * Holds final references to a frame, a gradient view, a root layout and two text views, and offers
 * a static inflate that builds the binding from the view_circle_ask_question layout.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.common.view.GradientView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.elrivan.bstage.browser.R;

public abstract class ViewCircleAskQuestionBinding extends ViewDataBinding {
  /**
   * Assigned 0 once in the static block; nothing in this class reads it.
   */
  public static final int DEFAULT_VALUE;

  public final FrameLayout frameMain;

  public final GradientView gradientView;

  public final ConstraintLayout layoutRoot;

  public final AppCompatTextView tvAskMessage;

  public final TextView tvAskReplay;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * tvAskMessage is passed before tvAskReplay. If both arguments at a call site are typed
   * AppCompatTextView, swapping them still compiles.
   */
  public ViewCircleAskQuestionBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout frameMain, GradientView gradientView, ConstraintLayout layoutRoot,
      AppCompatTextView tvAskMessage, TextView tvAskReplay) {
    // Local field count 0, so no fields are observed.
    super(_bindingComponent, _root, 0);
    this.frameMain = frameMain;
    this.gradientView = gradientView;
    this.layoutRoot = layoutRoot;
    // The order of assignment does not matter, since each final field is written exactly once from
    // the parameter with the same name.
    this.tvAskReplay = tvAskReplay;
    this.tvAskMessage = tvAskMessage;
  }

  public static ViewCircleAskQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout, adds it to root when attachToRoot is true, and returns
    // the binding it created, cast to this type.
    return DataBindingUtil.inflate(inflater, R.layout.view_circle_ask_question, root, attachToRoot);
  }
}
