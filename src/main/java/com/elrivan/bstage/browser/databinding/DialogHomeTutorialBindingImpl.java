/*
 * Gives DialogHomeTutorialBinding a concrete binding that only records whether a rebind is
 * pending. Its one piece of state is dirtyFlags, which is 0 after construction because the
 * constructor forwards its seven views to the superclass and does nothing else. invalidateAll()
 * sets the word and requests a rebind, executeBindings() clears it without updating any view, and
 * hasPendingBindings() reads it. setVariable() and onFieldChange() refuse every input by returning
 * false.
 */
package com.elrivan.bstage.browser.databinding;

import com.elrivan.bstage.browser.R;

public class DialogHomeTutorialBindingImpl extends DialogHomeTutorialBinding {

    /**
     * Filled at class load, mapping seven layout ids to slots 1 through 7; slot 0 is not in the
     * map.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardviewList, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.layoutIndex, 3);
        sViewsWithIds.put(R.id.textIndex, 4);
        sViewsWithIds.put(R.id.textIndexTotal, 5);
        sViewsWithIds.put(R.id.buttonNeverView, 6);
        sViewsWithIds.put(R.id.buttonClose, 7);
    }

    public DialogHomeTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root
            , android.widget.TextView neverViewButton
            , android.widget.TextView closeButton
            , androidx.constraintlayout.widget.ConstraintLayout listCardLayout
            , android.widget.LinearLayout indexLayout
            , com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPager pager
            , android.widget.TextView indexText
            , android.widget.TextView indexTotalText
            ) {
        // Arguments go up in the superclass's parameter order, which differs from the slot order
        // above; for example, pager is slot 2 but the fifth view argument here.
        super(bindingComponent, root, neverViewButton, closeButton, listCardLayout, indexLayout, pager, indexText, indexTotalText);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags with 0x1, then calls requestRebind(); since dirtyFlags starts at 0 in this class,
     * hasPendingBindings() reports false until this runs.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long dirtyFlags;
}
