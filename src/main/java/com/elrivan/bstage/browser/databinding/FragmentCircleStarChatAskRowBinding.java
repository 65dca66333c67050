package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.common.view.GradientView;
import com.google.android.material.imageview.ShapeableImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.elrivan.bstage.browser.R;

/**
 * Star chat ask-row binding with no variables; it only holds the views, which the caller fills.
 */
public abstract class FragmentCircleStarChatAskRowBinding extends ViewDataBinding {

  public final ShapeableImageView imgStarProfile;

  public final GradientView gradientView;

  public final ShapeableImageView askProfile;

  public final ConstraintLayout layoutDate;

  public final ConstraintLayout layoutProfileInfo;

  public final ConstraintLayout layoutStarName;

  public final ConstraintLayout layoutAsk;

  public final LinearLayout llAsk;

  public final TextView textDate;

  public final TextView textTime;

  public final TextView textStarName;

  public final TextView tvAskName;

  /**
   * This field is typed AppCompatTextView, unlike the other text fields.
   */
  public final AppCompatTextView textMessage;

  public final TextView tvAskMessage;

  public final TextView tvTranslate;

  public FragmentCircleStarChatAskRowBinding(DataBindingComponent component, View root,
      ShapeableImageView imgStarProfile, GradientView gradientView,
      ShapeableImageView askProfile, ConstraintLayout layoutDate, ConstraintLayout layoutProfileInfo,
      ConstraintLayout layoutStarName, ConstraintLayout layoutAsk, LinearLayout llAsk,
      TextView textDate, TextView textTime, TextView textStarName, TextView tvAskName,
      AppCompatTextView textMessage, TextView tvAskMessage, TextView tvTranslate) {
    // Zero observable slots, because no variable is declared.
    super(component, root, 0);
    this.imgStarProfile = imgStarProfile;
    this.gradientView = gradientView;
    this.askProfile = askProfile;
    this.layoutDate = layoutDate;
    this.layoutProfileInfo = layoutProfileInfo;
    this.layoutStarName = layoutStarName;
    this.layoutAsk = layoutAsk;
    this.llAsk = llAsk;
    this.textDate = textDate;
    this.textTime = textTime;
    this.textStarName = textStarName;
    this.tvAskName = tvAskName;
    this.textMessage = textMessage;
    this.tvAskMessage = tvAskMessage;
    this.tvTranslate = tvTranslate;
  }

  public static FragmentCircleStarChatAskRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_circle_star_chat_ask_row, root, attachToRoot);
  }
}
