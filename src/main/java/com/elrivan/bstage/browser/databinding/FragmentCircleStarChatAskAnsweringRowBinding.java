package com.elrivan.bstage.browser.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Row binding with no variables; it only exposes two views.
 */
public abstract class FragmentCircleStarChatAskAnsweringRowBinding extends ViewDataBinding {

  public final ShapeableImageView profileImage;

  public final ConstraintLayout llAskMeProfile;

  public FragmentCircleStarChatAskAnsweringRowBinding(DataBindingComponent component, View root,
      ShapeableImageView profileImage, ConstraintLayout llAskMeProfile) {
    // Zero observable slots, because nothing in this layout is observed.
    super(component, root, 0);
    this.profileImage = profileImage;
    this.llAskMeProfile = llAskMeProfile;
  }
}
