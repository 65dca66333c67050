/*
 * Builds the circle media-preview binding. Eight view ids get slots 1 to 8, mapBindings fills a
 * 9-slot array with the root in slot 0, and the private constructor casts each slot and passes it
 * to ActivityCircleMediaPreviewBinding by parameter position. Dirty tracking is a single flag that
 * invalidateAll sets and executeBindings clears, as the layout binds no data.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.browser.common.BmfCheckRadio;
import com.google.android.material.imageview.ShapeableImageView;

public class ActivityCircleMediaPreviewBindingImpl extends ActivityCircleMediaPreviewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.clTop, 2);
        sViewsWithIds.put(R.id.imgProfile, 3);
        sViewsWithIds.put(R.id.textName, 4);
        sViewsWithIds.put(R.id.textTime, 5);
        sViewsWithIds.put(R.id.btnBack, 6);
        sViewsWithIds.put(R.id.btnDown, 7);
        sViewsWithIds.put(R.id.btnCheck, 8);
    }

    public ActivityCircleMediaPreviewBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }
    private ActivityCircleMediaPreviewBindingImpl(View root, Object[] bindings) {
        // The two FrameLayout arguments come from slot 6 (R.id.btnBack) and then slot 7
        // (R.id.btnDown), and the two ConstraintLayouts from slot 0 (the root) and then slot 2
        // (R.id.clTop); each pair shares a type, so reversing either pair compiles but swaps the
        // views.
        super(null, root
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[2]
            , (ShapeableImageView) bindings[3]
            , (ViewPager2) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (BmfCheckRadio) bindings[8]
            );
        // rootLayout here is slot 0, the root view that setRootTag then tags with this binding.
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
        // Always false; there are no observed fields to react to.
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
