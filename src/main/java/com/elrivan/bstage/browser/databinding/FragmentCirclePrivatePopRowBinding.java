/*
 * Holds the views of a private-message row, plus two bound values: a status model and a message
 * item. Subclasses store these values through the abstract setters, and callers read them back
 * through the getters. Two members are bindings of included row layouts rather than plain views,
 * so callers reach those rows' roots and items through them.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter;
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class FragmentCirclePrivatePopRowBinding extends ViewDataBinding {

  /**
   * Last value given to setStatusModel, null until then; the implementation reads its read id to
   * decide whether readRow's root is shown.
   */
  public PrivateMessageAdapter.StatusModel mStatusModel;

  /**
   * Last value given to setItem, null until then; the implementation derives the room title and
   * the profileImage and threadRow visibility from it, and forwards it to threadRow.
   */
  public CirclePrivateMessageItem mPrivateMessage;

  public final CardView cardView;

  public final ImageView profileImage;

  public final ShapeableImageView imgStarProfile;

  public final ConstraintLayout layoutContent;

  public final ConstraintLayout layoutContentLeft;

  public final ConstraintLayout layoutStarName;

  public final ConstraintLayout layoutDate;

  /**
   * Binding of an included layout; the implementation only toggles its root's visibility and runs
   * its pending bindings.
   */
  public final FragmentCircleHistoryReadRowBinding readRow;

  public final ConstraintLayout layoutPop;

  /**
   * Binding of an included layout that receives the same message item and is hidden unless the
   * item has a positive thread count.
   */
  public final FragmentCircleHistoryThreadRowBinding threadRow;

  public final TextView textDate;

  public final TextView textRoomTitle;

  public final TextView textTime;

  public final TextView textStarName;

  /**
   * All view fields are final, so the views a row holds are fixed at construction; showing another
   * message goes through setItem instead.
   */
  public FragmentCirclePrivatePopRowBinding(DataBindingComponent component, View root,
      CardView cardView, ImageView profileImage,
      ShapeableImageView imgStarProfile, ConstraintLayout layoutContentLeft,
      ConstraintLayout layoutContent, ConstraintLayout layoutDate,
      ConstraintLayout layoutPop, FragmentCircleHistoryReadRowBinding readRow,
      ConstraintLayout layoutStarName, FragmentCircleHistoryThreadRowBinding threadRow,
      TextView textDate, TextView textRoomTitle, TextView textStarName, TextView textTime) {
    // Reserves 4 observable slots, matching local field ids 0 to 3 handled in the implementation's
    // onFieldChange().
    super(component, root, 4);
    this.cardView = cardView;
    this.profileImage = profileImage;
    this.imgStarProfile = imgStarProfile;
    this.layoutContent = layoutContent;
    this.layoutContentLeft = layoutContentLeft;
    this.layoutStarName = layoutStarName;
    this.layoutDate = layoutDate;
    this.readRow = readRow;
    this.layoutPop = layoutPop;
    this.threadRow = threadRow;
    this.textDate = textDate;
    this.textRoomTitle = textRoomTitle;
    this.textTime = textTime;
    this.textStarName = textStarName;
  }

  /**
   * Returns the field directly, so the result is null before the first setStatusModel call.
   */
  public com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel getStatusModel() {
    return mStatusModel;
  }

  /**
   * Implementations must store the model in mStatusModel, since getStatusModel and executeBindings
   * read that field.
   */
  public abstract void setStatusModel(com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel statusModel);

  public com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem getItem() {
    return mPrivateMessage;
  }

  /**
   * Implementations must store the item in mPrivateMessage, which getItem returns and
   * executeBindings reads.
   */
  public abstract void setItem(com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem item);
}
