/*
 * Holds a layout binding whose only job is to pass twenty views up to BottomSheetCircleMenuBinding
 * and track one pending-rebind bit. invalidateAll sets that bit and asks the base class to
 * schedule a rebind. hasPendingBindings reports whether the bit is set. executeBindings clears it
 * without writing to any view. mDirtyFlags is the only state these methods share, and each of them
 * touches it under this object's lock.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.google.android.material.imageview.ShapeableImageView;

public class BottomSheetCircleMenuBindingImpl extends BottomSheetCircleMenuBinding  {

    // binding index of each view id in the layout
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Each id gets its own index from 1 to 24, and no id is given 0.
        sViewIds.put(R.id.layoutBottom, 1);
        sViewIds.put(R.id.ivHandle, 2);
        sViewIds.put(R.id.buttonClose, 3);
        sViewIds.put(R.id.textName, 4);
        sViewIds.put(R.id.textTitle, 5);
        sViewIds.put(R.id.layoutInfo, 6);
        sViewIds.put(R.id.textMode, 7);
        sViewIds.put(R.id.viewDot, 8);
        sViewIds.put(R.id.textInfo, 9);
        sViewIds.put(R.id.viewLine, 10);
        sViewIds.put(R.id.layoutSelect1, 11);
        sViewIds.put(R.id.iconSelect1, 12);
        sViewIds.put(R.id.textSelect1, 13);
        sViewIds.put(R.id.layoutSelect1_5, 14);
        sViewIds.put(R.id.imgSelect1_5, 15);
        sViewIds.put(R.id.textSelect1_5, 16);
        sViewIds.put(R.id.imgColorTheme, 17);
        sViewIds.put(R.id.layoutSelect2, 18);
        sViewIds.put(R.id.imgSelect2, 19);
        sViewIds.put(R.id.textSelect2, 20);
        sViewIds.put(R.id.layoutSelectTip, 21);
        sViewIds.put(R.id.layoutSelect3, 22);
        sViewIds.put(R.id.imgSelect3, 23);
        sViewIds.put(R.id.textSelect3, 24);
    }
    /**
     * A nonzero value means a rebind is pending, and 0x1 is the only nonzero value this class
     * writes. The methods here guard it with this object's lock because Java does not guarantee
     * that a plain long field is read or written atomically across threads.
     */
    public long mDirtyFlags;

    public BottomSheetCircleMenuBindingImpl(DataBindingComponent bindingComponent, View root,
            AppCompatImageButton closeButton, ImageView firstImage, ShapeableImageView shapeableImage,
            ImageView secondImage, CoordinatorLayout rootLayout, LinearLayout firstLayout,
            LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, TextView firstText,
            TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText,
            TextView seventhText, View dotView, View lineView) {
        // Only forwards the views. mDirtyFlags stays 0 here, so hasPendingBindings returns false
        // until invalidateAll is called.
        super(bindingComponent, root, closeButton, firstImage, shapeableImage, secondImage, rootLayout, firstLayout,
                secondLayout, thirdLayout, fourthLayout, firstText, secondText, thirdText, fourthText, fifthText,
                sixthText, seventhText, dotView, lineView);
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind request is made without holding this
        // object's monitor.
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
        // This layout declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Nothing observable is bound, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view depends on data, so clearing the flag is the entire bind. After
            // invalidateAll sets 0x1, this puts it back to 0, and hasPendingBindings returns false
            // again.
            mDirtyFlags = 0;
        }
    }
}
