/*
 * Turns a private-message item and a status model into view state for one row: the room title text
 * and the visibility of the profile image, the thread row and the read row. Setters and change
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits, recomputes only the values whose inputs changed, writes them to the views,
 * and then runs the two nested bindings. Bit 0x2 marks the status model, 0x8 the item, 0x10 a
 * status-model field with id 15, and 0x20 a full invalidation. Higher bits set during a pass
 * record which way each null check went, so later steps skip work for absent values.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter;
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.google.android.material.imageview.ShapeableImageView;

public class FragmentCirclePrivatePopRowBindingImpl extends FragmentCirclePrivatePopRowBinding  {

    /**
     * Sized for 17 views; the static block records that the view at index 0 holds the two included
     * row layouts at indices 3 and 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    public static final SparseIntArray sViewsWithIds;
    // dirty flags
    public long mDirtyFlags;

    static {
        // Names, indices and resource ids are listed in the same order, so the thread row maps to
        // index 3 and the read row to index 4.
        String[] layoutNames = {"fragment_circle_history_thread_row", "fragment_circle_history_read_row"};
        sIncludes.setIncludes(0, layoutNames, new int[] {3, 4},
            new int[] {com.elrivan.bstage.browser.R.layout.fragment_circle_history_thread_row,
                com.elrivan.bstage.browser.R.layout.fragment_circle_history_read_row});
        // Maps view resource ids to indices 5 to 16, continuing after the included layouts at 3
        // and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutContent, 5);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutContentLeft, 6);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutContentTop, 7);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutDate, 8);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.cardViewDate, 9);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textDate, 10);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgStarProfile, 11);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutProfileInfo, 12);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutStarName, 13);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textTime, 14);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textStarName, 15);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutPop, 16);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the same lock the setters use, so a setter running
        // during the pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PrivateMessageAdapter.StatusModel statusModel = this.mStatusModel;
        CirclePrivateMessageItem privateMessage = this.mPrivateMessage;
        // 0x3a covers the status model (0x2), the item (0x8), status field 15 (0x10) and
        // invalidateAll (0x20). Example: after setStatusModel alone the flags are 0x2, so this is
        // nonzero while the 0x28 mask below is zero, and the room title is left untouched.
        long readDirty = dirtyFlags & 0x3aL;
        // 8 is View.GONE; the thread row stays hidden unless a positive thread count is found
        // below.
        int threadVisibility = 8;
        // Starts true and is cleared when the item, its thread count, or a positive count is
        // missing.
        int hasThreads = 1;
        Long threadCount = null;
        int readVisibility;
        CircleRoomInfoResponseData.Creator privateMessageUser;
        int hasUser;
        String privateMessageRoomTitle;
        int hasMessage;
        if (readDirty != 0L) {
            // A null status model gives a null read id, which is passed to checkRead as is; a null
            // item gives false, which hides the read row.
            String readId = statusModel != null ? statusModel.getReadId() : null;
            boolean checkRead;
            if (privateMessage != null) {
                checkRead = privateMessage.checkRead(readId);
            } else {
                checkRead = false;
            }
            if (readDirty != 0L) {
                // 128 and 64 record which way the read check went.
                dirtyFlags |= checkRead ? 128L : 64L;
            }
            readVisibility = checkRead ? View.VISIBLE : View.GONE;
            // 0x28 is the item bit plus invalidateAll; every value derived from the item alone is
            // recomputed only under this mask.
            long messageDirty = dirtyFlags & 0x28L;
            if (messageDirty != 0L) {
                if (privateMessage != null) {
                    privateMessageUser = privateMessage.getUser();
                    privateMessageRoomTitle = privateMessage.getRoomTitle();
                } else {
                    privateMessageUser = null;
                    privateMessageRoomTitle = null;
                }
                if (privateMessage != null) {
                    hasMessage = 1;
                } else {
                    hasMessage = 0;
                }
                if (messageDirty != 0L) {
                    // 0x80000 marks a present item, so the thread count is read later; 0x40000
                    // marks its absence.
                    if (hasMessage != 0) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if (privateMessageUser != null) {
                    hasUser = 1;
                } else {
                    hasUser = 0;
                }
                if ((dirtyFlags & 0x28L) != 0L) {
                    // 0x200 marks a present user, so its type is read later; 0x100 marks its
                    // absence.
                    if (hasUser != 0) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                privateMessageRoomTitle = null;
                privateMessageUser = null;
                hasMessage = 0;
                hasUser = 0;
            }
        } else {
            // These defaults never reach the views, because each view write below is gated by the
            // same masks.
            privateMessageRoomTitle = null;
            privateMessageUser = null;
            readVisibility = 0;
            hasMessage = 0;
            hasUser = 0;
        }
        String privateMessageUserGetType;
        int hasType;
        // Runs only when the user was found non-null in this pass.
        if ((0x200L & dirtyFlags) != 0L) {
            if (privateMessageUser != null) {
                privateMessageUserGetType = privateMessageUser.getType();
            } else {
                privateMessageUserGetType = null;
            }
            if (privateMessageUserGetType != null) {
                hasType = 1;
            } else {
                hasType = 0;
            }
        } else {
            privateMessageUserGetType = null;
            hasType = 0;
        }
        int hasThreadCount;
        // Runs only when the item was found non-null; a null thread count leaves hasThreadCount at
        // 0.
        if ((0x80000L & dirtyFlags) != 0L) {
            if (privateMessage != null) {
                threadCount = privateMessage.getThreadCount();
            }
            if (threadCount != null) {
                hasThreadCount = 1;
            } else {
                hasThreadCount = 0;
            }
        } else {
            hasThreadCount = 0;
        }
        long messageDirty = dirtyFlags & 0x28L;
        if (messageDirty != 0L) {
            // Each check depends on the one before it: no user means no type, and no item means no
            // thread count.
            if (hasUser == 0) {
                hasType = 0;
            }
            if (hasMessage == 0) {
                hasThreadCount = 0;
            }
            if (messageDirty != 0L) {
                // 0x8000 marks a non-null type, so the star comparison runs; 0x20000 below marks a
                // non-null thread count, so the positivity test runs.
                if (hasType != 0) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                if (hasThreadCount != 0) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            hasType = 0;
            hasThreadCount = 0;
        }
        boolean privateMessageUserGetTypeEqualsStar;
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (privateMessageUser != null) {
                privateMessageUserGetType = privateMessageUser.getType();
            }
            if (privateMessageUserGetType != null) {
                // Exact, case-sensitive match; any other type, including "star", leaves the
                // profile image hidden.
                privateMessageUserGetTypeEqualsStar = privateMessageUserGetType.equals("STAR");
            } else {
                privateMessageUserGetTypeEqualsStar = false;
            }
        } else {
            privateMessageUserGetTypeEqualsStar = false;
        }
        // Example: a count of 3 keeps hasThreads at 1 and shows the thread row; a count of 0, a
        // negative count or null sets it to 0, and the row is GONE.
        if ((dirtyFlags & 0x20000L) != 0L) {
            if (privateMessage != null) {
                threadCount = privateMessage.getThreadCount();
            }
            // a missing thread count counts as zero threads
            if ((threadCount == null ? 0L : threadCount.longValue()) <= 0L) {
                hasThreads = 0;
            }
        } else {
            hasThreads = 0;
        }
        long visibilityDirty = dirtyFlags & 0x28L;
        int starVisibility;
        if (visibilityDirty != 0L) {
            if (hasType == 0) {
                privateMessageUserGetTypeEqualsStar = false;
            }
            if (hasThreadCount == 0) {
                hasThreads = 0;
            }
            if (visibilityDirty != 0L) {
                // 2048/1024 and 8192/4096 record the outcomes of the star and thread checks.
                dirtyFlags |= privateMessageUserGetTypeEqualsStar ? 2048L : 1024L;
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= hasThreads != 0 ? 8192L : 4096L;
            }
            // Example: user type "STAR" makes starVisibility VISIBLE; a null user, a null type or
            // any other type gives GONE.
            starVisibility = privateMessageUserGetTypeEqualsStar ? View.VISIBLE : View.GONE;
            if (hasThreads != 0) {
                threadVisibility = View.VISIBLE;
            }
        } else {
            // Placeholders only; the view writes below are skipped when the item bits are clean.
            starVisibility = 0;
            threadVisibility = 0;
        }
        // The title, profile image and thread row depend only on the item, so a status-model
        // change alone leaves them as they are.
        if ((dirtyFlags & 0x28L) != 0L) {
            this.profileImage.setVisibility(starVisibility);
            this.threadRow.getRoot().setVisibility(threadVisibility);
            // The same item is forwarded to the nested thread row, whose pending bindings run at
            // the end of this method.
            this.threadRow.setItem(privateMessage);
            TextViewBindingAdapter.setText(this.textRoomTitle, privateMessageRoomTitle);
        }
        // The read row is the only view that also reacts to the status model.
        if ((dirtyFlags & 0x3aL) != 0L) {
            this.readRow.getRoot().setVisibility(readVisibility);
        }
        // Nested bindings run after their root visibility and item are set, so they bind against
        // the current values.
        executeBindingsOn(this.threadRow);
        executeBindingsOn(this.readRow);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports true if this row or either included row still has unapplied changes.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (threadRow.hasPendingBindings()) {
            return true;
        }
        if (readRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 falls inside both masks used by executeBindings, so the next pass recomputes
            // every derived value; plain assignment is enough because this bit alone triggers the
            // full pass.
            mDirtyFlags = 32L;
        }
        // The nested bindings are invalidated too, so the executeBindingsOn calls rebind them
        // completely.
        threadRow.invalidateAll();
        readRow.invalidateAll();
        requestRebind();
    }

    /**
     * Observes the status model under local field 1; a change marks bit 0x2L.
     */
    @Override
    public void setStatusModel(com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel statusModel) {
        // Registration comes before the field write and the dirty bit, so changes from the new
        // model are tracked before the rebind is requested.
        updateRegistration(1, statusModel);
        this.mStatusModel = statusModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    /**
     * Observes the item under local field 3; a change marks bit 0x8L.
     */
    @Override
    public void setItem(com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem item) {
        updateRegistration(3, item);
        this.mPrivateMessage = item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the item and status model can be set only through setItem
        // and setStatusModel.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the read row, 1 the status model, 2 the thread row and 3 the item. Bits
        // 0x1 and 0x4 lie outside both masks in executeBindings, so a nested row change only makes
        // hasPendingBindings report true.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId == 3) {
                        CirclePrivateMessageItem changedMessage = (CirclePrivateMessageItem) object;
                        if (fieldId == 0) {
                            synchronized (this) {
                                mDirtyFlags |= 8L;
                                return true;
                            }
                        }
                    }
                } else {
                    FragmentCircleHistoryThreadRowBinding changedThreadRow = (FragmentCircleHistoryThreadRowBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 4L;
                            return true;
                        }
                    }
                }
            } else {
                PrivateMessageAdapter.StatusModel changedStatusModel = (PrivateMessageAdapter.StatusModel) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                        return true;
                    }
                }
                // Field id 15 sets bit 0x10, which is in the read mask 0x3a but not the item mask
                // 0x28, so only the read row is recomputed.
                if (fieldId == 15) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                        return true;
                    }
                }
            }
        } else {
            FragmentCircleHistoryReadRowBinding changedReadRow = (FragmentCircleHistoryReadRowBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        // Reached for unknown local ids and unhandled field ids; false tells the caller this
        // binding was not dirtied.
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // Passes the owner to both nested bindings so they follow the same lifecycle as this row.
        super.setLifecycleOwner(owner);
        threadRow.setLifecycleOwner(owner);
        readRow.setLifecycleOwner(owner);
    }

    public FragmentCirclePrivatePopRowBindingImpl(DataBindingComponent component, View root, CardView cardView,
            ImageView profileImage, ShapeableImageView shapeProfileImage, ConstraintLayout layoutContent,
            ConstraintLayout layoutContentLeft, ConstraintLayout layoutContentTop, ConstraintLayout layoutDate,
            FragmentCircleHistoryReadRowBinding readRow, ConstraintLayout layoutPop,
            FragmentCircleHistoryThreadRowBinding threadRow, TextView textDate, TextView textRoomTitle,
            TextView textTime, TextView textStarName) {
        super(component, root, cardView, profileImage, shapeProfileImage, layoutContent, layoutContentLeft,
                layoutContentTop, layoutDate, readRow, layoutPop, threadRow, textDate, textRoomTitle, textTime,
                textStarName);
    }
}
