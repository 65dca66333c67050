/*
 * Looks up the views of a bottom-sheet layout and hands a Button, an EditText, an ImageView, a
 * FrameLayout, a LinearLayout, a NestedScrollView and a TextView to the base binding class. The
 * public constructor has mapBindings fill ten slots, with slot 0 holding the root. The private
 * constructor then casts those slots in the base constructor's parameter order. mDirtyFlags is
 * read and written under the instance lock and records a pending rebind; executeBindings only
 * clears it, because no view value here comes from a variable.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public class BottomSheetCircleAskBindingImpl extends BottomSheetCircleAskBinding {

public long mDirtyFlags = -1L  ;

/**
 * Maps each layout view id to its slot in the array that mapBindings returns; for example,
 * buttonOk lands in slot 9, which the private constructor casts to Button.
 */
public static final  SparseIntArray sViewsWithIds  ;
static {
sViewsWithIds  = new SparseIntArray();
sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtTitle , 1 )  ;
sViewsWithIds.put(com.elrivan.bstage.browser.R.id.scroll , 2 )  ;
sViewsWithIds.put(com.elrivan.bstage.browser.R.id.cardview , 3 )  ;
sViewsWithIds.put(com.elrivan.bstage.browser.R.id.image , 4 )  ;
sViewsWithIds.put(com.elrivan.bstage.browser.R.id.imgProgress , 5 )  ;
sViewsWithIds.put(com.elrivan.bstage.browser.R.id.etTitle , 6 )  ;
sViewsWithIds.put(com.elrivan.bstage.browser.R.id.llTime , 7 )  ;
sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txtTime , 8 )  ;
sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonOk , 9 )  ;
}
    public BottomSheetCircleAskBindingImpl(View root ) {
        // Ten slots cover the root at index 0 plus the nine ids above; the null component and null
        // includes mean no custom binding component and no included layouts are mapped.
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private BottomSheetCircleAskBindingImpl(View root, Object[] bindings) {
        super(null
            , root
            , (Button) bindings[9]
            , (EditText) bindings[6]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (NestedScrollView) bindings[2]
            , (TextView) bindings[8]
            );
        (( ConstraintLayout ) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll( ) {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings( ) {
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
        return false;
    }


    @Override
    public void setImagePath(String imagePath) {
        this.mImagePath = imagePath;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
