/*
 * Pairs the base binding's views with a map from view ids to small indexes and a pending-pass
 * flag. invalidateAll() sets the flag and requests a rebind, hasPendingBindings() reports whether
 * it is nonzero, and executeBindings() resets it. All three touch the flag inside
 * synchronized(this), so a read and a write never overlap. With no variables or observed fields, a
 * pass never writes to any view.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * No bound variables; the dirty flags only say whether a pass is pending, and executeBindings() does nothing
 * beyond clearing them.
 */
public class ActivityPrivateMessageBindingImpl extends ActivityPrivateMessageBinding  {

    /**
     * Keys are R.id values and values run 1 to 54, each used once; SparseIntArray.get() returns 0
     * for an id that is not a key, so 0 never collides with a real entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // This key and R.id.layout_root_inner are snake_case ids, while the base fields with those
        // names are layoutRoot and layoutRootInner.
        sViewsWithIds.put(R.id.layout_root, 1);
        sViewsWithIds.put(R.id.imgBackground, 2);
        sViewsWithIds.put(R.id.layout_root_inner, 3);
        sViewsWithIds.put(R.id.layoutInner, 4);
        sViewsWithIds.put(R.id.layoutTopBar, 5);
        sViewsWithIds.put(R.id.buttonBack, 6);
        sViewsWithIds.put(R.id.buttonOther, 7);
        // Several ids, such as layoutTopBar, translateProgress, buttonPopDecline and
        // buttonPopCall, have no field in ActivityPrivateMessageBinding, so the map covers more
        // views than the fields expose.
        sViewsWithIds.put(R.id.translateProgress, 8);
        sViewsWithIds.put(R.id.layoutTopInfo, 9);
        sViewsWithIds.put(R.id.textTitle, 10);
        sViewsWithIds.put(R.id.iconArrow, 11);
        sViewsWithIds.put(R.id.textDday, 12);
        sViewsWithIds.put(R.id.viewBottomLine, 13);
        sViewsWithIds.put(R.id.layoutGroupNotice, 14);
        sViewsWithIds.put(R.id.ivGroupNotice, 15);
        sViewsWithIds.put(R.id.tvGroupNotice, 16);
        sViewsWithIds.put(R.id.llEmpty, 17);
        sViewsWithIds.put(R.id.imgStarProfile, 18);
        sViewsWithIds.put(R.id.tvEmptyName, 19);
        sViewsWithIds.put(R.id.tvEmptyMsg, 20);
        sViewsWithIds.put(R.id.list, 21);
        sViewsWithIds.put(R.id.layoutEmoticonParent, 22);
        sViewsWithIds.put(R.id.layoutEmoticon, 23);
        sViewsWithIds.put(R.id.layoutEmoticonTab, 24);
        sViewsWithIds.put(R.id.iconEmoticonTabPlus, 25);
        sViewsWithIds.put(R.id.emoticonTabList, 26);
        sViewsWithIds.put(R.id.emoticonScrollView, 27);
        sViewsWithIds.put(R.id.emoticonList, 28);
        sViewsWithIds.put(R.id.stickerProgressIndicator, 29);
        sViewsWithIds.put(R.id.txtStickerEmpty, 30);
        sViewsWithIds.put(R.id.layoutBottom, 31);
        sViewsWithIds.put(R.id.layoutChatInput, 32);
        sViewsWithIds.put(R.id.etChat, 33);
        sViewsWithIds.put(R.id.btnRecord, 34);
        sViewsWithIds.put(R.id.ivRecord, 35);
        sViewsWithIds.put(R.id.rlChatSend, 36);
        sViewsWithIds.put(R.id.buttonChatSend, 37);
        sViewsWithIds.put(R.id.progressChatSend, 38);
        sViewsWithIds.put(R.id.buttonEmoticon, 39);
        sViewsWithIds.put(R.id.buttonPlus, 40);
        sViewsWithIds.put(R.id.layoutSelectedEmoticon, 41);
        sViewsWithIds.put(R.id.buttonSelectedEmoticonClose, 42);
        sViewsWithIds.put(R.id.imgSelectedEmoticon, 43);
        sViewsWithIds.put(R.id.layoutMentionList, 44);
        sViewsWithIds.put(R.id.layoutFanName, 45);
        sViewsWithIds.put(R.id.mentionImg, 46);
        sViewsWithIds.put(R.id.fragmentRecordUi, 47);
        sViewsWithIds.put(R.id.layoutPoping, 48);
        sViewsWithIds.put(R.id.popProfileImg, 49);
        sViewsWithIds.put(R.id.textPopProfileName, 50);
        sViewsWithIds.put(R.id.textPopTitle, 51);
        sViewsWithIds.put(R.id.buttonPopDecline, 52);
        sViewsWithIds.put(R.id.buttonPopCall, 53);
        sViewsWithIds.put(R.id.buttonChatTest, 54);
    }
    /**
     * Nonzero means a pass is pending; this class writes only 0x1 and 0, and every access here is
     * inside synchronized(this).
     */
    public long mDirtyFlags;

