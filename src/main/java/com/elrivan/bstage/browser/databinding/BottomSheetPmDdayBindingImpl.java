/*
 * Concrete binding for BottomSheetPmDdayBinding that receives its views as constructor arguments
 * instead of mapping them from the layout. It declares no variables and observes no fields, so its
 * only state is mDirtyFlags. invalidateAll() sets one bit and asks for a rebind,
 * hasPendingBindings() reports whether any bit is set, and executeBindings() clears them.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.elrivan.bstage.browser.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * This binding has no bound expressions. Views are only forwarded to the base class, and executeBindings() never
 * writes to them.
 */
public class BottomSheetPmDdayBindingImpl extends BottomSheetPmDdayBinding {

    /**
     * Gives each of ten view ids a slot from 1 to 10.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flContent, 1);
        sViewsWithIds.put(R.id.animationView, 2);
        sViewsWithIds.put(R.id.llContent, 3);
        sViewsWithIds.put(R.id.flProfileAnim, 4);
        sViewsWithIds.put(R.id.flProfile01, 5);
        sViewsWithIds.put(R.id.ivProfile01, 6);
        sViewsWithIds.put(R.id.flProfile02, 7);
        sViewsWithIds.put(R.id.ivProfile02, 8);
        sViewsWithIds.put(R.id.tvMsg, 9);
        sViewsWithIds.put(R.id.btnClose, 10);
    }

    public BottomSheetPmDdayBindingImpl(DataBindingComponent bindingComponent, View root,
            LottieAnimationView animationView, ImageView closeButton, ConstraintLayout contentLayout,
            CardView firstProfileCard, CardView secondProfileCard, FrameLayout profileAnimLayout,
            ShapeableImageView firstProfileImage, ShapeableImageView secondProfileImage, TextView messageText) {
        // Forwards every argument unchanged and in the order received, so the base constructor's
        // parameter order decides which field gets each view.
        super(bindingComponent, root, animationView, closeButton, contentLayout, firstProfileCard,
                secondProfileCard, profileAnimLayout, firstProfileImage, secondProfileImage, messageText);
    }

    /**
     * Overwrites the flags with a single bit, so hasPendingBindings() reports work until the next executeBindings().
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The field has no initializer and the constructor never calls invalidateAll(), so a new
        // instance reports false until invalidateAll() runs.
        synchronized (this) {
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
        // Taking the same lock as invalidateAll() means an invalidation either lands before the
        // clear and is absorbed, or lands after it and stays pending.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
