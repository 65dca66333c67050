/*
 * Shows a CirclePrivateMessageItem's message in textMessage. setItem() observes the item as local
 * field 0, keeps it in mItem, sets dirty bit 0x1 and requests a rebind. A field-0 change on the
 * observed item sets the same bit through onFieldChange(), and invalidateAll() sets bit 0x2.
 * executeBindings() takes and clears the flags under synchronized(this), then writes the text
 * whenever either bit was set. The constructor only hands its three views to the base class.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem;

public class FragmentCircleMyMessageRowBindingImpl extends FragmentCircleMyMessageRowBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    final SparseIntArray sparseIntArray = new SparseIntArray();
    sparseIntArray.put(R.id.layoutContentTop, 2);
    sparseIntArray.put(R.id.layoutDate, 3);
    sparseIntArray.put(R.id.textDate, 4);
    sparseIntArray.put(R.id.imgStarProfile, 5);
    sparseIntArray.put(R.id.layoutStarName, 6);
    sparseIntArray.put(R.id.textStarName, 7);
    sparseIntArray.put(R.id.textTime, 8);
    sparseIntArray.put(R.id.clMiddle, 9);
    sparseIntArray.put(R.id.layoutMessage, 10);
    sparseIntArray.put(R.id.llMessage, 11);
    sparseIntArray.put(R.id.textMessage, 12);
    sparseIntArray.put(R.id.imgEmoticon, 13);
    sparseIntArray.put(R.id.layoutPop, 14);
    sparseIntArray.put(R.id.tvTranslate, 15);
    sViewsWithIds = sparseIntArray;
  }

  /**
   * Bit 0x1 is set by a change to field 0 of the observed item. Bit 0x2 is set by invalidateAll().
   */
  public long mDirtyFlags;
  /**
   * Null until setItem() runs, and it may be set back to null, in which case executeBindings()
   * writes null text.
   */
  private CirclePrivateMessageItem mItem;

  public FragmentCircleMyMessageRowBindingImpl(DataBindingComponent bindingComponent, View root,
      View layoutContentTop, ConstraintLayout clMiddle, TextView textMessage) {
    super(bindingComponent, root, layoutContentTop, clMiddle, textMessage);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step means a bit set by a later setItem() is
    // kept for the next pass rather than lost.
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The mask 0x3 covers both bits. After invalidateAll() the flags are 0x2, and 0x2 & 0x3 = 2, so the call
    // runs.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(textMessage, mItem != null ? mItem.getMessage() : null);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  /**
   * Observes item under local field 0 and marks the row dirty (bit 0x1).
   */
  public void setItem(CirclePrivateMessageItem item) {
    // Replaces whatever was observed in local field 0 before; id 0 must stay below the count of 1
    // that the base constructor passes.
    updateRegistration(0, item);
    this.mItem = item;
    synchronized (this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeData((CirclePrivateMessageItem) object, fieldId);
        default:
    }
    return false;
  }
  private boolean onChangeData(CirclePrivateMessageItem data, int fieldId) {
    // Only field id 0 marks the row dirty; any other id returns false and leaves the text as it is
    // until another trigger.
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        default:
    }
    return false;
  }

}
