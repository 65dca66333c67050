package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.browser.R;

/**
 * A concrete sort-sheet binding with no data to bind. executeBindings only clears the dirty bits,
 * so views keep whatever callers set on them. viewIdMap assigns slots 1 to 11 to the layout's view
 * ids, including txtTab2 and txtEmpty, which have no field in the parent class.
 */
public class BottomSheetEmoticonSortBindingImpl extends BottomSheetEmoticonSortBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * invalidateAll sets it to 1, and executeBindings sets it back to 0.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.clInner, 1);
        viewIdMap.put(R.id.buttonClose, 2);
        viewIdMap.put(R.id.layoutTitle, 3);
        viewIdMap.put(R.id.txtTitle, 4);
        viewIdMap.put(R.id.txtSubTitle, 5);
        viewIdMap.put(R.id.txtTab1, 6);
        viewIdMap.put(R.id.txtTab2, 7);
        viewIdMap.put(R.id.viewTabLine, 8);
        viewIdMap.put(R.id.viewLine, 9);
        viewIdMap.put(R.id.list, 10);
        viewIdMap.put(R.id.txtEmpty, 11);
    }

    /**
     * clInner becomes layoutInner, mainView becomes coordinatorLayout and list becomes
     * recyclerList in the parent.
     */
    public BottomSheetEmoticonSortBindingImpl(DataBindingComponent bindingComponent, View view, AppCompatImageButton buttonClose, ConstraintLayout clInner, CoordinatorLayout mainView, ConstraintLayout layoutTitle, RecyclerView list, TextView txtTitle, TextView txtSubTitle, TextView txtTab1, View viewTabLine, View viewLine) {
        super(bindingComponent, view, buttonClose, clInner, mainView, layoutTitle, list, txtTitle, txtSubTitle, txtTab1, viewTabLine, viewLine);
    }

    @Override
    public final void executeBindings() {
        // Clearing under the lock makes hasPendingBindings report false until the next
        // invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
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
            this.dirtyFlags = 1;
        }
        // Schedules executeBindings; with nothing to bind, that pass just resets the flag.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
