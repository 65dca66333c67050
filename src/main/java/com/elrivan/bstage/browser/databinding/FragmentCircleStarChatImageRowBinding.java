/*
 * Exposes the views of a star chat image row: a thumbnail inside a frame layout, the star's
 * profile image and name, date and time texts, and a translate label. It binds no values, and
 * inflate creates one from the layout resource.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.elrivan.bstage.browser.R;

public abstract class FragmentCircleStarChatImageRowBinding extends ViewDataBinding {

  public final FrameLayout frameLayout;

  public final ShapeableImageView imgStarProfile;

  /**
   * A ShapeableImageView, like imgStarProfile, so both can take a shape appearance instead of
   * being plain ImageViews.
   */
  public final ShapeableImageView imgThumbnail;

  public final ConstraintLayout layoutProfileInfo;

  public final ConstraintLayout layoutDate;

  public final ConstraintLayout layoutStarName;

  public final TextView textDate;

  public final TextView textStarName;

  public final TextView textTime;

  public final TextView tvTranslate;

  public FragmentCircleStarChatImageRowBinding(DataBindingComponent component, View root,
      FrameLayout frameLayout, ShapeableImageView imgStarProfile,
      ShapeableImageView imgThumbnail, ConstraintLayout layoutProfileInfo,
      ConstraintLayout layoutDate, ConstraintLayout layoutStarName, TextView textDate,
      TextView textStarName, TextView textTime, TextView tvTranslate) {
    // Zero observable slots, since nothing in this row is watched for changes.
    super(component, root, 0);
    this.frameLayout = frameLayout;
    this.imgStarProfile = imgStarProfile;
    this.imgThumbnail = imgThumbnail;
    this.layoutProfileInfo = layoutProfileInfo;
    this.layoutDate = layoutDate;
    this.layoutStarName = layoutStarName;
    this.textDate = textDate;
    this.textStarName = textStarName;
    this.textTime = textTime;
    this.tvTranslate = tvTranslate;
  }

  /**
   * Inflates through DataBindingUtil, which supplies the concrete binding for this layout; the row
   * is attached to root only when attachToRoot is true.
   */
  public static FragmentCircleStarChatImageRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_circle_star_chat_image_row, root, attachToRoot);
  }
}
