/*
 * Fills the same base binding as BottomSheetCircleAskQInfoBindingImpl, but from a layout with
 * fourteen slots. The extra id layoutLeft takes slot 2 and shifts every later id up by one. The
 * private constructor casts eight slots, including the root ConstraintLayout at slot 0, into the
 * base constructor. Apart from the slot indexes, the dirty-flag methods behave the same way: a
 * single bit guarded by the instance lock, with no view values bound from variables.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public class BottomSheetCircleAskQInfoBindingLandImpl extends BottomSheetCircleAskQInfoBinding {

  /**
   * Example: btnSend sits at slot 13 and becomes the first constructor argument; layoutLeft at
   * slot 2 is mapped but not passed to the base class.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.cdMessage, 1);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutLeft, 2);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivImg, 3);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.clProgress, 4);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.flProgress, 5);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvCount, 6);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llProfile, 7);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgStarProfile, 8);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvName, 9);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvMsg, 10);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llTranslate, 11);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvTranslate, 12);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.btnSend, 13);
  }

  public  long mDirtyFlags = 0xffffffffffffffffL;

  public BottomSheetCircleAskQInfoBindingLandImpl(View root) {
    // Fourteen slots: the root plus thirteen ids.
    this(root, ViewDataBinding.mapBindings(null, root, 14, null, sViewsWithIds));
  }
  private BottomSheetCircleAskQInfoBindingLandImpl(View root, Object[] bindings) {
    super(null, root
         , (TextView) bindings[13]
         , (FrameLayout) bindings[5]
         , (ShapeableImageView) bindings[8]
         , (ImageView) bindings[3]
         , (ConstraintLayout) bindings[0]
         , (TextView) bindings[6]
         , (TextView) bindings[10]
         , (TextView) bindings[9]
         );
    // Clears the tag of the base field linearLayoutForms once the views are captured.
    this.linearLayoutForms.setTag(null);
    setRootTag(root);
    invalidateAll();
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
