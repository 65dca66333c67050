/*
 * Finds the normal dialog's views by id and casts them into the typed fields of
 * DialogNormalBinding, with no variables or expressions. The public constructor has mapBindings
 * fill an eight-slot array from the view tree. The private constructor then casts each slot, tags
 * the root and marks the binding dirty. mDirtyFlags is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.R;

public class DialogNormalBindingImpl extends DialogNormalBinding  {

    /**
     * Keys are view ids and values are slots in the bindings array. Slot 0 is left for the root,
     * so the values run from 1 to 7 and mapBindings is given a size of 8.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTop, 1);
        sViewsWithIds.put(R.id.textInfo, 2);
        sViewsWithIds.put(R.id.textDesc, 3);
        sViewsWithIds.put(R.id.viewLine1, 4);
        sViewsWithIds.put(R.id.buttonOk, 5);
        sViewsWithIds.put(R.id.viewLine2, 6);
        sViewsWithIds.put(R.id.buttonCancel, 7);
    }

    public DialogNormalBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }
    private DialogNormalBindingImpl(View root, Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order. The view with id
        // buttonCancel, slot 7, is passed before buttonOk, slot 5.
        super(null, root
            , (Button) bindings[7]
            , (Button) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[4]
            , (View) bindings[6]
            );
        // Clears this view's tag before setRootTag stores the binding as the root's tag.
        this.topLayout.setTag(null);
        setRootTag(root);
        // Field initializers have run by now, because they run after super returns. So invalidateAll()
        // replaces the all-ones start value with 0x1.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock invalidateAll() and executeBindings() use. It is true from construction until executeBindings()
     * clears them.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no variables, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view is written here; clearing the flags is the whole rebind, and it makes
     * hasPendingBindings return false.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
