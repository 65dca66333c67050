package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.browser.common.BindingAdapter;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A placeholder row with no variables and no id table. Each pass gives the image a null URL and
 * both texts null.
 */
public  class ActivityMainShimmerListRowBindingImpl extends ActivityMainShimmerListRowBinding {

    public ActivityMainShimmerListRowBindingImpl(DataBindingComponent bindingComponent, View root,
            ShapeableImageView imageThumbnail, ConstraintLayout cardviewList, TextView textSubtitle,
            TextView textTitle) {
        super(bindingComponent, root, imageThumbnail, cardviewList, textSubtitle, textTitle);
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean i(int variableId, int fieldId, Object variable) {
        return false;
    }

    @Override
    public final void f() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask in a(), so the next pass resets all three views.
            dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void a() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapter.loadImage(this.imageThumbnail, null);
            TextViewBindingAdapter.a(this.textSubtitle, null);
            TextViewBindingAdapter.a(this.textTitle, null);
        }
    }
    // bits of pending changes, cleared by a()
    public  long dirtyFlags;
}
