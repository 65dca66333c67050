package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.browser.common.BindingAdapter;
import com.google.android.material.imageview.ShapeableImageView;

public class ActivityMainKQStageRowBindingImpl extends ActivityMainKQStageRowBinding  {

    // view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.viewSpace, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonArrow, 4);
    }

    public ActivityMainKQStageRowBindingImpl(DataBindingComponent component, View view,
            ShapeableImageView thumbnailView, ConstraintLayout layoutRoot, TextView titleText, View viewSpace) {
        super(component, view, thumbnailView, layoutRoot, titleText, viewSpace);
    }

    @Override
    public final void f() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final boolean d() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean i(int index, int fieldId, Object localFieldId) {
        return false;
    }

    @Override
    public final void a() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // There is no item to read, so the image and the title are always bound with null.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapter.loadImage(this.thumbnailView, (java.lang.String) null);
            TextViewBindingAdapter.a(this.titleText, (java.lang.String) null);
        }
    }

    // pending rebind flags
    public long mDirtyFlags;
}
