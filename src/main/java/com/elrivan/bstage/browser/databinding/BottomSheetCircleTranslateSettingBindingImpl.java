/*
 * Binds the translate setting sheet. The constructor maps ids into a nine-slot array, passes four
 * views to BottomSheetCircleTranslateSettingBinding, keeps txtSubTitle itself and calls
 * invalidateAll. executeBindings then chooses one of two sets of strings from mTranslateEnabled
 * and writes three TextViews. The dirty flag connects the two: invalidateAll sets it to 0x2, and
 * each bind copies and zeroes it under the lock at the start.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrivan.bstage.browser.R;

public class BottomSheetCircleTranslateSettingBindingImpl extends BottomSheetCircleTranslateSettingBinding  {

    // binding index of each view id in the layout
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Indexes here run from 4 to 8. Slots 0 to 3 are taken as rootLayout, txtSubTitle,
        // subtitleText and titleText without any id entry in this table.
        sViewIds.put(R.id.layoutBottom, 4);
        sViewIds.put(R.id.ivHandle, 5);
        sViewIds.put(R.id.txtTitle, 6);
        sViewIds.put(R.id.layoutTranslate, 7);
        sViewIds.put(R.id.switchUserCount, 8);
    }
    /**
     * Written by executeBindings together with subtitleText and titleText.
     */
    public final TextView txtSubTitle;
    public long mDirtyFlags = -1L;

    public BottomSheetCircleTranslateSettingBindingImpl(View root) {
        // The 9 slots hold indexes 0 to 8.
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewIds));
    }
    private BottomSheetCircleTranslateSettingBindingImpl(View root, Object[] bindings) {
        // translateSwitch comes from slot 8, which is the id switchUserCount.
        super(null, root
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.elrivan.bstage.sdk.core.common.view.SwitchButton) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // views of the layout that this binding does not keep, only type-checked
        ImageView handleImage = (ImageView) bindings[5];
        ConstraintLayout bottomLayout = (ConstraintLayout) bindings[4];
        LinearLayout translateLayout = (LinearLayout) bindings[7];
        TextView headerText = (TextView) bindings[6];
        this.rootLayout.setTag(null);
        this.txtSubTitle = (TextView) bindings[1];
        this.txtSubTitle.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        // Attaches this binding to root so the view can lead back to it.
        setRootTag(root);
        // Marks all three texts for their first write.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites the -1 start value, leaving only the 0x2 bit.
            mDirtyFlags = 0x2L;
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
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and resetting in one locked step keeps a concurrent invalidateAll
        // from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean translateEnabled = mTranslateEnabled;
        java.lang.String txtSubTitleString = null;
        java.lang.String titleTextString = null;
        java.lang.String subtitleTextString = null;

        // Only bits 0x1 and 0x2 decide whether the texts are written. For example, after
        // construction 0x2 passes, and with mTranslateEnabled still false, txtSubTitle, titleText
        // and subtitleText get p00392, p00394 and p00393.
        if ((dirtyFlags & 0x3L) != 0) {

                if ((dirtyFlags & 0x3L) != 0) {
                    if(translateEnabled) {
                            dirtyFlags |= 0xa8L;
                    }
                    else {
                            dirtyFlags |= 0x54L;
                    }
                }
                // Each string is loaded from the Resources of the view it is meant for.
                txtSubTitleString = translateEnabled ? txtSubTitle.getResources().getString(R.string.p00200) : txtSubTitle.getResources().getString(R.string.p00392);
                titleTextString = translateEnabled ? titleText.getResources().getString(R.string.p00205) : titleText.getResources().getString(R.string.p00394);
                subtitleTextString = translateEnabled ? subtitleText.getResources().getString(R.string.p00201) : subtitleText.getResources().getString(R.string.p00393);
        }
        // All three are set together, so in one bind the texts always come from the same branch of
        // mTranslateEnabled.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.txtSubTitle, txtSubTitleString);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextString);
            TextViewBindingAdapter.setText(this.titleText, titleTextString);
        }
    }
}
