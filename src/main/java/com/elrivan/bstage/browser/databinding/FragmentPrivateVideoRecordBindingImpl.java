package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;

/**
 * Besides the id table, the only field this class declares is mDirtyFlags, guarded by this
 * instance's monitor.
 */
public class FragmentPrivateVideoRecordBindingImpl extends FragmentPrivateVideoRecordBinding  {

    // view id -> index in the bound views
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    static {
        // Indices run from 1 to 9 with each id once. A repeated id would overwrite the earlier
        // index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 1);
        sViewsWithIds.put(R.id.vBlack, 2);
        sViewsWithIds.put(R.id.clBottom, 3);
        sViewsWithIds.put(R.id.clVideo, 4);
        sViewsWithIds.put(R.id.tvVideoTime, 5);
        sViewsWithIds.put(R.id.btnReverse, 6);
        sViewsWithIds.put(R.id.ivLock, 7);
        sViewsWithIds.put(R.id.btnCam, 8);
        sViewsWithIds.put(R.id.ivCamStatus, 9);
    }

    public FragmentPrivateVideoRecordBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout btnCam,
            ImageView btnReverse, ConstraintLayout clBottom, ImageView ivCamStatus, ImageView ivLock,
            SurfaceView surfaceView, TextView tvVideoTime, FrameLayout vBlack) {
        // Arguments are passed on in the order received. btnReverse, ivCamStatus and ivLock are
        // all ImageView, so a swap still compiles.
        super(bindingComponent, root, btnCam, btnReverse, clBottom, ivCamStatus, ivLock, surfaceView, tvVideoTime,
                vBlack);
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns exactly 0x2, replacing any other bits.
                mDirtyFlags = 0x2L;
        }
        // This runs after the lock is released, so requestRebind() is never called inside this monitor.
        requestRebind();
    }

    // true while a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Taking the lock makes another thread's write visible. Any nonzero value means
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
            // After this, hasPendingBindings() returns false until invalidateAll() runs again.
            mDirtyFlags = 0;
        }
    }
}
