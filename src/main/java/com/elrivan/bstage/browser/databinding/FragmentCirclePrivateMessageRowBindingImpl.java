/*
 * Binds a private-message row by turning an item and a status model into the visibility of a star
 * badge and of two included layouts, the thread row and the read row. Each setter stores a model,
 * registers it for change callbacks and sets a dirty bit. onFieldChange sets bits when an observed
 * model reports a change. executeBindings later takes and clears those bits and updates only the
 * views whose inputs changed. The dirty word is guarded by synchronizing on this, and the included
 * bindings are invalidated, queried, given the lifecycle owner and rebound together with the row.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter;
import com.elrivan.bstage.sdk.core.common.view.AccurateWidthTextView;
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds one private-message row: the star badge (ivStarBadge), the included thread row and the
 * included read row get their visibility from mMessage and mStatusModel. The views themselves come
 * from the layout and are not changed here.
 */
public class FragmentCirclePrivateMessageRowBindingImpl extends com.elrivan.bstage.browser.databinding.FragmentCirclePrivateMessageRowBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 49 view slots, indexes 0 through 48, which matches the highest index mapped
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        // The root view at index 0 hosts the thread row at index 2 and the read row at index 3.
        // The names, indexes and layout ids are parallel arrays and must stay in the same order.
        sIncludes.setIncludes(0,
            new String[] {"fragment_circle_history_thread_row", "fragment_circle_history_read_row"},
            new int[] {2, 3},
            new int[] { com.elrivan.bstage.browser.R.layout.fragment_circle_history_thread_row,
                com.elrivan.bstage.browser.R.layout.fragment_circle_history_read_row});
        // Maps each view id in the layout to its slot index, from 4 to 48, so inflation can place
        // every view in the binding's array. A new view needs a unique index, and an index past 48
        // would also need a larger size above.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutContent, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutContentLeft, 5);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutDate, 6);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.cardViewDate, 7);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textDate, 8);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgReply, 9);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutContentTop, 10);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgStarProfile, 11);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutProfileInfo, 12);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutStarName, 13);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textTime, 14);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textStarName, 15);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.clMiddle, 16);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutAudio, 17);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutAudioView, 18);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.btnAudioPlay, 19);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.pbAudio, 20);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivAudioPlay, 21);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.visualizer, 22);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.btnVisualizer, 23);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvAudioLength, 24);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.btnAudioExpand, 25);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivAudioExpand, 26);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.pbAudioPending, 27);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.btnTranslate, 28);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutMessage, 29);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llHidden, 30);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llReply, 31);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivReplyOriginEmoji, 32);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvReplyStarName, 33);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvReplyOriginMessage, 34);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llMessage01, 35);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivReplyIcon01, 36);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textMessage, 37);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.viewTranslateLine, 38);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llMessage02, 39);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivReplyIcon02, 40);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textMessageTranslate, 41);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.clEmojiReplay, 42);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgEmoticon, 43);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutPlayTime, 44);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvVideoLength, 45);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.iconEmoticonHidden, 46);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textTime2, 47);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgProgress, 48);
    }

    // dirty flags: 0x1 history read row, 0x2 status model, 0x4 history thread row,
    // 0x8 message, 0x10 status model read id, 0x20 invalidate all
    public long mDirtyFlags;

    /**
     * Passes every view straight to the superclass constructor. The order is positional, so
     * swapping two views of the same type would still compile but would bind the wrong view.
     */
    public FragmentCirclePrivateMessageRowBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout frameLayout1, FrameLayout frameLayout2, ImageView imageView1, View plainView1,
            CardView cardView, ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2,
            ShapeableImageView shapeableImageView1, ImageView ivStarBadge, ShapeableImageView shapeableImageView2,
            FrameLayout frameLayout3, ShapeableImageView shapeableImageView3, ImageView imageView2,
            ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6,
            LinearLayout linearLayout1, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4,
            ConstraintLayout constraintLayout5, LinearLayout linearLayout2,
            FragmentCircleHistoryReadRowBinding includeHistoryRead, ConstraintLayout constraintLayout6,
            FragmentCircleHistoryThreadRowBinding includeHistoryThread, LinearLayout linearLayout3,
            LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6,
            ProgressBar progressBar1, ProgressBar progressBar2, TextView textView1,
            AccurateWidthTextView accurateTextView1, AccurateWidthTextView accurateTextView2, TextView textView2,
            TextView textView3, TextView textView4, TextView textView5, AccurateWidthTextView accurateTextView3,
            AccurateWidthTextView accurateTextView4, TextView textView6, View plainView2, SeekBar seekBar) {
        super(bindingComponent, root, frameLayout1, frameLayout2, imageView1, plainView1, cardView,
                constraintLayout1, constraintLayout2, shapeableImageView1, ivStarBadge, shapeableImageView2,
                frameLayout3, shapeableImageView3, imageView2, imageView3, imageView4, imageView5, imageView6,
                linearLayout1, constraintLayout3, constraintLayout4, constraintLayout5, linearLayout2,
                includeHistoryRead, constraintLayout6, includeHistoryThread, linearLayout3, linearLayout4,
                linearLayout5, linearLayout6, progressBar1, progressBar2, textView1, accurateTextView1,
                accurateTextView2, textView2, textView3, textView4, textView5, accurateTextView3, accurateTextView4,
                textView6, plainView2, seekBar);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them. 0x20 lies in both masks that
                // executeBindings tests (0x28 and 0x3a), so it forces every view update in this
                // class on the next pass.
                mDirtyFlags = 0x20L;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately;
        // otherwise their views would not refresh.
        includeHistoryThread.invalidateAll();
        includeHistoryRead.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock covers only this row's flags. The included bindings are asked afterward,
        // outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included row counts as pending for this row, even when this row's
        // own flags are 0.
        if (includeHistoryThread.hasPendingBindings()) {
            return true;
        }
        if (includeHistoryRead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to both included bindings so they follow the same lifecycle as the
        // row.
        super.setLifecycleOwner(lifecycleOwner);
        includeHistoryThread.setLifecycleOwner(lifecycleOwner);
        includeHistoryRead.setLifecycleOwner(lifecycleOwner);
    }

    // fieldId 0 means all properties changed, 15 the status model's read id
    /**
     * Observes the status model under local field 1; a change marks bit 0x2L.
     */
    @Override
    public void setStatusModel(com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel statusModel) {
        // updateRegistration replaces whatever was observed in slot 1 with this model, so its
        // later changes arrive in onFieldChange case 1.
        updateRegistration(1, statusModel);
        this.mStatusModel = statusModel;
        synchronized(this) {
            // Bit 0x2 falls only inside the 0x3a mask, so a new status model refreshes the read
            // row but not the star badge or the thread row.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    /**
     * Observes the item under local field 3; a change marks bit 0x8L.
     */
    @Override
    public void setItem(com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem item) {
        // Slot 3 is the slot that onFieldChange case 3 handles, and that case marks the same 0x8
        // bit.
        updateRegistration(3, item);
        this.mMessage = item;
        synchronized(this) {
            // 0x8 lies in both 0x28 and 0x3a, so a new item refreshes the star badge, the thread
            // row (which is also handed the item) and the read row.
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so nothing is bound through the generic variable path. The
        // models reach this class only through setStatusModel and setItem.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and fieldId is the property that
        // changed. Each handled pair sets one dirty bit and returns true; any other pair falls
        // through to false and sets nothing.
        switch (localFieldId) {
            case 0 : {
                FragmentCircleHistoryReadRowBinding historyReadRow = (FragmentCircleHistoryReadRowBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            // 0x1 and 0x4 lie outside both executeBindings masks. They only make
                            // hasPendingBindings report true, and the included rows are rebound by
                            // executeBindingsOn at the end of every pass anyway.
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                break;
            }
            case 1 : {
                PrivateMessageAdapter.StatusModel statusModel = (PrivateMessageAdapter.StatusModel) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                // A read-id change sets 0x10, which only the 0x3a mask includes, so just the read
                // row's visibility is recomputed. Any other status model property returns false.
                if (fieldId == 15) {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                break;
            }
            case 2 : {
                FragmentCircleHistoryThreadRowBinding historyThreadRow = (FragmentCircleHistoryThreadRowBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                break;
            }
            case 3 : {
                CirclePrivateMessageItem message = (CirclePrivateMessageItem) object;
                // Only fieldId 0 is handled for the item, so a change reported for any single item
                // property returns false and schedules nothing.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under one lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The fields are read into locals once, so every step of this pass sees the same models
        // even if a setter runs meanwhile.
        PrivateMessageAdapter.StatusModel statusModel = mStatusModel;
        CirclePrivateMessageItem message = mMessage;
        // 0x3a covers invalidate-all, read id, message and status model, which are all the inputs
        // to the read row's visibility.
        long readDirty = dirtyFlags & 0x3aL;
        int threadVisibility = View.GONE;
        Long messageThreadCount = null;
        boolean hasThreads = true;
        int readVisibility;
        CircleRoomInfoResponseData.Creator messageUser;
        boolean messageNotNull;
        boolean userNotNull;

        if (readDirty != 0L) {
            // With no status model, checkRead receives a null read id; with no message, the row is
            // treated as unread.
            String statusModelGetReadId = statusModel != null ? statusModel.getReadId() : null;
            boolean messageCheckRead;
            if (message != null) {
                messageCheckRead = message.checkRead(statusModelGetReadId);
            } else {
                messageCheckRead = false;
            }
            if (readDirty != 0L) {
                // Bits from 0x40 upward exist only in this local copy. Each records which branch a
                // value took so that later steps can test the bit instead of the value, and none
                // is written back to mDirtyFlags.
                dirtyFlags |= messageCheckRead ? 0x80L : 0x40L;
            }
            readVisibility = messageCheckRead ? View.VISIBLE : View.GONE;
            // 0x28 means invalidate-all or a new item; only in that case are the user and the
            // thread count read again.
            long messageDirty = dirtyFlags & 0x28L;
            if (messageDirty != 0L) {
                if (message != null) {
                    messageUser = message.getUser();
                } else {
                    messageUser = null;
                }
                messageNotNull = message != null;
                if (messageDirty != 0L) {
                    if (messageNotNull) {
                        // 0x80000 marks a non-null message and gates the thread-count read below.
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                userNotNull = messageUser != null;
                if ((dirtyFlags & 0x28L) != 0L) {
                    if (userNotNull) {
                        // 0x200 marks a non-null user and gates the user-type read below.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                // When only the status model changed, none of the message branch bits are set, so
                // the star and thread results below stay false. The final 0x28 check also skips
                // those views.
                messageUser = null;
                userNotNull = false;
                messageNotNull = false;
            }
        } else {
            messageUser = null;
            // Placeholder that is never applied, because the 0x3a check at the end fails for the
            // same flags.
            readVisibility = 0;
            userNotNull = false;
            messageNotNull = false;
        }

        // read message.user.type != null
        String messageUserType;
        boolean userTypeNotNull;
        if ((0x200L & dirtyFlags) != 0L) {
            if (messageUser != null) {
                messageUserType = messageUser.getType();
            } else {
                messageUserType = null;
            }
            userTypeNotNull = messageUserType != null;
        } else {
            messageUserType = null;
            userTypeNotNull = false;
        }

        // read message.threadCount != null
        boolean threadCountNotNull;
        if ((0x80000L & dirtyFlags) != 0L) {
            if (message != null) {
                messageThreadCount = message.getThreadCount();
            }
            threadCountNotNull = messageThreadCount != null;
        } else {
            threadCountNotNull = false;
        }

        long messageDirty = dirtyFlags & 0x28L;
        if (messageDirty != 0L) {
            // Forces the result to false when a parent was null, so a missing user or message can
            // never produce a badge or a thread row.
            if (!userNotNull) {
                userTypeNotNull = false;
            }
            if (!messageNotNull) {
                threadCountNotNull = false;
            }
            if (messageDirty != 0L) {
                if (userTypeNotNull) {
                    // 0x8000 lets the STAR comparison run; 0x4000 records that the type was null.
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                if (threadCountNotNull) {
                    // 0x20000 lets the count comparison run; 0x10000 records a null count.
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            userTypeNotNull = false;
            threadCountNotNull = false;
        }

        // read message.user.type.equals("STAR")
        boolean stringEqualStar;
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (messageUser != null) {
                // Reads the type again for the comparison. The match is case-sensitive, so a type
                // of "star" leaves the badge GONE.
                messageUserType = messageUser.getType();
            }
            if (messageUserType != null) {
                stringEqualStar = messageUserType.equals("STAR");
            } else {
                stringEqualStar = false;
            }
        } else {
            stringEqualStar = false;
        }

        // read message.threadCount > 0
        if ((dirtyFlags & 0x20000L) != 0L) {
            if (message != null) {
                messageThreadCount = message.getThreadCount();
            }
            // A null count is treated as 0. For example, a count of 3 keeps hasThreads true, while
            // 0 or a negative value clears it.
            if ((messageThreadCount == null ? 0L : messageThreadCount.longValue()) <= 0L) {
                hasThreads = false;
            }
        } else {
            hasThreads = false;
        }

        long resultDirty = dirtyFlags & 0x28L;
        int starVisibility;
        if (resultDirty != 0L) {
            if (!userTypeNotNull) {
                stringEqualStar = false;
            }
            if (!threadCountNotNull) {
                hasThreads = false;
            }
            if (resultDirty != 0L) {
                // Worked case: a message whose user type is "STAR" and whose thread count is 2,
                // set with setItem, sets 0x8 and then 0x80000, 0x200, 0x8000 and 0x20000, so both
                // the badge and the thread row end up VISIBLE.
                dirtyFlags |= stringEqualStar ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= hasThreads ? 0x2000L : 0x1000L;
            }
            starVisibility = stringEqualStar ? View.VISIBLE : View.GONE;
            if (hasThreads) {
                threadVisibility = View.VISIBLE;
            }
        } else {
            // Placeholders like readVisibility above, skipped by the 0x28 check below.
            starVisibility = 0;
            threadVisibility = 0;
        }

        // Only an item change or invalidate-all touches the badge and the thread row; a status
        // model change alone leaves them as they were.
        if ((dirtyFlags & 0x28L) != 0L) {
            this.ivStarBadge.setVisibility(starVisibility);
            this.includeHistoryThread.getRoot().setVisibility(threadVisibility);
            // The thread row receives the same item, null included, and binds its own views from
            // it.
            this.includeHistoryThread.setItem(message);
        }
        if ((dirtyFlags & 0x3aL) != 0L) {
            this.includeHistoryRead.getRoot().setVisibility(readVisibility);
        }
        // run the included layouts' pending bindings
        executeBindingsOn(includeHistoryThread);
        executeBindingsOn(includeHistoryRead);
    }
}
