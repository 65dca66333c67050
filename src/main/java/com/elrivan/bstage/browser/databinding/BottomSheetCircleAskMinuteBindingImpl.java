/*
 * Wraps views that have already been found, passing the component, root, FrameLayout and
 * NumberPicker straight to the base class instead of calling mapBindings, and tracks only a dirty
 * flag.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingComponent;

public class BottomSheetCircleAskMinuteBindingImpl extends BottomSheetCircleAskMinuteBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtTitle, 1);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.btnBack, 2);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.nbPic, 3);
  }

  /**
   * Defaults to 0, and the constructor does not call invalidateAll, so hasPendingBindings stays
   * false until invalidateAll sets bit 0x1.
   */
  public  long mDirtyFlags;

  public BottomSheetCircleAskMinuteBindingImpl(DataBindingComponent bindingComponent,
      View root, FrameLayout flContainer, NumberPicker nbPic) {
    super(bindingComponent, root, flContainer, nbPic);
  }

  @Override
  public final void invalidateAll( ) {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings( ) {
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
