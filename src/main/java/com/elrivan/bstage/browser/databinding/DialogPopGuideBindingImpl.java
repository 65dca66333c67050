package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.R;

public class DialogPopGuideBindingImpl extends DialogPopGuideBinding  {

    /**
     * Twelve ids fill slots 1 to 12. Slot 0 has no id and is cast below as the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutGuide1, 1);
        sViewsWithIds.put(R.id.layoutModeChange, 2);
        sViewsWithIds.put(R.id.viewModeSelected, 3);
        sViewsWithIds.put(R.id.iconModeChat, 4);
        sViewsWithIds.put(R.id.iconModeVideo, 5);
        sViewsWithIds.put(R.id.iconTriangle, 6);
        sViewsWithIds.put(R.id.buttonOk, 7);
        sViewsWithIds.put(R.id.layoutGuide2, 8);
        sViewsWithIds.put(R.id.layoutGuideChatInput, 9);
        sViewsWithIds.put(R.id.buttonBottomPlus, 10);
        sViewsWithIds.put(R.id.iconTriangle2, 11);
        sViewsWithIds.put(R.id.buttonOk2, 12);
    }

    public DialogPopGuideBindingImpl(View root) {
        // 13 is one more than the highest slot, which is 12 for buttonOk2. Keep this count in step
        // with the map.
        this(root, ViewDataBinding.mapBindings(null, root, 13, null, sViewsWithIds));
    }
    private DialogPopGuideBindingImpl(View root, Object[] bindings) {
        // Slots are taken by id, not in ascending order. For example, buttonOk2 is slot 12,
        // layoutGuide2 is slot 8, and layoutModeChange is slot 2.
        super(null, root
            , (Button) bindings[7]
            , (Button) bindings[12]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[8]
            , (View) bindings[3]
            );
        // views without a field are only type-checked
        AppCompatImageButton bottomPlusButton = (AppCompatImageButton) bindings[10];
        ImageView triangleIcon = (ImageView) bindings[6];
        ImageView triangleIcon2 = (ImageView) bindings[11];
        ConstraintLayout chatInputGuideLayout = (ConstraintLayout) bindings[9];
        ConstraintLayout modeChangeLayout = (ConstraintLayout) bindings[2];
        // The root holds slot 0; this clears its tag.
        root.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first hasPendingBindings() after construction sees 0x1.
        invalidateAll();
    }

    /**
     * Sets only bit 0x1. Any nonzero value keeps hasPendingBindings() true.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Synchronized with invalidateAll() and executeBindings(). It returns true from construction until executeBindings() runs.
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
     * Always false, for any arguments.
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
     * Clears the flags. There is nothing to write to the views.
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
