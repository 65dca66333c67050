/*
 * Binds the image chat row layout for data binding that has no variables: the constructor hands
 * the views to the superclass, and a single long of dirty flags tracks whether a rebind is
 * pending. invalidateAll() sets the flags and asks for a rebind, hasPendingBindings() reports
 * them, and executeBindings() only clears them, so this class never writes to any view.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.google.android.material.imageview.ShapeableImageView;

public class FragmentCircleStarChatImageRowBindingImpl extends FragmentCircleStarChatImageRowBinding  {

    // view id -> index in the bound views
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; invalidateAll() writes 0x1 and executeBindings() writes
     * 0, both under this object's monitor.
     */
    public long mDirtyFlags;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutDate, 1);
        sViewsWithIds.put(R.id.textDate, 2);
        sViewsWithIds.put(R.id.imgStarProfile, 3);
        sViewsWithIds.put(R.id.layoutProfileInfo, 4);
        sViewsWithIds.put(R.id.layoutStarName, 5);
        sViewsWithIds.put(R.id.textTime, 6);
        sViewsWithIds.put(R.id.iconStar, 7);
        sViewsWithIds.put(R.id.textStarName, 8);
        sViewsWithIds.put(R.id.imgThumbnail, 9);
        sViewsWithIds.put(R.id.imgProgress, 10);
        sViewsWithIds.put(R.id.tvTranslate, 11);
    }

    /**
     * Takes the root and ten views and passes them on in the same order, with no lookups of its
     * own.
     */
    public FragmentCircleStarChatImageRowBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout imgProgress, ShapeableImageView imgStarProfile, ShapeableImageView imgThumbnail,
            ConstraintLayout layoutDate, ConstraintLayout layoutProfileInfo, ConstraintLayout layoutStarName,
            TextView textStarName, TextView textDate, TextView textTime, TextView tvTranslate) {
        super(bindingComponent, root, imgProgress, imgStarProfile, imgThumbnail, layoutDate, layoutProfileInfo,
                layoutStarName, textStarName, textDate, textTime, tvTranslate);
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The call comes after the synchronized block, so requestRebind() never runs while this monitor is
        // held.
        requestRebind();
    }

    // true while a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes, so a value set by invalidateAll() on another
            // thread is seen here.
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

    /**
     * Returning false tells the framework that no observed field changed anything, so no rebind is
     * requested from here.
     */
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
