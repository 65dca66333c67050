/*
 * Concrete binding for BottomSheetPMMoreBinding: the constructor maps the inflated views into a
 * 17-slot array, forwards the exposed ones to the base, and keeps muteLabelText in its own field.
 * The dirty bits in mDirtyFlags start all set, and invalidateAll() sets them to 0x2.
 * executeBindings() takes and clears them under the instance lock before picking the label text
 * from mChatMuted.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import com.elrivan.bstage.browser.R;

public class BottomSheetPMMoreBindingImpl extends BottomSheetPMMoreBinding {

  /**
   * View ids get slots 2 to 16; slot 0 is the root, and slot 1 is muteLabelText, which has no
   * entry here.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layoutBottom, 2);
    sViewsWithIds.put(R.id.ivHandle, 3);
    sViewsWithIds.put(R.id.buttonClose, 4);
    sViewsWithIds.put(R.id.textMessage, 5);
    sViewsWithIds.put(R.id.imgEmoticon, 6);
    sViewsWithIds.put(R.id.viewLine, 7);
    sViewsWithIds.put(R.id.viewLineMargin, 8);
    sViewsWithIds.put(R.id.layoutSelect1_6, 9);
    sViewsWithIds.put(R.id.layoutSelect1_5, 10);
    sViewsWithIds.put(R.id.layoutSelect2, 11);
    sViewsWithIds.put(R.id.iconMessageHide, 12);
    sViewsWithIds.put(R.id.textMessageHide, 13);
    sViewsWithIds.put(R.id.layoutSelect3, 14);
    sViewsWithIds.put(R.id.iconChatMute, 15);
    sViewsWithIds.put(R.id.textChatMute, 16);
  }
  public final android.widget.TextView muteLabelText;

  /**
   * The size is 17 because the highest slot is 16; the two nulls mean no DataBindingComponent and
   * no included layouts.
   */
  public BottomSheetPMMoreBindingImpl(View root) {
    this(root, mapBindings(null, root, 17, null, sViewsWithIds));
  }
  private BottomSheetPMMoreBindingImpl(View root, Object[] bindings) {
    super(null, root
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        );
    // Views not exposed by this binding are only checked for their type.
    android.widget.ImageView chatMuteIcon = (android.widget.ImageView) bindings[15];
    android.widget.ImageView messageHideIcon = (android.widget.ImageView) bindings[12];
    android.widget.ImageView handleImage = (android.widget.ImageView) bindings[3];
    androidx.constraintlayout.widget.ConstraintLayout bottomLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    android.widget.TextView chatMuteText = (android.widget.TextView) bindings[16];
    android.widget.TextView messageHideText = (android.widget.TextView) bindings[13];
    this.rootLayout.setTag(null);
    // muteLabelText is the only view whose content this class writes, in executeBindings().
    this.muteLabelText = (android.widget.TextView) bindings[1];
    this.muteLabelText.setTag(null);
    // Stores this binding on the root, so DataBindingUtil.getBinding(root) can return it.
    setRootTag(root);
    // Runs last, after muteLabelText is assigned, because the rebind it requests ends in
    // executeBindings(), which writes that view.
    invalidateAll();
  }

  /**
   * Replaces any pending flags with 0x2 rather than adding to them. 0x2 lies inside the 0x3 mask
   * that executeBindings() tests, so the next executeBindings() recomputes the mute label.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // A fresh instance has all bits set, so this is true before the first executeBindings().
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
    // The base was built with zero observed fields, so no notification calls for a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means that an invalidateAll() after this point leaves
      // 0x2 set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, so the flag branch and the string choice use the same value.
    java.lang.Boolean chatMuted = mChatMuted;
    java.lang.String muteLabelTextAndroidStringStrStudioMmsTSBIDXAndroidStringStrStudioChatSBLButtonNotificationUnmuteLabel = null;

    // The initial all-ones value masks to 0x3 and invalidateAll() gives 0x2, so both rebuild the label. A set
    // holding only 0x4 or 0x8 leaves it alone.
    if ((dirtyFlags & 0x3L) != 0) {

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false, so a null mChatMuted gets the unmute label
            // resource, while TRUE gets str_studio_mms_t_s_b_i_d_x.
            if(safeUnbox(chatMuted)) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
            // Chooses between two string resources based on safeUnbox(chatMuted).
            muteLabelTextAndroidStringStrStudioMmsTSBIDXAndroidStringStrStudioChatSBLButtonNotificationUnmuteLabel = safeUnbox(chatMuted)
                ? muteLabelText.getResources().getString(R.string.str_studio_mms_t_s_b_i_d_x)
                : muteLabelText.getResources().getString(R.string.str_studio_chat_s_b_l_button_notification_unmute_label);
    }
    // The label stays null when the block above is skipped, so without this guard such a pass
    // would blank the text.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.muteLabelText, muteLabelTextAndroidStringStrStudioMmsTSBIDXAndroidStringStrStudioChatSBLButtonNotificationUnmuteLabel);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
