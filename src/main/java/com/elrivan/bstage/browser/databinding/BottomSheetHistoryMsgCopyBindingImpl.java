/*
 * Binds the message-copy sheet, choosing one of two string resources for the copy label from
 * isOwnMessage. The constructor finds the views through mapBindings, stores them, tags the root
 * and calls invalidateAll, which sets bit 2 and requests the first pass. executeBindings then
 * reads and clears the bits, resolves the label and sets it.
 */
package com.elrivan.bstage.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.browser.R;

public class BottomSheetHistoryMsgCopyBindingImpl extends BottomSheetHistoryMsgCopyBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;
    /**
     * Kept only here; the parent class has no field for the label.
     */
    public final TextView textCopyLabel;

    static {
        viewIdMap.put(R.id.layoutBottom, 2);
        viewIdMap.put(R.id.ivHandle, 3);
        viewIdMap.put(R.id.btnCopy, 4);
    }

    public BottomSheetHistoryMsgCopyBindingImpl(View view) {
        // Five slots: slot 0 is the root, slots 2 to 4 come from viewIdMap, and slot 1 is the
        // label, which viewIdMap does not list.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, viewIdMap));
    }

    private BottomSheetHistoryMsgCopyBindingImpl(View view, Object[] bindings) {
        super(null, view, (LinearLayout) bindings[4], (CoordinatorLayout) bindings[0]);
        ImageView handleView = (ImageView) bindings[3];
        ConstraintLayout bottomLayout = (ConstraintLayout) bindings[2];

        // All bits set, so the binding counts as pending from the start; invalidateAll below then
        // replaces this with bit 2.
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.textCopyLabel = (TextView) bindings[1];
        this.textCopyLabel.setTag(null);
        // Links this binding to the root view so it can be looked up from the view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        String string;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean ownMessage = this.isOwnMessage;
        // Mask 3 covers bits 1 and 2; after invalidateAll, 2 & 3 = 2, so the label is computed.
        long changedFlags = flags & 3;
        if (changedFlags != 0) {
            // safeUnbox maps null to false, so an unset flag picks the second string.
            boolean safeUnbox = ViewDataBinding.safeUnbox(ownMessage);
            if (changedFlags != 0) {
                flags = safeUnbox ? flags | 8 : flags | 4;
            }
            Resources resources;
            int stringId;
            if (safeUnbox) {
                resources = this.textCopyLabel.getResources();
                stringId = R.string.p00207;
            } else {
                resources = this.textCopyLabel.getResources();
                stringId = R.string.p00198;
            }
            string = resources.getString(stringId);
        } else {
            string = null;
        }
        long textFlags = flags & 3;
        if (textFlags != 0) {
            // Runs only when a watched bit was set; otherwise the label keeps its current text.
            TextViewBindingAdapter.setText(this.textCopyLabel, string);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // isOwnMessage cannot be set by id, so a caller assigns the field and then calls
        // invalidateAll to refresh the label.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
