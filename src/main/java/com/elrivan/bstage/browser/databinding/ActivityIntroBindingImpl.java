/*
 * Binds the intro screen, which takes no data values. The private constructor receives the views
 * that mapBindings found and passes the advertise image, the logo image and the root container to
 * the parent binding. It then clears the root's tag and schedules a first pass. executeBindings
 * only resets the dirty flags, invalidateAll sets them and requests a rebind, and
 * hasPendingBindings reports whether any flag is still set.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.R;

public class ActivityIntroBindingImpl extends ActivityIntroBinding  {

    /**
     * Starts at -1 so that every bit reads as dirty until invalidateAll in the constructor narrows
     * the value to 0x1.
     */
    public long mDirtyFlags = -1L;

    private ActivityIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // The slot numbers follow sViewsWithIds: slot 3 is the advertise image, slot 2 the logo
        // and slot 0 the root container.
        super(bindingComponent, root, ((android.widget.ImageView) bindings[3]), ((android.widget.ImageView) bindings[2])
                , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]));
        androidx.constraintlayout.widget.Guideline guideline = (androidx.constraintlayout.widget.Guideline) bindings[1];
        // The tag was only needed while the views were being mapped, so clearing it frees the
        // view's tag.
        containerLayout.setTag(null);

        // Stores this binding on the root view so that the binding can be looked up from the view
        // later.
        setRootTag(root);

        // Sets the dirty bit and requests a rebind, so executeBindings runs before the first
        // frame.
        invalidateAll();
    }

    public ActivityIntroBindingImpl(View root) {
        // Maps four slots, which are the root at 0 plus the three ids below, with no binding
        // component and no included layouts.
        this(null, root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.imgLogo, 2);
        sViewsWithIds.put(R.id.imgAdvertise, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flags is the whole pass.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
}
