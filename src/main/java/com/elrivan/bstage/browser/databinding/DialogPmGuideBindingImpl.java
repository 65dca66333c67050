package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.R;

public class DialogPmGuideBindingImpl extends DialogPmGuideBinding  {

    /**
     * The ids fill slots 1 to 8. Slot 0 has no id and is cast below as the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutGuide1, 1);
        sViewsWithIds.put(R.id.viewBackground, 2);
        sViewsWithIds.put(R.id.layoutTopInfo, 3);
        sViewsWithIds.put(R.id.textTitle, 4);
        sViewsWithIds.put(R.id.iconArrow, 5);
        sViewsWithIds.put(R.id.iconTriangle, 6);
        sViewsWithIds.put(R.id.textMessage, 7);
        sViewsWithIds.put(R.id.buttonOk, 8);
    }

    public DialogPmGuideBindingImpl(View root) {
        // 9 is one more than the highest slot, which is 8 (buttonOk).
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }
    private DialogPmGuideBindingImpl(View root, Object[] bindings) {
        // Slots are taken by id, not in order. For example, layoutGuide is slot 0 (the root),
        // textMessage is slot 7 and buttonOk is slot 8.
        super(null, root
            , (Button) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[7]
            , (View) bindings[2]
            );
        // views without a field, and slot 3 again, are only type-checked
        ImageView iconArrow = (ImageView) bindings[5];
        ImageView iconTriangle = (ImageView) bindings[6];
        ConstraintLayout topInfoLayout = (ConstraintLayout) bindings[3];
        TextView textTitle = (TextView) bindings[4];
        // layoutGuide holds slot 0, so this clears the root's tag.
        this.layoutGuide.setTag(null);
        setRootTag(root);
        // invalidateAll() runs last, after every field is assigned and the initializer of mDirtyFlags has
        // already run.
        invalidateAll();
    }

    /**
     * Any nonzero value, here 0x1, makes hasPendingBindings() report pending changes.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The lock matches the one invalidateAll() and executeBindings() write under. It returns true until executeBindings() resets the flags
     * to 0.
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
     * Always false, whatever the field id or object.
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
     * Only clears the flags. No view is updated.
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
