/*
 * Binds the text chat row layout, with its reply and emoticon views, for data binding that has no
 * variables. The constructor only forwards the views; everything else is one dirty-flags long
 * guarded by this object's monitor. invalidateAll() marks it and calls requestRebind(),
 * hasPendingBindings() reads it, and executeBindings() resets it to zero without touching any
 * view.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.google.android.material.imageview.ShapeableImageView;

public class FragmentCircleStarChatRowBindingImpl extends FragmentCircleStarChatRowBinding  {

    // view id -> index in the bound views
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds 0x1 after invalidateAll() and 0 after executeBindings(); any nonzero value counts as
     * pending.
     */
    public long mDirtyFlags;
    static {
        // Indices run 1 to 16 with no gaps; putting the same id twice keeps only the last index,
        // because SparseIntArray.put replaces an existing key.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutDate, 1);
        sViewsWithIds.put(R.id.textDate, 2);
        sViewsWithIds.put(R.id.imgStarProfile, 3);
        sViewsWithIds.put(R.id.layoutProfileInfo, 4);
        sViewsWithIds.put(R.id.layoutStarName, 5);
        sViewsWithIds.put(R.id.textTime, 6);
        sViewsWithIds.put(R.id.iconStar, 7);
        sViewsWithIds.put(R.id.textStarName, 8);
        sViewsWithIds.put(R.id.layoutMessage, 9);
        sViewsWithIds.put(R.id.layoutReply, 10);
        sViewsWithIds.put(R.id.imgReplyEmoticon, 11);
        sViewsWithIds.put(R.id.textReplySender, 12);
        sViewsWithIds.put(R.id.textReply, 13);
        sViewsWithIds.put(R.id.textMessage, 14);
        sViewsWithIds.put(R.id.imgEmoticon, 15);
        sViewsWithIds.put(R.id.tvTranslate, 16);
    }

    /**
     * Accepts fifteen views after the root and hands them to the superclass in exactly this order;
     * several share the TextView type, so the compiler will not catch a swapped pair.
     */
    public FragmentCircleStarChatRowBindingImpl(DataBindingComponent bindingComponent, View root,
            ImageView imgEmoticon, ImageView imgReplyEmoticon, ShapeableImageView imgStarProfile,
            ConstraintLayout layoutDate, ConstraintLayout layoutProfileInfo, ConstraintLayout layoutStarName,
            LinearLayout layoutMessage, ConstraintLayout layoutReply, TextView textDate, TextView textTime,
            TextView textStarName, TextView textMessage, TextView textReply, TextView textReplySender,
            TextView tvTranslate) {
        super(bindingComponent, root, imgEmoticon, imgReplyEmoticon, imgStarProfile, layoutDate, layoutProfileInfo,
                layoutStarName, layoutMessage, layoutReply, textDate, textTime, textStarName, textMessage, textReply,
                textReplySender, tvTranslate);
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // This call runs after the lock is released, so requestRebind() is never called while holding this
        // monitor.
        requestRebind();
    }

    // true while a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // no observable fields are bound
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False means the variable id is not handled; with no variables declared, every id is
        // rejected.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // nothing to bind; only clears the dirty flags
    @Override
    public final void executeBindings() {
        // Clearing under the lock keeps this reset from interleaving with the write in
        // invalidateAll().
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
