/*
 * Holds the two views of an ask-answering row, a profile image and a containing layout, with no
 * bound values.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.elrivan.bstage.browser.R;

public abstract class FragmentCircleStarChatAskAnsweringRowBinding extends ViewDataBinding {

  public final ShapeableImageView profileImage;

  public final ConstraintLayout llAskMeProfile;

  public FragmentCircleStarChatAskAnsweringRowBinding(DataBindingComponent component, View root,
      ShapeableImageView profileImage, ConstraintLayout llAskMeProfile) {
    // Zero observable slots: nothing in this row is watched for changes.
    super(component, root, 0);
    this.profileImage = profileImage;
    this.llAskMeProfile = llAskMeProfile;
  }

  /**
   * Inflates the row's layout through DataBindingUtil, which creates the concrete binding;
   * attachToRoot decides whether the row is added to root.
   */
  public static FragmentCircleStarChatAskAnsweringRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_circle_star_chat_ask_answering_row, root, attachToRoot);
  }
}
