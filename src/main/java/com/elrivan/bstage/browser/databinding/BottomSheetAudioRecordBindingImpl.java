/*
 * Concrete audio-record bottom-sheet binding with no variables; it passes its views to the
 * abstract base and keeps one dirty flag. invalidateAll() sets the flag and asks the base to
 * schedule a rebind, and hasPendingBindings() reports the flag. executeBindings() clears the flag
 * without updating any view.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.imn.iivisu.PlayerVisualizer;
import com.imn.iivisu.RecorderVisualizer;

public class BottomSheetAudioRecordBindingImpl extends BottomSheetAudioRecordBinding {
    /**
     * Built once at class load; maps 13 layout view ids to the indices 1 through 13, one index per
     * id.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starts at 0, so a fresh instance reports no pending bindings until invalidateAll() sets it
     * to 1.
     */
    public long dirtyFlags;

    public BottomSheetAudioRecordBindingImpl(DataBindingComponent bindingComponent, View root, ImageView ivHandle, ImageView buttonPlay, FrameLayout frameTrash, View guideView, CoordinatorLayout layoutBottom, ProgressBar pbLoading, TextView txtTitle, TextView txtDesc, View uploadLoadView, PlayerVisualizer playerVisualizer, RecorderVisualizer recorderVisualizer) {
        // Passes every view through unchanged, in the base constructor's parameter order.
        super(bindingComponent, root, ivHandle, buttonPlay, frameTrash, guideView, layoutBottom, pbLoading, txtTitle, txtDesc, uploadLoadView, playerVisualizer, recorderVisualizer);
    }

    static {
        viewIdToIndex.put(R.id.layoutBottom, 1);
        viewIdToIndex.put(R.id.ivHandle, 2);
        viewIdToIndex.put(R.id.txtTitle, 3);
        viewIdToIndex.put(R.id.txtDesc, 4);
        viewIdToIndex.put(R.id.guideView, 5);
        viewIdToIndex.put(R.id.frameTrash, 6);
        viewIdToIndex.put(R.id.txtTime, 7);
        viewIdToIndex.put(R.id.wave, 8);
        viewIdToIndex.put(R.id.buttonPlay, 9);
        viewIdToIndex.put(R.id.visualizer, 10);
        viewIdToIndex.put(R.id.buttonOk, 11);
        viewIdToIndex.put(R.id.pbLoading, 12);
        viewIdToIndex.put(R.id.uploadLoadView, 13);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because this binding declares no variables to set.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            // Because the reset happens under the lock, an invalidateAll() on another thread
            // either happens before this reset or leaves the flag set after it.
            dirtyFlags = 0L;
        }
    }
}
