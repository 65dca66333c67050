/*
 * Concrete binding for BottomSheetPmSelectBgConfirmBinding: all seventeen views come in as
 * constructor arguments and pass straight to the base class. No expression is bound, so
 * executeBindings() writes nothing to them. The remaining methods manage mDirtyFlags under the
 * instance lock: invalidateAll() sets it to 0x1 and requests a rebind, hasPendingBindings()
 * reports any set bit, and executeBindings() resets it to 0.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.sdk.core.common.view.SwitchButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class BottomSheetPmSelectBgConfirmBindingImpl extends BottomSheetPmSelectBgConfirmBinding {

  /**
   * Gives each of 21 view ids a slot from 1 to 21, which is more ids than the seventeen views the
   * constructor receives.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txtTitle, 1);
    sViewsWithIds.put(R.id.btnBack, 2);
    sViewsWithIds.put(R.id.imgBg, 3);
    sViewsWithIds.put(R.id.layoutStar, 4);
    sViewsWithIds.put(R.id.imgStarProfile, 5);
    sViewsWithIds.put(R.id.layoutStarName, 6);
    sViewsWithIds.put(R.id.textStarName, 7);
    sViewsWithIds.put(R.id.iconStar, 8);
    sViewsWithIds.put(R.id.textTime, 9);
    sViewsWithIds.put(R.id.layoutMy, 10);
    sViewsWithIds.put(R.id.textMyName, 11);
    sViewsWithIds.put(R.id.textMyTime, 12);
    sViewsWithIds.put(R.id.imgBgBubble, 13);
    sViewsWithIds.put(R.id.viewLine, 14);
    sViewsWithIds.put(R.id.layoutSwitch, 15);
    sViewsWithIds.put(R.id.switchInversion, 16);
    sViewsWithIds.put(R.id.txtStarNotice, 17);
    sViewsWithIds.put(R.id.buttonOk, 18);
    sViewsWithIds.put(R.id.layoutProgress, 19);
    sViewsWithIds.put(R.id.linearProgressIndicator, 20);
    sViewsWithIds.put(R.id.circularProgressIndicator, 21);
  }

  public BottomSheetPmSelectBgConfirmBindingImpl(DataBindingComponent bindingComponent, View root,
      FrameLayout btnBack, Button buttonOk, CircularProgressIndicator circularProgress,
      ImageView backgroundImage, ShapeableImageView starProfileImage, ShapeableImageView bubbleImage,
      ShapeableImageView myProfileImage, ConstraintLayout starLayout, LinearLayout myLayout,
      LinearProgressIndicator linearProgress, SwitchButton switchInversion, TextView starNameText,
      TextView myNameText, TextView timeText, TextView myTimeText, TextView starNoticeText,
      View dividerLine) {
    // Forwards the views unchanged, in the base constructor's order; since many share a type, a
    // reorder here compiles silently but swaps fields.
    super(bindingComponent, root, btnBack, buttonOk, circularProgress, backgroundImage,
        starProfileImage, bubbleImage, myProfileImage, starLayout, myLayout, linearProgress,
        switchInversion, starNameText, myNameText, timeText, myTimeText, starNoticeText, dividerLine);
  }

  /**
   * Overwrites the flags with 0x1, so hasPendingBindings() reports work until executeBindings() clears them.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // The flags start at 0 because the constructor never calls invalidateAll(), so a new instance
    // reports no pending work.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Handles no variable ids, so a caller setting one learns from the false result that this
      // layout does not declare it.
      return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered, so a change notification never triggers a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags;
}
