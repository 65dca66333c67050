/*
 * Concrete binding for BottomSheetPmSelectBgBinding: the constructor forwards its five views to
 * the base class. The remaining methods only keep mDirtyFlags, since there are no variables or
 * observed fields to bind.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.browser.R;

public class BottomSheetPmSelectBgBindingImpl extends BottomSheetPmSelectBgBinding {

  /**
   * Assigns each of eight view ids a slot from 1 to 8.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txtTitle, 1);
    sViewsWithIds.put(R.id.btnBack, 2);
    sViewsWithIds.put(R.id.layoutColors, 3);
    sViewsWithIds.put(R.id.txtSubTitle1, 4);
    sViewsWithIds.put(R.id.listColor, 5);
    sViewsWithIds.put(R.id.layoutImages, 6);
    sViewsWithIds.put(R.id.txtSubTitle2, 7);
    sViewsWithIds.put(R.id.listImages, 8);
  }

  public BottomSheetPmSelectBgBindingImpl(DataBindingComponent bindingComponent, View root,
      FrameLayout btnBack, LinearLayout colorsLayout, LinearLayout imagesLayout,
      RecyclerView colorList, RecyclerView imageList) {
    // The argument order here matches the base constructor, with the two LinearLayouts before the
    // two RecyclerViews.
    super(bindingComponent, root, btnBack, colorsLayout, imagesLayout, colorList, imageList);
  }

  /**
   * Overwrites the flags with 0x1, so hasPendingBindings() reports work until executeBindings() runs.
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
    // A new instance starts with its flags at 0, so this returns false until invalidateAll() has
    // run.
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
    // Clears under the same lock as invalidateAll(), so an invalidation made after the clear stays
    // pending.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags;
}
