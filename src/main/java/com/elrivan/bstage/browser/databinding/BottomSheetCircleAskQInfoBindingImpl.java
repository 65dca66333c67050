/*
 * Locates thirteen slots of a bottom-sheet layout with mapBindings and passes eight of them to the
 * base binding: four TextViews, a FrameLayout, a ShapeableImageView, an ImageView and the root
 * ConstraintLayout from slot 0. The view references are fixed after construction. mDirtyFlags,
 * used under the instance lock, only records that a rebind is pending, and executeBindings clears
 * it without touching any view.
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

public class BottomSheetCircleAskQInfoBindingImpl extends BottomSheetCircleAskQInfoBinding {

  /**
   * Ids fill slots 1 to 12; slot 0 is reserved for the root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.cdMessage, 1);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivImg, 2);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.clProgress, 3);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.flProgress, 4);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvCount, 5);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llProfile, 6);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgStarProfile, 7);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvName, 8);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvMsg, 9);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llTranslate, 10);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvTranslate, 11);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.btnSend, 12);
  }

  public  long mDirtyFlags = 0xffffffffffffffffL;

  public BottomSheetCircleAskQInfoBindingImpl(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 13, null, sViewsWithIds));
  }
  private BottomSheetCircleAskQInfoBindingImpl(View root, Object[] bindings) {
    // The casts follow the base constructor's parameter order, not slot order: slot 12 comes
    // first, and the root from slot 0 is the fifth argument.
    super(null, root
         , (TextView) bindings[12]
         , (FrameLayout) bindings[4]
         , (ShapeableImageView) bindings[7]
         , (ImageView) bindings[2]
         , (ConstraintLayout) bindings[0]
         , (TextView) bindings[5]
         , (TextView) bindings[9]
         , (TextView) bindings[8]
         );
    // Clears the tag of the base field linearLayoutForms after the views are captured.
    this.linearLayoutForms.setTag(null);
    setRootTag(root);
    // Sets bit 0x1, so the binding reports pending work until its first executeBindings.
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
