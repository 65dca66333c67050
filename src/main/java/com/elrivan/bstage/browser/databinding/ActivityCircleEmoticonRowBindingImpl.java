/*
 * Maps an inflated emoticon-row view tree into ActivityCircleEmoticonRowBinding. mapBindings fills
 * a 3-slot array with the root in slot 0, R.id.imgEmoticon in slot 1 and R.id.textTest in slot 2,
 * and the private constructor passes those slots to the superclass in its parameter order. The
 * binding has no variables, so executeBindings just clears the dirty flag that invalidateAll set.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.R;

public class ActivityCircleEmoticonRowBindingImpl extends ActivityCircleEmoticonRowBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgEmoticon, 1);
        sViewsWithIds.put(R.id.textTest, 2);
    }

    public ActivityCircleEmoticonRowBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private ActivityCircleEmoticonRowBindingImpl(View root, Object[] bindings) {
        // Argument order follows the superclass parameters, not slot order: slot 1 first, then the
        // root from slot 0, then slot 2.
        super(null, root
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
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
        // There are no observed fields, so a change notification never triggers a rebind.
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
