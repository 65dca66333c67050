/*
 * Binds a bookmark row's three views. All of them are found by their binding tags, because no id
 * table is passed to mapBindings. Whenever bit 0x1 or bit 0x2 is set, including the first pass
 * after invalidateAll, executeBindings passes null to loadFavicon for the thumbnail and null as
 * the title text.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ActivityMainBookmarkRowBindingImpl extends ActivityMainBookmarkRowBinding  {

    public long mDirtyFlags = -1L;

    private ActivityMainBookmarkRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                               Object[] bindings) {
        // Slot 0 is the root layout, which is also passed as rootLayout. Slot 1 is the thumbnail
        // and slot 2 is the title.
        super(bindingComponent, root, ((com.google.android.material.imageview.ShapeableImageView) bindings[1])
                , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0])
                , ((android.widget.TextView) bindings[2])
                );
        thumbnailView.setTag(null);
        rootLayout.setTag(null);
        titleView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    public ActivityMainBookmarkRowBindingImpl(View root) {
        // The id table is null because every slot comes from a binding tag.
        this(null, root, ViewDataBinding.mapBindings(null, root, 3, null, null));
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the two constant
        // null values are written.
        if ((dirtyFlags & 0x3L) != 0) {

            com.elrivan.bstage.browser.common.BindingAdapter.loadFavicon(this.thumbnailView, null);
            // The cast selects the String overload of setText for a null argument.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, (java.lang.String) null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set, which lies inside the 0x3 mask that executeBindings checks.
            mDirtyFlags = 0x2L;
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
