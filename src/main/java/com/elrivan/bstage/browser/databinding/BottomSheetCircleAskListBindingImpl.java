/*
 * Locates the list bottom sheet's views and passes them to the base binding. The public
 * constructor has mapBindings fill fifteen slots: slot 0 is the root ConstraintLayout, and
 * sViewsWithIds places slots 1 to 14 by view id. The private constructor casts eleven of those
 * slots in the base constructor's order, clears the root's tag and registers the binding on the
 * root. Because no variable drives any view, executeBindings only clears mDirtyFlags.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BottomSheetCircleAskListBindingImpl extends BottomSheetCircleAskListBinding {

  /**
   * Example: R.id.list maps to 14, and bindings[14] is the one slot cast to RecyclerView.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtTitle, 1);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.btnRefresh, 2);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.scrollView, 3);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llHeader, 4);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.cardview, 5);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.image, 6);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txt, 7);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtDesc, 8);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.clHeader, 9);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtCount, 10);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llSort, 11);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtSort, 12);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llEmpty, 13);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.list, 14);
  }

  /**
   * Starts as all ones and becomes 0x1 when the constructor calls invalidateAll.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;

  public BottomSheetCircleAskListBindingImpl(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 15, null, sViewsWithIds));
  }
  private BottomSheetCircleAskListBindingImpl(View root, Object[] bindings) {
    super(null, root
         , (ImageView) bindings[2]
         , (ConstraintLayout) bindings[9]
         , (ImageView) bindings[6]
         , (RecyclerView) bindings[14]
         , (LinearLayout) bindings[13]
         , (LinearLayout) bindings[4]
         , (LinearLayout) bindings[11]
         , (TextView) bindings[7]
         , (TextView) bindings[10]
         , (TextView) bindings[8]
         , (TextView) bindings[12]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view so it can be fetched from that view later.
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

  /**
   * Reads under the same lock the writers use; it returns true from construction until
   * executeBindings runs.
   */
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
