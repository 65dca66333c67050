/*
 * Supplies the dirty-flag bookkeeping for the private message thread binding. There are no binding
 * variables or bound expressions, so executeBindings() writes no view and only resets the flags.
 * sViewsWithIds maps 45 view ids to indices 1 through 45. These include ids such as layout_root,
 * buttonChatSend and progressChatSend that have no field on the binding.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class ActivityPrivateMessageThreadBindingImpl extends ActivityPrivateMessageThreadBinding  {

    /**
     * This table is shared by all instances and filled once in the static block. The indices run
     * from 1 without gaps, so the highest index equals the entry count.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_root, 1);
        sViewsWithIds.put(R.id.layout_root_inner, 2);
        sViewsWithIds.put(R.id.layoutInner, 3);
        sViewsWithIds.put(R.id.layoutTopBar, 4);
        sViewsWithIds.put(R.id.buttonBack, 5);
        sViewsWithIds.put(R.id.layoutTopRight, 6);
        sViewsWithIds.put(R.id.layoutTopInfo, 7);
        sViewsWithIds.put(R.id.textTitle, 8);
        sViewsWithIds.put(R.id.textMsgCount, 9);
        sViewsWithIds.put(R.id.layoutNewMsg, 10);
        sViewsWithIds.put(R.id.view_top_dot, 11);
        sViewsWithIds.put(R.id.textMsgNewCount, 12);
        sViewsWithIds.put(R.id.viewMsgNew, 13);
        sViewsWithIds.put(R.id.viewBottomLine, 14);
        sViewsWithIds.put(R.id.list, 15);
        sViewsWithIds.put(R.id.layoutEmoticonParent, 16);
        sViewsWithIds.put(R.id.layoutEmoticon, 17);
        sViewsWithIds.put(R.id.layoutEmoticonTab, 18);
        sViewsWithIds.put(R.id.iconEmoticonTabPlus, 19);
        sViewsWithIds.put(R.id.emoticonTabList, 20);
        sViewsWithIds.put(R.id.emoticonScrollView, 21);
        sViewsWithIds.put(R.id.emoticonList, 22);
        sViewsWithIds.put(R.id.stickerProgressIndicator, 23);
        sViewsWithIds.put(R.id.txtStickerEmpty, 24);
        sViewsWithIds.put(R.id.layoutBottom, 25);
        sViewsWithIds.put(R.id.layoutChatReplyMessage, 26);
        sViewsWithIds.put(R.id.ivReplyIcon, 27);
        sViewsWithIds.put(R.id.txtReplyName, 28);
        sViewsWithIds.put(R.id.txtReplyMessage, 29);
        sViewsWithIds.put(R.id.btnReplyClose, 30);
        sViewsWithIds.put(R.id.layoutChatInput, 31);
        sViewsWithIds.put(R.id.etChat, 32);
        sViewsWithIds.put(R.id.btnRecord, 33);
        sViewsWithIds.put(R.id.ivRecord, 34);
        sViewsWithIds.put(R.id.rlChatSend, 35);
        sViewsWithIds.put(R.id.buttonChatSend, 36);
        sViewsWithIds.put(R.id.progressChatSend, 37);
        sViewsWithIds.put(R.id.buttonEmoticon, 38);
        sViewsWithIds.put(R.id.buttonPlus, 39);
        sViewsWithIds.put(R.id.layoutSelectedEmoticon, 40);
        sViewsWithIds.put(R.id.buttonSelectedEmoticonClose, 41);
        sViewsWithIds.put(R.id.imgSelectedEmoticon, 42);
        sViewsWithIds.put(R.id.layoutMentionList, 43);
        sViewsWithIds.put(R.id.layoutFanName, 44);
        // mentionImg closes the table at index 45. It is also a constructor parameter here, but
        // the binding has no field of that name.
        sViewsWithIds.put(R.id.mentionImg, 45);
    }

    public ActivityPrivateMessageThreadBindingImpl(DataBindingComponent component, View view, FrameLayout layoutInner,
            ImageView ivReplyIcon, AppCompatImageButton buttonBack, AppCompatImageButton buttonEmoticon,
            ConstraintLayout layoutTopBar, TopFadingRecyclerView list, NestedScrollView emoticonScrollView,
            RecyclerView emoticonTabList, EditText etChat, ImageView ivRecord, ImageView imgSelectedEmoticon,
            ImageView mentionImg, ConstraintLayout layoutEmoticon, ConstraintLayout layoutEmoticonTab,
            ConstraintLayout layoutChatInput, ConstraintLayout layoutChatReplyMessage, ConstraintLayout layoutNewMsg,
            ConstraintLayout layoutSelectedEmoticon, ConstraintLayout layoutMentionList,
            ConstraintLayout layoutFanName, FrameLayout layoutEmoticonParent, TopFadingRecyclerView emoticonList,
            RelativeLayout rlChatSend, ConstraintLayout layoutBottom,
            CircularProgressIndicator stickerProgressIndicator, TextView textTitle, TextView textMsgCount,
            TextView textMsgNewCount, TextView txtReplyName, TextView txtReplyMessage, View viewTopDot,
            View viewMsgNew, View viewBottomLine) {
        // The parent constructor assigns its fields by argument position, not by name. Each
        // argument here lands in whichever field the parent lists at the same position.
        super(component, view, layoutInner, ivReplyIcon, buttonBack, buttonEmoticon, layoutTopBar, list,
                emoticonScrollView, emoticonTabList, etChat, ivRecord, imgSelectedEmoticon, mentionImg,
                layoutEmoticon, layoutEmoticonTab, layoutChatInput, layoutChatReplyMessage, layoutNewMsg,
                layoutSelectedEmoticon, layoutMentionList, layoutFanName, layoutEmoticonParent, emoticonList,
                rlChatSend, layoutBottom, stickerProgressIndicator, textTitle, textMsgCount, textMsgNewCount,
                txtReplyName, txtReplyMessage, viewTopDot, viewMsgNew, viewBottomLine);
    }

    /**
     * Sets the one dirty bit 0x1 and then calls requestRebind(). The lock keeps hasPendingBindings() from seeing a half-written
     * long.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind() runs after the lock is released, so the base class does its scheduling
        // without this object's monitor held.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No binding variables exist for this layout, so every variableId is refused with false
        // and nothing is stored.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields, nothing can change in a way that marks the binding dirty,
        // so every call reports no change.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole rebind here. After it, hasPendingBindings() returns
            // false until the next invalidateAll().
            mDirtyFlags = 0;
        }
    }

    /**
     * Besides 0, bit 0x1 is the only value this class stores. Each write here holds the object's
     * lock.
     */
    public long mDirtyFlags;
}
