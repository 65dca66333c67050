/*
 * Concrete binding for BottomSheetPmSelectBgImageConfirmBinding that takes eight views as
 * constructor arguments and forwards them to the base class. It binds no expressions, variables or
 * observed fields, so its only state is mDirtyFlags, which invalidateAll() sets to 0x1 and
 * executeBindings() clears.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class BottomSheetPmSelectBgImageConfirmBindingImpl extends BottomSheetPmSelectBgImageConfirmBinding {

  /**
   * Gives each of nine view ids a slot from 1 to 9.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txtTitle, 1);
    sViewsWithIds.put(R.id.btnBack, 2);
    sViewsWithIds.put(R.id.imgLeft, 3);
    sViewsWithIds.put(R.id.imgRight, 4);
    sViewsWithIds.put(R.id.txtStarNotice, 5);
    sViewsWithIds.put(R.id.buttonOk, 6);
    sViewsWithIds.put(R.id.layoutProgress, 7);
    sViewsWithIds.put(R.id.linearProgressIndicator, 8);
    sViewsWithIds.put(R.id.circularProgressIndicator, 9);
  }

  public BottomSheetPmSelectBgImageConfirmBindingImpl(DataBindingComponent bindingComponent, View root,
      FrameLayout progressLayout, Button okButton, CircularProgressIndicator circularProgress,
      ShapeableImageView leftImage, ShapeableImageView rightImage, ConstraintLayout rootLayout,
      LinearProgressIndicator linearProgress, TextView starNoticeText) {
    // leftImage and rightImage share a type, so swapping them compiles but attaches each image to
    // the other field.
    super(bindingComponent, root, progressLayout, okButton, circularProgress, leftImage, rightImage,
        rootLayout, linearProgress, starNoticeText);
  }

  /**
   * Overwrites the flags with 0x1, so hasPendingBindings() returns true until the next executeBindings().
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
    // Synchronizing on this pairs the read with the writes in invalidateAll() and
    // executeBindings(), so a flag set on another thread is seen here.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Nothing is bound, so clearing the flags is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags;
}
