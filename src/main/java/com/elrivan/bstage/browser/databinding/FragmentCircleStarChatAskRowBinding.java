/*
 * Exposes fifteen views of a star chat ask row, grouped into date, star profile, ask and message
 * areas, with no bound values. Callers fill the views directly through these final fields, and
 * inflate creates a row from its layout resource.
 */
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

public abstract class FragmentCircleStarChatAskRowBinding extends ViewDataBinding {

  public final ShapeableImageView askProfile;

  public final GradientView gradientView;

  public final ShapeableImageView imgStarProfile;

  public final ConstraintLayout layoutProfileInfo;

  public final ConstraintLayout layoutDate;

  public final ConstraintLayout layoutStarName;

  public final ConstraintLayout llAsk;

  /**
   * A LinearLayout here, while the answering row's field of the same name is a ConstraintLayout,
   * so code handling both rows cannot share one type for it.
   */
  public final LinearLayout llAskMeProfile;

  public final TextView textDate;

  public final TextView textMessage;

  public final TextView textStarName;

  public final TextView textTime;

  /**
   * Typed as AppCompatTextView, unlike the other text fields, so AppCompat text features can be
   * used on it without a cast.
   */
  public final AppCompatTextView tvAskMessage;

  public final TextView tvAskName;

  public final TextView tvTranslate;

  public FragmentCircleStarChatAskRowBinding(DataBindingComponent component, View root,
      ShapeableImageView askProfile, GradientView gradientView,
      ShapeableImageView imgStarProfile, ConstraintLayout layoutProfileInfo, ConstraintLayout layoutDate,
      ConstraintLayout layoutStarName, ConstraintLayout llAsk, LinearLayout llAskMeProfile,
      TextView textDate, TextView textMessage, TextView textStarName, TextView textTime,
      AppCompatTextView tvAskMessage, TextView tvAskName, TextView tvTranslate) {
    // No observable slots, matching a binding that holds no variables.
    super(component, root, 0);
    this.askProfile = askProfile;
    this.gradientView = gradientView;
    this.imgStarProfile = imgStarProfile;
    this.layoutProfileInfo = layoutProfileInfo;
    this.layoutDate = layoutDate;
    this.layoutStarName = layoutStarName;
    this.llAsk = llAsk;
    this.llAskMeProfile = llAskMeProfile;
    this.textDate = textDate;
    this.textMessage = textMessage;
    this.textStarName = textStarName;
    this.textTime = textTime;
    this.tvAskMessage = tvAskMessage;
    this.tvAskName = tvAskName;
    this.tvTranslate = tvTranslate;
  }

  /**
   * Inflates the ask row layout through DataBindingUtil; the row is attached to root only when
   * attachToRoot is true.
   */
  public static FragmentCircleStarChatAskRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_circle_star_chat_ask_row, root, attachToRoot);
  }
}
