/*
 * Binds a history row whose root holds a status area and three included rows: a message row inside
 * slot 1, and thread and read rows inside slot 0. The constructor resolves all 46 slots with
 * mapBindings(), casts slots 0 to 6 into the superclass fields, links the included bindings and
 * calls invalidateAll(). A shared 64-bit dirtyFlags word, guarded by synchronized(this), collects
 * bits from invalidateAll() and onFieldChange(). executeBindings() snapshots and clears that word,
 * writes only the views whose mask matches, and then runs each included binding's own pass.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentCircleHistoryRowBindingImpl extends FragmentCircleHistoryRowBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 46 here and the 46 passed to mapBindings() below must stay equal, because slots run from 0 to
        // 45.
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        // The first argument is the slot of the view that contains the includes. The thread and
        // read rows sit directly under slot 0 and receive slots 5 and 6, and the message row under
        // slot 1 receives slot 4; these numbers must match the casts in the private constructor.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_circle_history_thread_row", "fragment_circle_history_read_row"},
            new int[] {5, 6},
            new int[] { com.elrivan.bstage.browser.R.layout.fragment_circle_history_thread_row,
                com.elrivan.bstage.browser.R.layout.fragment_circle_history_read_row});
        sIncludes.setIncludes(1, 
            new String[] {"fragment_circle_my_message_row"},
            new int[] {4},
            new int[] { com.elrivan.bstage.browser.R.layout.fragment_circle_my_message_row});
        // Views with ids take slots 7 to 45, after the four tagged views (0 to 3) and the three
        // includes (4 to 6).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutContentLeft, 7);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutContentTop, 8);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutDate, 9);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textDate, 10);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgStarProfile, 11);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutStarName, 12);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textStarName, 13);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textTime, 14);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.clMiddle, 15);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llAsk, 16);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llAskMeProfile, 17);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.askProfile, 18);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvAskName, 19);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.gradientView, 20);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvAskMessage, 21);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvAskReplay, 22);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutMessage, 23);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutReply, 24);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgReplyEmoticon, 25);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textReplyName, 26);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textReply, 27);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llMessage, 28);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.clChatReplay, 29);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.icChatReplay, 30);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textMessage, 31);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.clEmojiReplay, 32);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgEmoticon, 33);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textTime2, 34);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.clLive, 35);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.clLiveBody, 36);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvLiveDesc, 37);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.liveReply, 38);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.cvVodMain, 39);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.clEncoding, 40);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.clVod, 41);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivVod, 42);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvVodTime, 43);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutPop, 44);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvTranslate, 45);
    }

    public FragmentCircleHistoryRowBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 46, sIncludes, sViewsWithIds));
    }
    private FragmentCircleHistoryRowBindingImpl(View root, Object[] bindings) {
        // Each cast must agree with what mapBindings() put in that slot; a slot holding another
        // type throws ClassCastException here, during construction.
        super(null, root
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.elrivan.bstage.browser.databinding.FragmentCircleMyMessageRowBinding) bindings[4]
            , (com.elrivan.bstage.browser.databinding.FragmentCircleHistoryReadRowBinding) bindings[6]
            , (com.elrivan.bstage.browser.databinding.FragmentCircleHistoryThreadRowBinding) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.imgStatus.setTag(null);
        this.layoutStatus.setTag(null);
        this.layoutRoot.setTag(null);
        // link the included layouts back to this binding
        ViewDataBinding containedMessageRow = this.myMessageRowView;
        // An included binding is registered as contained only when its slot resolved to a binding;
        // a null slot is skipped.
        if (containedMessageRow != null) {
            setContainedBinding(containedMessageRow);
        }
        ViewDataBinding containedReadRow = this.readRowView;
        if (containedReadRow != null) {
            setContainedBinding(containedReadRow);
        }
        ViewDataBinding containedThreadRow = this.threadRowView;
        if (containedThreadRow != null) {
            setContainedBinding(containedThreadRow);
        }
        this.txtStatus.setTag(null);
        // invalidateAll() comes last, after the included rows are linked, and it calls invalidateAll() on each of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first, under the lock; the included rows are then
        // asked in the order message, thread, read, and the first true answer returns.
        if (myMessageRowView.hasPendingBindings()) {
            return true;
        }
        if (threadRowView.hasPendingBindings()) {
            return true;
        }
        if (readRowView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a bit that
            // onFieldChange() sets during this pass stays for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x74 covers bits 0x4, 0x10, 0x20 and 0x40. Bits 0x1, 0x2 and 0x8 lie outside it and
        // outside 0x50, so on their own they reach only the included bindings' passes at the end.
        long readRowFlags = dirtyFlags & 0x74L;
        // Stays 8 (View.GONE) unless no 0x50 bit is set. The views that use it are updated only
        // when 0x50 matches. After invalidateAll(), the flags are 0x40, so 0x50 and 0x74 both match.
        int statusVisibility = 8;
        int readRowVisibility;
        // Whenever this branch runs, readRowVisibility becomes 8, and it is applied only when 0x74
        // matches, so every pass that touches the read row hides it. Example: with only 0x20 set
        // (local field 2, field id 15), 0x74 matches but 0x50 does not, so the read row's
        // visibility is the only view written.
        if (readRowFlags != 0L) {
            if (readRowFlags != 0L) {
                // The bits OR-ed into the local copy here and below (0x80, 0x200, 0x800, 0x2000,
                // 0x8000, 0x20000, 0x80000) lie outside 0x50 and 0x74, so they change no later
                // test.
                dirtyFlags |= 0x80L;
            }
            long itemFlags = dirtyFlags & 0x50L;
            if (itemFlags != 0L) {
                if (itemFlags != 0L) {
                    dirtyFlags |= 0x80000L;
                }
                if ((dirtyFlags & 0x50L) != 0L) {
                    dirtyFlags |= 0x200L;
                }
            }
            readRowVisibility = 8;
        } else {
            readRowVisibility = 0;
        }
        long statusFlags = dirtyFlags & 0x50L;
        if (statusFlags != 0L) {
            if (statusFlags != 0L) {
                dirtyFlags |= 0x8000L;
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                dirtyFlags |= 0x20000L;
            }
        }
        long visibilityFlags = dirtyFlags & 0x50L;
        if (visibilityFlags != 0L) {
            if (visibilityFlags != 0L) {
                dirtyFlags |= 0x800L;
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                dirtyFlags |= 0x2000L;
            }
        } else {
            statusVisibility = 0;
        }
        // Bit 0x10 (local field 4) or 0x40 (set by invalidateAll()) runs this block.
        if ((0x50L & dirtyFlags) != 0L) {
            this.imgStatus.setVisibility(statusVisibility);
            // reset the variable bound to the included message row
            FragmentCircleMyMessageRowBindingImpl messageRow = (FragmentCircleMyMessageRowBindingImpl) this.myMessageRowView;
            // Every pass that matches 0x50 passes null to setItem() on both the message row and
            // the thread row, so an item set on them directly is replaced by null here.
            messageRow.setItem(null);
            this.threadRowView.getRoot().setVisibility(statusVisibility);
            this.threadRowView.setItem(null);
            // Writes null text, which leaves txtStatus showing no text.
            TextViewBindingAdapter.setText(this.txtStatus, null);
        }
        if ((dirtyFlags & 0x74L) != 0L) {
            this.readRowView.getRoot().setVisibility(readRowVisibility);
        }
        // The included rows run their own passes after this binding's writes, in the order
        // message, thread, read, so they also see the setItem(null) calls above.
        executeBindingsOn(this.myMessageRowView);
        executeBindingsOn(this.threadRowView);
        executeBindingsOn(this.readRowView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only 0x40, which lies in both the 0x50 and 0x74 masks, so the next executeBindings() touches
            // every bound view.
            dirtyFlags = 64L;
        }
        // Each included row is invalidated before requestRebind(), so the scheduled pass, which
        // ends with executeBindingsOn() for all three, rebinds them as well.
        myMessageRowView.invalidateAll();
        threadRowView.invalidateAll();
        readRowView.invalidateAll();
        requestRebind();
    }

    // marks the dirty flag of the changed included binding or variable
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false and sets no bit.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For field id 0, local fields 0 to 4 each set bit 1 shifted left by the local field id;
        // for example, field 3 sets 0x8 and field 4 sets 0x10. Local field 2 also maps field id 15
        // to 0x20. Any other pair returns false and leaves the flags unchanged.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        } else if (localFieldId == 1) {
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
        } else if (localFieldId == 2) {
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 4L;
                }
                return true;
            }
            if (fieldId == 15) {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        } else if (localFieldId == 3) {
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 8L;
                }
                return true;
            }
        } else if (localFieldId == 4) {
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Starts with every bit set, so hasPendingBindings() reports work until the constructor's invalidateAll() narrows the flags
     * to 0x40.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
}
