package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The only field declared here besides the id table is mDirtyFlags, accessed only under this
 * instance's monitor.
 */
public class FragmentPrivateLockerBindingImpl extends FragmentPrivateLockerBinding  {

    // view id -> index in the bound views
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    static {
        // Indices run from 1 to 12 with each id once. SparseIntArray.put replaces the index of an
        // id put twice.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.buttonBack, 2);
        sViewsWithIds.put(R.id.layoutTopRight, 3);
        sViewsWithIds.put(R.id.buttonOther, 4);
        sViewsWithIds.put(R.id.textCancel, 5);
        sViewsWithIds.put(R.id.layoutTopInfo, 6);
        sViewsWithIds.put(R.id.textTitle, 7);
        sViewsWithIds.put(R.id.viewActionBarLine, 8);
        sViewsWithIds.put(R.id.llEmpty, 9);
        sViewsWithIds.put(R.id.list, 10);
        sViewsWithIds.put(R.id.buttonDown, 11);
        sViewsWithIds.put(R.id.stickerProgressIndicator, 12);
    }

    public FragmentPrivateLockerBindingImpl(DataBindingComponent bindingComponent, View root,
            AppCompatImageButton buttonBack, Button buttonDown, TextView textCancel, ConstraintLayout actionBar,
            FrameLayout layoutTopRight, TopFadingRecyclerView list, LinearLayout llEmpty,
            CircularProgressIndicator stickerProgressIndicator, TextView textTitle, TextView textInfo,
            View viewActionBarLine) {
        // Arguments are forwarded unchanged in the superclass's parameter order, which is not its
        // field order.
        super(bindingComponent, root, buttonBack, buttonDown, textCancel, actionBar, layoutTopRight, list, llEmpty,
                stickerProgressIndicator, textTitle, textInfo, viewActionBarLine);
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is an assignment, so exactly 0x2 is left set. hasPendingBindings() and executeBindings() act on the whole
                // value, not on one bit.
                mDirtyFlags = 0x2L;
        }
        // This is called outside the lock, so requestRebind() does not run while this monitor is held.
        requestRebind();
    }

    // true while a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The lock makes a write from another thread visible here. Any nonzero value counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // no observable fields are bound
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This returns false for any arguments.
        return false;
    }

    // nothing to bind; only clears the dirty flags
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // hasPendingBindings() now reports false until invalidateAll() sets a bit again.
            mDirtyFlags = 0;
        }
    }
}
