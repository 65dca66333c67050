/*
 * Binds the live participant layout, which has no variables and no observable fields. The
 * constructor gathers thirteen views with mapBindings, using sViewsWithIds to place each id in its
 * slot and slot 0 for the root. It passes the typed views to the base class and then calls
 * invalidateAll(). mDirtyFlags, read and written under synchronized(this), is the only state, and
 * executeBindings() just clears it, so a rebind leaves the views untouched.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.R;

public class FragmentCircleLiveParticipantBindingImpl extends FragmentCircleLiveParticipantBinding {
  /**
   * Slot numbers 1 to 12 index the array that mapBindings fills; slot 0 is the root, so the array
   * length passed below is 13.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    final SparseIntArray sparseIntArray = new SparseIntArray();
    sparseIntArray.put(R.id.liveFrame, 1);
    sparseIntArray.put(R.id.layoutPipDim, 2);
    sparseIntArray.put(R.id.layoutBlackProfile, 3);
    sparseIntArray.put(R.id.imgProfile, 4);
    sparseIntArray.put(R.id.layoutInner, 5);
    sparseIntArray.put(R.id.layoutRightButtons, 6);
    sparseIntArray.put(R.id.layoutAskFloating, 7);
    sparseIntArray.put(R.id.viewAskDot, 8);
    sparseIntArray.put(R.id.textAskTimer, 9);
    sparseIntArray.put(R.id.iconVideoOff, 10);
    sparseIntArray.put(R.id.iconMicOff, 11);
    sparseIntArray.put(R.id.txt_debug, 12);
    sViewsWithIds = sparseIntArray;
  }

  /**
   * Starts at -1 with every bit set, so hasPendingBindings() reports true before invalidateAll() has run.
   */
  public long mDirtyFlags = -1L;

  public FragmentCircleLiveParticipantBindingImpl(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 13, null, sViewsWithIds));
  }

  /**
   * Argument order follows the base constructor, not slot order: slot 11 (iconMicOff) comes first
   * and slot 8 (viewAskDot) comes last.
   */
  private FragmentCircleLiveParticipantBindingImpl(View root, Object[] bindings) {
    super(null, root
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[8]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view's tag so it can be fetched back from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        this.mDirtyFlags = 0;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        // True from construction until the first executeBindings() clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Only bit 0x1 is ever set. executeBindings() clears it and binds nothing.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Returns false for every id, as the layout declares no variables to set.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
      return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
