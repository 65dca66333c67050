/*
 * Supplies the dirty-flag bookkeeping for the group notice binding. There are no binding variables
 * or bound expressions, so a rebind writes no view. sViewsWithIds maps eight view ids to indices 1
 * to 8. Two of them, layoutTopBar and textStarName, have no matching field on the binding.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ActivityPrivateMessageGroupNoticeBindingImpl extends ActivityPrivateMessageGroupNoticeBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutTopBar, 1);
        sViewsWithIds.put(R.id.buttonOther, 2);
        sViewsWithIds.put(R.id.textTitle, 3);
        sViewsWithIds.put(R.id.layoutTopInfo, 4);
        sViewsWithIds.put(R.id.imgStarProfile, 5);
        sViewsWithIds.put(R.id.textStarName, 6);
        sViewsWithIds.put(R.id.textDateTime, 7);
        sViewsWithIds.put(R.id.textNoticeContent, 8);
    }

    public ActivityPrivateMessageGroupNoticeBindingImpl(DataBindingComponent component, View view,
            AppCompatImageButton buttonOther, ShapeableImageView imgStarProfile, ConstraintLayout layoutTopInfo,
            TextView textTitle, TextView textNoticeContent, TextView textDateTime) {
        super(component, view, buttonOther, imgStarProfile, layoutTopInfo, textTitle, textNoticeContent, textDateTime);
    }

    /**
     * Marks bit 0x1 dirty under the lock and then calls requestRebind(). hasPendingBindings() stays true until executeBindings() resets the
     * flags.
     */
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
        // No variables are declared for this layout, so every id is rejected with false.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, there is no observed field whose change could require a
        // rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Each write in this class happens inside synchronized(this). A long write is not atomic in
     * Java, so readers must take the same lock.
     */
    public long mDirtyFlags;
}
