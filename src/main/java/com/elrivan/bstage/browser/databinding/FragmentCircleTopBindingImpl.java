package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;

/**
 * Besides the id table, the only field declared here is mDirtyFlags, guarded by this instance's
 * monitor.
 */
public class FragmentCircleTopBindingImpl extends FragmentCircleTopBinding  {

    // view id -> index in the bound views
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    static {
        // Indices run from 1 to 14 with each id once. Putting an id a second time would replace
        // its earlier index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTopBar, 1);
        sViewsWithIds.put(R.id.buttonBack, 2);
        sViewsWithIds.put(R.id.layoutTopRight, 3);
        sViewsWithIds.put(R.id.translateProgress, 4);
        sViewsWithIds.put(R.id.buttonOther, 5);
        sViewsWithIds.put(R.id.layoutModeChange, 6);
        sViewsWithIds.put(R.id.viewModeSelected, 7);
        sViewsWithIds.put(R.id.iconModeChat, 8);
        sViewsWithIds.put(R.id.iconModeVideo, 9);
        sViewsWithIds.put(R.id.layoutTopInfo, 10);
        sViewsWithIds.put(R.id.textTitle, 11);
        sViewsWithIds.put(R.id.textInfo, 12);
        sViewsWithIds.put(R.id.iconArrow, 13);
        sViewsWithIds.put(R.id.viewBottomLine, 14);
    }

    public FragmentCircleTopBindingImpl(DataBindingComponent bindingComponent, View root,
            AppCompatImageButton buttonBack, AppCompatImageButton buttonOther, ImageView iconModeChat,
            ImageView iconModeVideo, ImageView iconArrow, ConstraintLayout layoutTopBar,
            ConstraintLayout layoutModeChange, FrameLayout layoutTopRight, TextView textTitle, TextView textInfo,
            ProgressBar translateProgress, View viewModeSelected, View viewBottomLine) {
        // Arguments are forwarded unchanged and in the same order as received, which is the
        // superclass's parameter order, not its field order.
        super(bindingComponent, root, buttonBack, buttonOther, iconModeChat, iconModeVideo, iconArrow, layoutTopBar,
                layoutModeChange, layoutTopRight, textTitle, textInfo, translateProgress, viewModeSelected,
                viewBottomLine);
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set here. hasPendingBindings() and executeBindings() test and clear the whole value, so the choice
                // of bit does not change them.
                mDirtyFlags = 0x2L;
        }
        // This runs outside the synchronized block, so requestRebind() is not called while this monitor is
        // held.
        requestRebind();
    }

    // true while a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Locking makes a write from another thread visible before the test. Any nonzero value
            // counts.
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
        // This returns false whatever the arguments are.
        return false;
    }

    // nothing to bind; only clears the dirty flags
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings() reports false until invalidateAll() sets a bit again.
            mDirtyFlags = 0;
        }
    }
}
