/*
 * Holds typed references to six views of a group notice screen that code reaches directly: a
 * button, a profile image, the top info container, and text views for the title, the notice body
 * and the date. The concrete subclass adds the dirty-flag handling.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityPrivateMessageGroupNoticeBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageButton buttonOther;

  @NonNull
  public final ShapeableImageView imgStarProfile;

  @NonNull
  public final ConstraintLayout layoutTopInfo;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textNoticeContent;

  @NonNull
  public final TextView textDateTime;

  public ActivityPrivateMessageGroupNoticeBinding(DataBindingComponent component, View view,
      AppCompatImageButton buttonOther, ShapeableImageView imgStarProfile,
      ConstraintLayout layoutTopInfo, TextView textTitle, TextView textNoticeContent,
      TextView textDateTime) {
    // Passing 0 as the local field count means the base class observes no fields, so nothing here
    // triggers a rebind on its own.
    super(component, view, 0);
    this.buttonOther = buttonOther;
    this.imgStarProfile = imgStarProfile;
    this.layoutTopInfo = layoutTopInfo;
    this.textTitle = textTitle;
    this.textNoticeContent = textNoticeContent;
    this.textDateTime = textDateTime;
  }
}
