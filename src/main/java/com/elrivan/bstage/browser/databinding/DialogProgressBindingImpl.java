/*
 * Binds the progress dialog layout. mapBindings finds the views by id and places them in a
 * six-slot array. The private constructor casts slots 1, 2, 4 and 5 into the superclass fields,
 * and casts slot 3 only as a local. There are no variables, so the single dirty-flag word is set
 * by invalidateAll, read by hasPendingBindings and zeroed by executeBindings, all under the
 * instance lock.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elrivan.bstage.browser.R;

public class DialogProgressBindingImpl extends DialogProgressBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTop, 1);
        sViewsWithIds.put(R.id.animationView, 2);
        sViewsWithIds.put(R.id.textInfo, 3);
        sViewsWithIds.put(R.id.layoutDebugText, 4);
        sViewsWithIds.put(R.id.textDebug, 5);
    }

    public DialogProgressBindingImpl(View root) {
        // The size 6 is one more than the highest slot value, 5. A larger value in sViewsWithIds
        // would need a larger size here.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private DialogProgressBindingImpl(View root, Object[] bindings) {
        // The layoutTop field receives slot 1, the view whose id is layoutTop.
        super(null, root
            , (LottieAnimationView) bindings[2]
            , (NestedScrollView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[5]
            );
        // views without a field are only type-checked
        ConstraintLayout topLayout = (ConstraintLayout) bindings[1];
        // The cast still throws ClassCastException if the view with id textInfo is not a TextView.
        TextView infoText = (TextView) bindings[3];
        // The root's tag is cleared.
        root.setTag(null);
        // Stores this binding in the root's tag, replacing the null set just above.
        setRootTag(root);
        // Runs last, so requestRebind acts on a fully built binding.
        invalidateAll();
    }

    /**
     * Sets only bit 0x1, which is enough to make hasPendingBindings true, then asks for a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads under the lock shared with invalidateAll() and executeBindings(). It is true until executeBindings() clears the flags.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so resetting the flags to 0 is all a rebind does.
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
