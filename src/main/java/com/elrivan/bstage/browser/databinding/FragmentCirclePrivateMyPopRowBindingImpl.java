/*
 * Binds a pop row. From a message item and a status model it sets the visibility of an included
 * read row and an included thread row, and sets the room title text. Setters and change callbacks
 * OR bits into mDirtyFlags and request a rebind; executeBindings takes and clears those bits,
 * recomputes only what they cover, applies the results, and then runs both included bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach both included bindings. The
 * bits are 0x1 status model, 0x2 thread row, 0x4 read row, 0x8 item, 0x10 status model field 15,
 * and 0x20 full invalidate.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

public class FragmentCirclePrivateMyPopRowBindingImpl extends FragmentCirclePrivateMyPopRowBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 14 binding slots: the root at slot 0 includes the thread row layout in slot 2
        // and the read row layout in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_circle_history_thread_row", "fragment_circle_history_read_row"},
            new int[] {2, 3},
            new int[] {com.elrivan.bstage.browser.R.layout.fragment_circle_history_thread_row,
                com.elrivan.bstage.browser.R.layout.fragment_circle_history_read_row});
        // Slots 4 to 13 hold views that have ids; executeBindings writes to none of them directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutContent, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutContentTop, 5);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutDate, 6);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.cardViewDate, 7);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textDate, 8);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgStarProfile, 9);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutStarName, 10);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textStarName, 11);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textTime, 12);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutPop, 13);
    }

    /**
     * Hands every argument to the superclass constructor by position, and the superclass's public
     * final fields are filled from them.
     */
    public FragmentCirclePrivateMyPopRowBindingImpl(DataBindingComponent bindingComponent, View root,
            CardView cardViewDate, View layoutDate, ConstraintLayout layoutContent, ConstraintLayout layoutStarName,
            ConstraintLayout layoutContentTop, FragmentCircleHistoryReadRowBinding historyReadRow,
            LinearLayout layoutPop, FragmentCircleHistoryThreadRowBinding historyThreadRow, TextView textDate,
            TextView textRoomTitle, TextView textStarName, TextView textTime) {
        super(bindingComponent, root, cardViewDate, layoutDate, layoutContent, layoutStarName, layoutContentTop,
                historyReadRow, layoutPop, historyThreadRow, textDate, textRoomTitle, textStarName, textTime);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 replaces any pending bits, but 0x20 is inside both masks, 0x39
                // and 0x28, so a full pass recomputes everything, resets the room title and calls
                // setSelected.
                mDirtyFlags = 0x20L;
        }
        historyThreadRow.invalidateAll();
        historyReadRow.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true if this row or either included binding has work pending; its own flags are
        // read under the lock, and the children are asked outside it.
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
        // Hands the owner to both included bindings, so they share this row's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        historyThreadRow.setLifecycleOwner(lifecycleOwner);
        historyReadRow.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Observes the status model under local field 0; a change marks bit 0x1L.
     */
    @Override
    public void setStatusModel(com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel statusModel) {
        // Local id 0 is the slot onFieldChange routes to onChangeStatusModel; registering a new
        // model stops callbacks from the previous one.
        updateRegistration(0, statusModel);
        this.mStatusModel = statusModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    /**
     * Observes the item under local field 3; a change marks bit 0x8L.
     */
    @Override
    public void setItem(com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem item) {
        // Local id 3 routes later whole-object changes of the item to onChangeItem, which sets 0x8
        // again.
        updateRegistration(3, item);
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so inputs arrive only through setItem and setStatusModel.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the base class a rebind is due, and false means the change is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusModel((com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel) object, fieldId);
            case 1 :
                return onChangeHistoryThreadRow((com.elrivan.bstage.browser.databinding.FragmentCircleHistoryThreadRowBinding) object, fieldId);
            case 2 :
                return onChangeHistoryReadRow((com.elrivan.bstage.browser.databinding.FragmentCircleHistoryReadRowBinding) object, fieldId);
            case 3 :
                return onChangeItem((com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeStatusModel(com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel StatusModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    // Field id 15 sets 0x10, which is inside 0x39 but not 0x28, so only read-row
                    // visibility is recomputed and the room title and thread row stay as they are.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHistoryThreadRow(com.elrivan.bstage.browser.databinding.FragmentCircleHistoryThreadRowBinding HistoryThreadRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 0x2 and 0x4 fall outside both masks, so changes in the included
                    // bindings only lead to the final executeBindingsOn calls doing work.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHistoryReadRow(com.elrivan.bstage.browser.databinding.FragmentCircleHistoryReadRowBinding HistoryReadRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 is inside both masks, so an item change recomputes the read row, the
                    // thread row and the room title.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a change that arrives mid-pass sets new
        // bits and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String statusModelReadId = null;
        java.lang.Long itemThreadCount = null;
        java.lang.String itemRoomTitle = null;
        com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel statusModel = mStatusModel;
        com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem item = mItem;
        boolean itemThreadCountLong0 = false;
        boolean itemNotNull = false;
        boolean itemThreadCountNotNull = false;
        int statusModelReadIdFragmentCircleHistoryThreadRowRootGONE = 0;
        boolean itemCheckReadStatusModelReadId = false;
        int statusModelReadIdFragmentCircleHistoryReadRowRootVISIBLEFragmentCircleHistoryReadRowRootGONE = 0;

        // Mask 0x39 covers 0x1, 0x8, 0x10 and 0x20. A null status model sends a null readId into
        // checkRead; a null item leaves the result false, so the read row becomes GONE.
        if ((dirtyFlags & 0x39L) != 0) {
                if (statusModel != null) {
                    // read statusModel.readId
                    statusModelReadId = statusModel.getReadId();
                }
                if (item != null) {
                    // read item.checkRead(statusModel.readId)
                    itemCheckReadStatusModelReadId = item.checkRead(statusModelReadId);
                }
            if((dirtyFlags & 0x39L) != 0) {
                if(itemCheckReadStatusModelReadId) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read item.checkRead(statusModel.readId) ? View.VISIBLE : View.GONE
                statusModelReadIdFragmentCircleHistoryReadRowRootVISIBLEFragmentCircleHistoryReadRowRootGONE = ((itemCheckReadStatusModelReadId) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // roomTitle is read only for an item change or a full invalidate; with a null item,
            // itemRoomTitle stays null and that null is what setText receives.
            if ((dirtyFlags & 0x28L) != 0) {
                    if (item != null) {
                        // read item.roomTitle
                        itemRoomTitle = item.getRoomTitle();
                    }
                // read item != null
                itemNotNull = item != null;
                if ((dirtyFlags & 0x28L) != 0) {
                    if (itemNotNull) {
                            // 0x800 gates the first threadCount read; a null item takes 0x400 and
                            // skips it.
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {
                if (item != null) {
                    // read item.threadCount
                    itemThreadCount = item.getThreadCount();
                }
                // read item.threadCount != null
                itemThreadCountNotNull = itemThreadCount != null;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // A null item forces the visibility chain to false, so the thread row ends up GONE.
            if (!itemNotNull) {
                itemThreadCountNotNull = false;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                if (itemThreadCountNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        else {
            itemThreadCountNotNull = false;
        }
        // 0x80 is set only for a non-null threadCount and gates the re-read. Example: threadCount
        // 5 gives 5 > 0, sets 0x2000 and makes the thread row VISIBLE; 0, null or a null item
        // gives GONE.
        if ((dirtyFlags & 0x80L) != 0) {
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
                if (itemThreadCountLong0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read item != null && item.threadCount != null && item.threadCount > 0L ? View.VISIBLE : View.GONE
                statusModelReadIdFragmentCircleHistoryThreadRowRootGONE = itemThreadCountLong0 ? View.VISIBLE : View.GONE;
        }

        // Applied under the same mask it was computed under, so a pass caused only by 0x2 or 0x4
        // leaves it unchanged.
        if ((dirtyFlags & 0x39L) != 0) {
                this.historyReadRow.getRoot().setVisibility(statusModelReadIdFragmentCircleHistoryReadRowRootVISIBLEFragmentCircleHistoryReadRowRootGONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                this.historyThreadRow.getRoot().setVisibility(statusModelReadIdFragmentCircleHistoryThreadRowRootGONE);
                this.historyThreadRow.setItem(item);
                // The room title is set in the same 0x28 pass as the thread row, so a status model
                // change alone does not rewrite it.
                TextViewBindingAdapter.setText(this.textRoomTitle, itemRoomTitle);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // 0x20 comes only from invalidateAll, so setSelected never runs on an item change
                // or a status model change.
                this.historyThreadRow.setSelected();
        }
        // The included rows bind last, after setItem and setSelected have been applied.
        executeBindingsOn(historyThreadRow);
        executeBindingsOn(historyReadRow);
    }
    // dirty flag
    public long mDirtyFlags;
}
