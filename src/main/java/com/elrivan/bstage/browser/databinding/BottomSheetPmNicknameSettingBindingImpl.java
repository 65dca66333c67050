/*
 * Concrete binding for BottomSheetPmNicknameSettingBinding: views arrive as constructor arguments
 * and go straight to the base class, and no expression writes to them. Its dirty-flag methods only
 * record whether invalidateAll() has run since the last executeBindings().
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.sdk.core.common.view.SwitchButton;

public class BottomSheetPmNicknameSettingBindingImpl extends BottomSheetPmNicknameSettingBinding {

    /**
     * Assigns each of eight view ids a slot from 1 to 8.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.switchUserCount, 3);
        sViewsWithIds.put(R.id.layoutNicknameInput, 4);
        sViewsWithIds.put(R.id.etNickname, 5);
        sViewsWithIds.put(R.id.textNicknameLength, 6);
        sViewsWithIds.put(R.id.textError, 7);
        sViewsWithIds.put(R.id.buttonOk, 8);
    }

    public BottomSheetPmNicknameSettingBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout frameLayout, Button button, EditText editText, LinearLayout firstLinearLayout,
            LinearLayout secondLinearLayout, SwitchButton switchButton, TextView firstTextView,
            TextView secondTextView) {
        // The two LinearLayout and the two TextView parameters share a type, so swapping either
        // pair still compiles but puts the wrong view in the base fields.
        super(bindingComponent, root, frameLayout, button, editText, firstLinearLayout, secondLinearLayout,
                switchButton, firstTextView, secondTextView);
    }

    /**
     * Overwrites the flags with 0x1, so hasPendingBindings() returns true until executeBindings() clears them.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll() and executeBindings() use, so the read
        // sees the latest write from another thread.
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
        // No observed fields exist, so no change notification asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