    public ActivityPrivateMessageBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout layoutRoot, AppCompatImageButton buttonBack, AppCompatImageButton buttonOther, Button buttonChatSend, AppCompatImageButton buttonEmoticon, AppCompatImageButton buttonPlus, AppCompatImageButton buttonSelectedEmoticonClose, ConstraintLayout layoutInner, TopFadingRecyclerView emoticonList, NestedScrollView emoticonScrollView, RecyclerView list, EditText etChat, FrameLayout fragmentRecordUi, ImageView ivGroupNotice, ImageView ivRecord, ImageView iconArrow, ImageView imgBackground, ShapeableImageView imgStarProfile, ImageView mentionImg, ImageView popProfileImg, ConstraintLayout layoutRootInner, ConstraintLayout layoutTopInfo, ConstraintLayout layoutChatInput, LinearLayout layoutGroupNotice, ConstraintLayout layoutEmoticon, ConstraintLayout layoutEmoticonTab, CardView layoutFanName, ConstraintLayout layoutMentionList, ConstraintLayout layoutPoping, TopFadingRecyclerView emoticonTabList, LinearLayout llEmpty, ShapeableImageView imgSelectedEmoticon, RelativeLayout rlChatSend, ConstraintLayout layoutSelectedEmoticon, CircularProgressIndicator stickerProgressIndicator, TextView textTitle, TextView textDday, TextView tvGroupNotice, TextView tvEmptyName, ProgressBar progressChatSend, TextView textPopProfileName, TextView textPopTitle, TextView txtStickerEmpty, TextView tvEmptyMsg, View viewBottomLine) {
        // Forwards every argument in the same order and with the same types as the base
        // constructor declares them, so each view lands in the field of the same name.
        super(bindingComponent, root, layoutRoot, buttonBack, buttonOther, buttonChatSend, buttonEmoticon, buttonPlus, buttonSelectedEmoticonClose, layoutInner, emoticonList, emoticonScrollView, list, etChat, fragmentRecordUi, ivGroupNotice, ivRecord, iconArrow, imgBackground, imgStarProfile, mentionImg, popProfileImg, layoutRootInner, layoutTopInfo, layoutChatInput, layoutGroupNotice, layoutEmoticon, layoutEmoticonTab, layoutFanName, layoutMentionList, layoutPoping, emoticonTabList, llEmpty, imgSelectedEmoticon, rlChatSend, layoutSelectedEmoticon, stickerProgressIndicator, textTitle, textDday, tvGroupNotice, tvEmptyName, progressChatSend, textPopProfileName, textPopTitle, txtStickerEmpty, tvEmptyMsg, viewBottomLine);
    }

    @Override
    public final void invalidateAll() {
        // Sets exactly 0x1 under the lock, replacing any earlier value, then calls requestRebind() outside it
        // so the monitor is not held during that call.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Trace: after invalidateAll() the flag is 0x1, so this returns true; after executeBindings()
     * it is 0 and this returns false until the next invalidateAll().
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Returning from inside the block still releases the monitor.
                return true;
            }
        }
        return false;
    }

    // No observed fields, so nothing changes here
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, telling the caller none is accepted, so the dirty
        // flag never changes through this path.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // False means a change reported for any local field causes no rebind; there are none,
        // since the base passes 0 to its superclass.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears under the same lock as invalidateAll(); a call to invalidateAll() that lands before this is cleared, one
        // that lands after stays set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
