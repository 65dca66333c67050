/*
 * Concrete binding for the star chat ask row with no bound values: invalidateAll sets one dirty
 * bit, and executeBindings clears it without changing any view. The static table lists sixteen
 * view ids with indices 1 to 16, one more than the abstract class exposes as fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.sdk.core.common.view.GradientView;
import com.google.android.material.imageview.ShapeableImageView;

public class FragmentCircleStarChatAskRowBindingImpl extends FragmentCircleStarChatAskRowBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flags
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutDate, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textDate, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgStarProfile, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutProfileInfo, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutStarName, 5);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textTime, 6);
        // iconStar has an index in this table but no matching field in the abstract class.
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.iconStar, 7);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textStarName, 8);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llAsk, 9);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llAskMeProfile, 10);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.askProfile, 11);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvAskName, 12);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.gradientView, 13);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvAskMessage, 14);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textMessage, 15);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.tvTranslate, 16);
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole pass; no view content is set here.
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work only between invalidateAll and the next executeBindings.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        // Bit 1 stands for a full invalidation; requestRebind then schedules executeBindings.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so the generic setter never assigns anything.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change callback never dirties this binding.
        return false;
    }

    public FragmentCircleStarChatAskRowBindingImpl(DataBindingComponent component, View root,
            ShapeableImageView imgStarProfile, GradientView gradientView, ShapeableImageView askProfile,
            ConstraintLayout layoutDate, ConstraintLayout layoutProfileInfo, ConstraintLayout layoutStarName,
            ConstraintLayout layoutAsk, LinearLayout llAsk, TextView textDate, TextView textTime,
            TextView textStarName, TextView tvAskName, AppCompatTextView textMessage, TextView tvAskMessage,
            TextView tvTranslate) {
        super(component, root, imgStarProfile, gradientView, askProfile, layoutDate, layoutProfileInfo,
                layoutStarName, layoutAsk, llAsk, textDate, textTime, textStarName, tvAskName, textMessage,
                tvAskMessage, tvTranslate);
    }
}
