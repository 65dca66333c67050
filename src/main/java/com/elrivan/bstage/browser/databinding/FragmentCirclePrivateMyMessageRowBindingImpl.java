/*
 * Keeps the visibility of two included sub-rows, a thread row and a read row, in step with a bound
 * message item and status model. The setters and the change callbacks only record what changed as
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * recomputes only the values the set bits cover, applies them, and then runs the two included
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each also act on both included
 * bindings. The bits are 0x1 read row, 0x2 status model, 0x4 thread row, 0x8 item, 0x10 status
 * model field 15, and 0x20 full invalidate.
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

import com.elrivan.bstage.sdk.core.common.view.AccurateWidthTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class FragmentCirclePrivateMyMessageRowBindingImpl extends FragmentCirclePrivateMyMessageRowBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 39 binding slots: the root at slot 0 includes the thread row layout in slot 1
        // and the read row layout in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_circle_history_thread_row", "fragment_circle_history_read_row"},
            new int[] {1, 2},
            new int[] {com.elrivan.bstage.browser.R.layout.fragment_circle_history_thread_row,
                com.elrivan.bstage.browser.R.layout.fragment_circle_history_read_row});
        // Gives each view that has an id its slot, 3 to 38, after the root and the two includes;
        // executeBindings writes to none of these views directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutContent, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutContentTop, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutDate, 5);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.cardViewDate, 6);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textDate, 7);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgStarProfile, 8);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutStarName, 9);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textStarName, 10);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textTime, 11);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.clMiddle, 12);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutAudio, 13);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutAudioView, 14);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.btnAudioPlay, 15);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.pbAudio, 16);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivAudioPlay, 17);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.visualizer, 18);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.btnVisualizer, 19);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvAudioLength, 20);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.btnAudioExpand, 21);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivAudioExpand, 22);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.pbAudioPending, 23);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutMessage, 24);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llHidden, 25);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llReply, 26);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivReplyOriginEmoji, 27);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvReplyStarName, 28);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvReplyOriginMessage, 29);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llMessage, 30);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivReplyIcon01, 31);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textMessage, 32);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.clEmojiReplay, 33);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgEmoticon, 34);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutPlayTime, 35);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvVideoLength, 36);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.iconEmoticonHidden, 37);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgProgress, 38);
    }

    /**
     * Passes every view and both included bindings straight to the superclass constructor; the
     * only instance field this class adds is mDirtyFlags.
     */
    public FragmentCirclePrivateMyMessageRowBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout btnAudioExpand, FrameLayout btnAudioPlay, View btnVisualizer, CardView cardViewDate,
            ConstraintLayout clEmojiReplay, ShapeableImageView iconEmoticonHidden, ShapeableImageView imgEmoticon,
            FrameLayout imgProgress, View imgStarProfile, ImageView ivAudioExpand, ImageView ivAudioPlay,
            ImageView ivReplyIcon01, ImageView ivReplyOriginEmoji, LinearLayout layoutAudio,
            LinearLayout layoutAudioView, ConstraintLayout layoutContent, ConstraintLayout layoutContentTop,
            ConstraintLayout layoutDate, LinearLayout layoutMessage,
            FragmentCircleHistoryReadRowBinding historyReadRow, LinearLayout layoutPlayTime,
            FragmentCircleHistoryThreadRowBinding historyThreadRow, LinearLayout llHidden, LinearLayout llMessage,
            LinearLayout llReply, ProgressBar pbAudio, ProgressBar pbAudioPending, TextView textDate,
            AccurateWidthTextView textMessage, TextView textStarName, TextView textTime, TextView tvAudioLength,
            AccurateWidthTextView tvReplyOriginMessage, AccurateWidthTextView tvReplyStarName,
            TextView tvVideoLength, SeekBar visualizer) {
        super(bindingComponent, root, btnAudioExpand, btnAudioPlay, btnVisualizer, cardViewDate, clEmojiReplay,
                iconEmoticonHidden, imgEmoticon, imgProgress, imgStarProfile, ivAudioExpand, ivAudioPlay,
                ivReplyIcon01, ivReplyOriginEmoji, layoutAudio, layoutAudioView, layoutContent, layoutContentTop,
                layoutDate, layoutMessage, historyReadRow, layoutPlayTime, historyThreadRow, llHidden, llMessage,
                llReply, pbAudio, pbAudioPending, textDate, textMessage, textStarName, textTime, tvAudioLength,
                tvReplyOriginMessage, tvReplyStarName, tvVideoLength, visualizer);
    }

    @Override
    public final void invalidateAll() {
        // Assigning 0x20 instead of OR-ing drops any bits already pending, but 0x20 lies inside
        // both masks executeBindings tests, 0x3a and 0x28, so every computed value is redone and
        // setSelected also runs.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated too, so their next pass redoes all their bindings
        // and not just their changed inputs.
        historyThreadRow.invalidateAll();
        historyReadRow.invalidateAll();
        // No view changes here; the work happens when the scheduled executeBindings runs.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (historyThreadRow.hasPendingBindings()) {
            return true;
        }
        if (historyReadRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is handed to both included bindings as well, so they follow the same lifecycle
        // as this row.
        super.setLifecycleOwner(lifecycleOwner);
        historyThreadRow.setLifecycleOwner(lifecycleOwner);
        historyReadRow.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Observes the status model under local field 1; a change marks bit 0x2L.
     */
    @Override
    public void setStatusModel(com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel statusModel) {
        // updateRegistration swaps the object observed under local id 1, so callbacks from a
        // previous model stop reaching onFieldChange.
        updateRegistration(1, statusModel);
        this.mStatusModel = statusModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Views change only when the scheduled executeBindings runs, and it reads mStatusModel as
        // it stands at that moment.
        requestRebind();
    }

    /**
     * Observes the item under local field 3; a change marks bit 0x8L.
     */
    @Override
    public void setItem(com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem item) {
        // Local id 3 is the slot onFieldChange routes to onChangeItem, so later whole-object
        // changes from the item set 0x8 again.
        updateRegistration(3, item);
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so no input can be set by variable id; the inputs arrive only
        // through setItem and setStatusModel.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration; true tells the base class a
        // rebind is due, and false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeHistoryReadRow((com.elrivan.bstage.browser.databinding.FragmentCircleHistoryReadRowBinding) object, fieldId);
            case 1 :
                return onChangeStatusModel((com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel) object, fieldId);
            case 2 :
                return onChangeHistoryThreadRow((com.elrivan.bstage.browser.databinding.FragmentCircleHistoryThreadRowBinding) object, fieldId);
            case 3 :
                return onChangeItem((com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeHistoryReadRow(com.elrivan.bstage.browser.databinding.FragmentCircleHistoryReadRowBinding HistoryReadRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 falls in neither mask executeBindings tests, so a read-row change
                    // alone recomputes nothing here and only the final executeBindingsOn calls do
                    // work.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 15 sets 0x10, which is inside 0x3a but not 0x28, so it recomputes read-row
     * visibility and leaves the thread row alone; any other non-zero id returns false.
     */
    private boolean onChangeStatusModel(com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel StatusModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHistoryThreadRow(com.elrivan.bstage.browser.databinding.FragmentCircleHistoryThreadRowBinding HistoryThreadRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // As with 0x1, bit 0x4 is outside both masks, so only the included bindings
                    // rebind.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 is inside both masks, so an item change recomputes both the read row and
                    // the thread row.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and requests another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String statusModelReadId = null;
        com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel statusModel = mStatusModel;
        java.lang.Long itemThreadCount = null;
        boolean itemCheckReadStatusModelReadId = false;
        com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem item = mItem;
        int itemThreadCountLong1FragmentCircleHistoryThreadRowRootVISIBLEFragmentCircleHistoryThreadRowRootGONE = 0;
        boolean itemNotNull = false;
        boolean itemThreadCountNotNull = false;
        int statusModelReadIdFragmentCircleHistoryReadRowRootVISIBLEFragmentCircleHistoryReadRowRootGONE = 0;
        boolean itemThreadCountLong0 = false;

        // Mask 0x3a covers 0x2, 0x8, 0x10 and 0x20. A null status model leaves readId null, and
        // checkRead is still called with that null. A null item skips checkRead, so the result
        // stays false and the read row becomes GONE.
        if ((dirtyFlags & 0x3aL) != 0) {
                if (statusModel != null) {
                    // read statusModel.readId
                    statusModelReadId = statusModel.getReadId();
                }
                if (item != null) {
                    // read item.checkRead(statusModel.readId)
                    itemCheckReadStatusModelReadId = item.checkRead(statusModelReadId);
                }
            if((dirtyFlags & 0x3aL) != 0) {
                // Records in the local copy which way checkRead went; mDirtyFlags is not changed.
                if(itemCheckReadStatusModelReadId) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read item.checkRead(statusModel.readId) ? View.VISIBLE : View.GONE
                statusModelReadIdFragmentCircleHistoryReadRowRootVISIBLEFragmentCircleHistoryReadRowRootGONE = ((itemCheckReadStatusModelReadId) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Mask 0x28 is 0x8 plus 0x20, so only a new item or a full invalidate recomputes the
            // thread row; it can sit inside the 0x3a block because 0x28 is a subset of 0x3a.
            if ((dirtyFlags & 0x28L) != 0) {
                // read item != null
                itemNotNull = item != null;
                if ((dirtyFlags & 0x28L) != 0) {
                    if (itemNotNull) {
                            // 0x2000 gates the first threadCount read below; a null item takes
                            // 0x1000 and skips that read.
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x2000L) != 0) {
                if (item != null) {
                    // read item.threadCount
                    itemThreadCount = item.getThreadCount();
                }
                // read item.threadCount != null
                itemThreadCountNotNull = itemThreadCount != null;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // A null item forces the chain to false, so the thread row ends up GONE; the else
            // branch covers passes where 0x28 is clear and the value is never applied.
            if (!itemNotNull) {
                itemThreadCountNotNull = false;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                if (itemThreadCountNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        else {
            itemThreadCountNotNull = false;
        }
        // 0x800 is set only when threadCount was non-null and gates a second read of it; the
        // null-to-0 fallback covers that re-read.
        if ((dirtyFlags & 0x800L) != 0) {
                if (item != null) {
                    // read item.threadCount
                    itemThreadCount = item.getThreadCount();
                }
                // read ((item.threadCount == null) ? (0L) : (item.threadCount)) > 0L
                itemThreadCountLong0 = ((itemThreadCount == null) ? 0L : itemThreadCount.longValue()) > 0L;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            if (!itemThreadCountNotNull) {
                itemThreadCountLong0 = false;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                // Example: for an item with threadCount 3, 0x2000 and 0x800 are set, 3 > 0 is
                // true, 0x200 is set and the thread row turns VISIBLE. A threadCount of 0 or null,
                // or a null item, ends in false and GONE.
                if (itemThreadCountLong0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read item != null && item.threadCount != null && item.threadCount > 0L ? View.VISIBLE : View.GONE
                itemThreadCountLong1FragmentCircleHistoryThreadRowRootVISIBLEFragmentCircleHistoryThreadRowRootGONE = itemThreadCountLong0 ? View.VISIBLE : View.GONE;
        }

        // Applied under the same mask it was computed under, so a pass triggered only by 0x1 or
        // 0x4 leaves the read row's visibility unchanged.
        if ((dirtyFlags & 0x3aL) != 0) {
                this.historyReadRow.getRoot().setVisibility(statusModelReadIdFragmentCircleHistoryReadRowRootVISIBLEFragmentCircleHistoryReadRowRootGONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                this.historyThreadRow.getRoot().setVisibility(itemThreadCountLong1FragmentCircleHistoryThreadRowRootVISIBLEFragmentCircleHistoryThreadRowRootGONE);
                // The item is handed to the thread row even when it is null, in the same pass as
                // the row's visibility.
                this.historyThreadRow.setItem(item);
        }
        // setSelected runs only on a full invalidate (0x20), never on item or statusModel
        // changes.
        if ((dirtyFlags & 0x20L) != 0) {
                this.historyThreadRow.setSelected();
        }
        // The children bind last, so setItem and setSelected are already applied when the thread
        // row executes.
        executeBindingsOn(historyThreadRow);
        executeBindingsOn(historyReadRow);
    }
    // dirty flag
    public long mDirtyFlags;
}
