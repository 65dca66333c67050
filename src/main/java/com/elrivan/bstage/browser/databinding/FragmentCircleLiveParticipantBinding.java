/*
 * Holds public final references to the twelve views of the live participant layout, so callers can
 * reach them without findViewById. The subclass constructor maps the views by id into an array,
 * casts each slot and passes the views here in parameter order. This class declares no variables
 * and passes zero observable fields to ViewDataBinding.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class FragmentCircleLiveParticipantBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  public final ImageView iconMicOff;

  public final ImageView iconVideoOff;

  public final ShapeableImageView imgProfile;

  public final ConstraintLayout layoutAskFloating;

  public final ConstraintLayout layoutBlackProfile;

  public final ConstraintLayout layoutInner;

  public final FrameLayout layoutPipDim;

  public final LinearLayout layoutRightButtons;

  public final FrameLayout liveFrame;

  public final TextView textAskTimer;

  /**
   * Filled from the view with id txt_debug, the only id in this layout whose spelling differs from
   * its field name.
   */
  public final TextView txtDebug;

  public final View viewAskDot;

  static {
    NO_FLAGS = 0;
  }

  /**
   * Each view argument is stored in the field of the same name. Several arguments share a type
   * (three ConstraintLayouts and two each of ImageView, FrameLayout and TextView), so swapping
   * them in the subclass call still compiles but binds the wrong view.
   */
  public FragmentCircleLiveParticipantBinding(DataBindingComponent _bindingComponent,
      View _root, ImageView iconMicOff, ImageView iconVideoOff, ShapeableImageView imgProfile,
      ConstraintLayout layoutAskFloating, ConstraintLayout layoutBlackProfile,
      ConstraintLayout layoutInner, FrameLayout layoutPipDim, LinearLayout layoutRightButtons,
      FrameLayout liveFrame, TextView textAskTimer, TextView txtDebug, View viewAskDot) {
    // The Impl passes 0 here, and its onFieldChange() accepts no local field and always returns false.
    super(_bindingComponent, _root, 0);
    this.iconMicOff = iconMicOff;
    this.iconVideoOff = iconVideoOff;
    this.imgProfile = imgProfile;
    this.layoutAskFloating = layoutAskFloating;
    this.layoutBlackProfile = layoutBlackProfile;
    this.layoutInner = layoutInner;
    this.layoutPipDim = layoutPipDim;
    this.layoutRightButtons = layoutRightButtons;
    this.liveFrame = liveFrame;
    this.textAskTimer = textAskTimer;
    this.txtDebug = txtDebug;
    this.viewAskDot = viewAskDot;
  }
}
