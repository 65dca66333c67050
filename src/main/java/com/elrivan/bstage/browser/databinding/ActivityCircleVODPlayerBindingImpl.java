/*
 * Builds the circle video-player binding from an inflated tree in one pass. The id table gives 22
 * ids the slots 1 to 22, mapBindings fills a 23-slot array with the root in slot 0, and the
 * private constructor casts each slot and hands it to ActivityCircleVODPlayerBinding by parameter
 * position. invalidateAll then marks the binding dirty and requests a rebind, and executeBindings
 * only clears that mark, since the layout binds no variables or observed fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.sdk.core.common.view.MirrorLottieAnimationView;

public class ActivityCircleVODPlayerBindingImpl extends ActivityCircleVODPlayerBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are array positions, not the order of views on screen: R.id.pre is slot 19
        // and becomes previousAnimation, while R.id.tvPre10 is slot 20 and becomes
        // previousTenText. Adding an id needs a slot above 22 and a larger count in the
        // mapBindings call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.ivThumnail, 2);
        sViewsWithIds.put(R.id.btnDimLeft, 3);
        sViewsWithIds.put(R.id.btnDimRight, 4);
        sViewsWithIds.put(R.id.backgroundDim, 5);
        sViewsWithIds.put(R.id.flDim, 6);
        sViewsWithIds.put(R.id.clActionBar, 7);
        sViewsWithIds.put(R.id.tvName, 8);
        sViewsWithIds.put(R.id.btnClose, 9);
        sViewsWithIds.put(R.id.btnPlay, 10);
        sViewsWithIds.put(R.id.ivPlay, 11);
        sViewsWithIds.put(R.id.btnForward, 12);
        sViewsWithIds.put(R.id.btnBackward, 13);
        sViewsWithIds.put(R.id.clProgress, 14);
        sViewsWithIds.put(R.id.tvTotal, 15);
        sViewsWithIds.put(R.id.tvCurrent, 16);
        sViewsWithIds.put(R.id.btnRotation, 17);
        sViewsWithIds.put(R.id.progress, 18);
        sViewsWithIds.put(R.id.pre, 19);
        sViewsWithIds.put(R.id.tvPre10, 20);
        sViewsWithIds.put(R.id.next, 21);
        sViewsWithIds.put(R.id.tvNext10, 22);
    }

    public ActivityCircleVODPlayerBindingImpl(View root) {
        // 23 is one past the highest slot, 22, so every entry in the table fits in the array.
        this(root, ViewDataBinding.mapBindings(null, root, 23, null, sViewsWithIds));
    }
    private ActivityCircleVODPlayerBindingImpl(View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout view at that id has another type, for
        // instance if R.id.videoView in slot 1 were not a PlayerView.
        super(null, root
            , (View) bindings[5]
            , (ImageView) bindings[13]
            , (ImageView) bindings[9]
            , (View) bindings[3]
            , (View) bindings[4]
            , (ImageView) bindings[12]
            , (FrameLayout) bindings[10]
            , (ImageView) bindings[17]
            , (ConstraintLayout) bindings[14]
            , (FrameLayout) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[11]
            , (ImageView) bindings[2]
            , (LottieAnimationView) bindings[21]
            , (MirrorLottieAnimationView) bindings[19]
            , (AppCompatSeekBar) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            , (TextView) bindings[22]
            , (TextView) bindings[20]
            , (TextView) bindings[15]
            , (PlayerView) bindings[1]
            );
        // View without a binding field of its own; the cast checks its type.
        ConstraintLayout actionBarLayout = (ConstraintLayout) bindings[7];
        // Slot 0 is the root; its plain tag is cleared, and setRootTag then attaches this binding
        // to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
