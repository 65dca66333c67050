/*
 * Holds final references to a row's views: a gradient view, a profile image, the root layout, a
 * status text, and name and message texts, each stored as given by the constructor.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.common.view.GradientView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class SheetCircleAskRowBinding extends ViewDataBinding {
  /**
   * Set once to 0 in the static block; nothing in this class reads it.
   */
  public static final int DEFAULT_VALUE;

  public final GradientView gradientView;

  public final ShapeableImageView imgStarProfile;

  public final ConstraintLayout layoutRoot;

  public final AppCompatTextView tvStatus;

  public final TextView tvName;

  public final TextView tvMessage;

  static {
    DEFAULT_VALUE = 0;
  }

  public SheetCircleAskRowBinding(DataBindingComponent _bindingComponent, View _root,
      GradientView gradientView, ShapeableImageView imgStarProfile, ConstraintLayout layoutRoot,
      AppCompatTextView tvStatus, TextView tvName, TextView tvMessage) {
    // Local field count 0, so no field changes are observed.
    super(_bindingComponent, _root, 0);
    this.gradientView = gradientView;
    this.imgStarProfile = imgStarProfile;
    this.layoutRoot = layoutRoot;
    // tvName and tvMessage share the type TextView, so only argument position keeps them apart.
    this.tvStatus = tvStatus;
    this.tvName = tvName;
    this.tvMessage = tvMessage;
  }
}
