/*
 * Concrete binding for BottomSheetPmSelectBgColorRowBinding that forwards its two views to the
 * base class and keeps only a dirty flag, since it has no variables, observed fields or bound
 * expressions.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.google.android.material.imageview.ShapeableImageView;

public class BottomSheetPmSelectBgColorRowBindingImpl extends BottomSheetPmSelectBgColorRowBinding {

  /**
   * Gives the content layout slot 1 and the color image slot 2.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutContent, 1);
    sViewsWithIds.put(R.id.imgColor, 2);
  }

  public BottomSheetPmSelectBgColorRowBindingImpl(DataBindingComponent bindingComponent, View root,
      ShapeableImageView colorImage, FrameLayout contentLayout) {
    super(bindingComponent, root, colorImage, contentLayout);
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
    // Returns true only between an invalidateAll() and the next executeBindings(); a new instance
    // starts at 0.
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
    // Nothing is written to the views, so clearing the flags is the whole rebind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags;
}
