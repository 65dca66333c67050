/*
 * Concrete binding for the same screen: it adds a static table of layout view ids and a single
 * dirty flag recording whether a rebind is pending. invalidateAll sets the flag and asks the
 * library to rebind, executeBindings clears it, and hasPendingBindings reports it; all three touch
 * the flag under this object's monitor. Because setVariable and onFieldChange always return false,
 * no variable or observed field ever feeds the bindings, and executeBindings updates no view.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.sdk.core.common.view.ObservableWebView;

public class FragmentWebviewBindingImpl extends FragmentWebviewBinding {

    /**
     * Maps each layout view id to a distinct index, 1 to 20 in insertion order. Some ids here,
     * such as buttonToolbarClose, button_retry and txt_add_mystage, have no field of their own in
     * FragmentWebviewBinding.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutToolbar, 1);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonToolbarBack, 2);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonToolbarForward, 3);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonToolbarClose, 4);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonToolbarRefresh, 5);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textTitle, 6);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textUrl, 7);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutMnetTop, 8);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.buttonMnetClose, 9);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.webView, 10);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layout_disconnect, 11);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txt_error, 12);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.button_retry, 13);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutBottom, 14);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.iconPlus, 15);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.txt_add_mystage, 16);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textBuildType, 17);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layout_progress, 18);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.layoutDebugText, 19);
        sViewsWithIds.put(com.elrivan.bstage.browser.R.id.textDebug, 20);
    }

    public FragmentWebviewBindingImpl(DataBindingComponent bindingComponent, View root,
            AppCompatImageButton buttonToolbarBack, AppCompatImageButton buttonToolbarForward,
            ConstraintLayout layoutToolbar, NestedScrollView scrollContent, ConstraintLayout layoutMnetTop,
            ConstraintLayout layoutBottom, ConstraintLayout layoutDisconnect, ConstraintLayout layoutProgress,
            TextView textTitle, TextView textUrl, TextView textBuildType, TextView textDebug,
            ObservableWebView webView) {
        // Passes every view through in the order the parent constructor declares; nothing is
        // stored here.
        super(bindingComponent, root, buttonToolbarBack, buttonToolbarForward, layoutToolbar, scrollContent,
                layoutMnetTop, layoutBottom, layoutDisconnect, layoutProgress, textTitle, textUrl, textBuildType,
                textDebug, webView);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. Setting 1 under the lock makes later
                // hasPendingBindings calls return true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends, so the monitor is not held while the library
        // schedules the rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, after invalidateAll the flag is 1 and this returns true; after
            // executeBindings it is 0 and the early return gives false.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every call reports the variable as not set.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
