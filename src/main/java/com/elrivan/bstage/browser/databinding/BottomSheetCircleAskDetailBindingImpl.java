/*
 * Binds the detail bottom sheet by turning four public variables into view state. One boolean
 * picks which of two containers is visible, another picks one of two string resources for a text
 * view, and two strings are copied into the title and name views. Dirty bits in mDirtyFlags,
 * guarded by the instance lock, decide which of these groups executeBindings reapplies. The
 * constructor maps fourteen slots, clears the layout's binding tags and calls invalidateAll, so
 * the first pass applies everything.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.sdk.core.common.view.GradientView;

public class BottomSheetCircleAskDetailBindingImpl extends BottomSheetCircleAskDetailBinding {

  /**
   * Only slots 6 to 13 get ids here; mapBindings fills slots 1 to 5 from the binding tags on those
   * views in the layout.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.btnBack, 6);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.cdMessage, 7);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.gradientView, 8);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.clIcon, 9);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.vCenter, 10);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.btnReply, 11);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.btnShare, 12);
    sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtDesc, 13);
  }

  public final ConstraintLayout mboundView3;
  public final TextView mboundView4;
  public final ConstraintLayout mboundView5;
  /**
   * Holds all ones until the constructor's invalidateAll, which runs after this initializer and
   * narrows the value to 0x10.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;

  public BottomSheetCircleAskDetailBindingImpl(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 14, null, sViewsWithIds));
  }
  private BottomSheetCircleAskDetailBindingImpl(View root, Object[] bindings) {
    super(null, root
         , (FrameLayout) bindings[6]
         , (LinearLayout) bindings[11]
         , (LinearLayout) bindings[12]
         , (GradientView) bindings[8]
         , (AppCompatTextView) bindings[2]
         , (TextView) bindings[1]
         , (View) bindings[10]
         );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Slots 3, 4 and 5 have no field in the base class, so they are kept here; each tag is cleared
    // once its view is captured.
    mboundView3 = (ConstraintLayout) bindings[3];
    this.mboundView3.setTag(null);
    mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    mboundView5 = (ConstraintLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.txtTitle.setTag(null);
    this.txtName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll( ) {
    synchronized(this) {
        // 0x10 is part of every mask in executeBindings (0x11, 0x12, 0x14, 0x18), so a full
        // invalidate reapplies all four groups.
        mDirtyFlags = 0x10L;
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags under the lock means a change made during binding sets bits
      // for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isReplyVisible = mIsReplyVisible;
    java.lang.String titleText = mTitleText;
    java.lang.String nameText = mNameText;
    boolean isOwner = mIsOwner;
    int isReplyVisibleViewVISIBLEViewGONE = 0;
    java.lang.String androidStringIsOwnerTxtTitlePrefixAndroidStringP00250ElseTxtTitlePrefixAndroidStringP00251 = null;
    int isReplyVisibleMboundView5AndroidViewViewGONEMboundView5AndroidViewViewVISIBLE = 0;

    // Example: after invalidateAll, dirtyFlags is 0x10, and 0x10 & 0x11 is non-zero, so visibility
    // is computed; with only 0x4 set, just the name text is reset.
    if ((dirtyFlags & 0x11L) != 0) {
        if (isReplyVisible) {
                // These higher bits mark the chosen branch in the local copy only.
                dirtyFlags |= 0x100L;
                dirtyFlags |= 0x400L;
        }
        else {
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x200L;
        }


        // read isReplyVisible ? View.VISIBLE : View.GONE
        isReplyVisibleViewVISIBLEViewGONE = ((isReplyVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read isReplyVisible ? View.GONE : View.VISIBLE
        isReplyVisibleMboundView5AndroidViewViewGONEMboundView5AndroidViewViewVISIBLE = ((isReplyVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x18L) != 0) {
        if (isOwner) {
                dirtyFlags |= 0x40L;
        }
        else {
                dirtyFlags |= 0x20L;
        }


        // read isOwner ? @string/p00250 : @string/p00251
        androidStringIsOwnerTxtTitlePrefixAndroidStringP00250ElseTxtTitlePrefixAndroidStringP00251 = ((isOwner) ? (mboundView4.getResources().getString(com.elrivan.bstage.browser.R.string.p00250)) : (mboundView4.getResources().getString(com.elrivan.bstage.browser.R.string.p00251)));
    }
    if ((dirtyFlags & 0x11L) != 0) {

        this.mboundView3.setVisibility(isReplyVisibleViewVISIBLEViewGONE);
        this.mboundView5.setVisibility(isReplyVisibleMboundView5AndroidViewViewGONEMboundView5AndroidViewViewVISIBLE);
    }
    if ((dirtyFlags & 0x18L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView4, androidStringIsOwnerTxtTitlePrefixAndroidStringP00250ElseTxtTitlePrefixAndroidStringP00251);
    }
    // Title and name are copied as they are, each gated by its own bit paired with 0x10.
    if ((dirtyFlags & 0x12L) != 0) {

        TextViewBindingAdapter.setText(this.txtTitle, titleText);
    }
    if ((dirtyFlags & 0x14L) != 0) {

        TextViewBindingAdapter.setText(this.txtName, nameText);
    }
  }
}
