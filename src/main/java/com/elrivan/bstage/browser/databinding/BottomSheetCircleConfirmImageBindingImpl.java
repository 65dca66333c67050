package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Same dirty-flag pattern as the send sheet; no view values are bound.
 */
public class BottomSheetCircleConfirmImageBindingImpl extends BottomSheetCircleConfirmImageBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.ivHandle, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.scroll, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtTitle, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.img, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtDesc, 5);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonOk, 6);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public BottomSheetCircleConfirmImageBindingImpl(View root) {
        // 7 is one more than the highest mapped index (6).
        this(root, ViewDataBinding.h(root, 7, null, sViewsWithIds));
    }
    private BottomSheetCircleConfirmImageBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (Button) bindings[6]
            , (ImageView) bindings[4]
            , (CoordinatorLayout) bindings[0]
            );
        // layoutBottom is slot 0, which no id in sViewsWithIds claims.
        this.layoutBottom.setTag(null);
        n(root);
        // Replaces the all-ones start value with 0x1, so d() returns true until a() clears it.
        f();
    }

    @Override
    public final void f() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        k();
    }

    @Override
    public final boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean i(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void a() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
