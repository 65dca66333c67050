package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.imn.iivisu.RecorderVisualizer;

/**
 * Besides the id table, the only field declared here is mDirtyFlags, guarded by this instance's
 * monitor.
 */
public class FragmentPrivateAudioRecordBindingImpl extends FragmentPrivateAudioRecordBinding  {

    // view id -> index in the bound views
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    static {
        // Indices run from 1 to 6 with each id once. A repeated id would overwrite its earlier
        // index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clRoot, 1);
        sViewsWithIds.put(R.id.tvTime, 2);
        sViewsWithIds.put(R.id.wave, 3);
        sViewsWithIds.put(R.id.ivLock, 4);
        sViewsWithIds.put(R.id.btnCam, 5);
        sViewsWithIds.put(R.id.ivCamStatus, 6);
    }

    public FragmentPrivateAudioRecordBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout layoutRoot, ImageView lockIcon, ImageView ivLock, TextView textTime,
            RecorderVisualizer waveVisualizer) {
        // All five views are forwarded in the order received.
        super(bindingComponent, root, layoutRoot, lockIcon, ivLock, textTime, waveVisualizer);
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, replacing any earlier bits. hasPendingBindings() and executeBindings() treat the whole value
                // alike, so the choice of bit does not matter to them.
                mDirtyFlags = 0x2L;
        }
        // This runs after leaving the synchronized block, so requestRebind() is never called while this
        // monitor is held.
        requestRebind();
    }

    // true while a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Locking makes a write from another thread visible. Any nonzero value counts as
            // pending.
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
        return false;
    }

    // nothing to bind; only clears the dirty flags
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
