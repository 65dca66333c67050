/*
 * Binds a web-view screen layout that has no variables, so its only state is one dirty flag.
 * invalidateAll() sets the flag and asks the ViewDataBinding base to schedule a rebind, and
 * hasPendingBindings() reports the flag. executeBindings() clears the flag without touching any
 * view. All three lock on the instance while they use dirtyFlags.
 */
package com.elrivan.bstage.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.elrivan.bstage.browser.R;
import com.elrivan.bstage.sdk.core.common.view.CustomSwipeRefreshLayout;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding {
    /**
     * Filled once at class load; maps 21 layout view ids to the indices 1 through 21, one index
     * per id.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Zero means nothing is pending. Only invalidateAll() sets it (to 1) and only
     * executeBindings() clears it. As a field it starts at 0, so a new instance reports no pending
     * bindings.
     */
    public long dirtyFlags;

    public ActivityWebviewBindingImpl(DataBindingComponent bindingComponent, View root, AppCompatImageButton imageButton,
            AppCompatImageButton otherImageButton, ConstraintLayout layoutBottom, NestedScrollView layoutDebugText,
            ConstraintLayout layoutMnetTop, ConstraintLayout layoutToolbar, ConstraintLayout layoutDisconnect,
            ConstraintLayout layoutProgress, CustomSwipeRefreshLayout swipeRefresh, TextView textBuildType,
            TextView textDebug, TextView textTitle, TextView textUrl, WebView webView) {
        super(bindingComponent, root, imageButton, otherImageButton, layoutToolbar, layoutDebugText, layoutMnetTop,
                layoutBottom, layoutDisconnect, layoutProgress, swipeRefresh, textBuildType, textDebug, textTitle,
                textUrl, webView);
    }

    static {
        viewIdToIndex.put(R.id.layoutToolbar, 1);
        viewIdToIndex.put(R.id.buttonToolbarBack, 2);
        viewIdToIndex.put(R.id.buttonToolbarForward, 3);
        viewIdToIndex.put(R.id.buttonToolbarClose, 4);
        viewIdToIndex.put(R.id.buttonToolbarRefresh, 5);
        viewIdToIndex.put(R.id.textTitle, 6);
        viewIdToIndex.put(R.id.textUrl, 7);
        viewIdToIndex.put(R.id.layoutMnetTop, 8);
        viewIdToIndex.put(R.id.buttonMnetClose, 9);
        viewIdToIndex.put(R.id.swipeRefresh, 10);
        viewIdToIndex.put(R.id.webView, 11);
        viewIdToIndex.put(R.id.layout_disconnect, 12);
        viewIdToIndex.put(R.id.txt_error, 13);
        viewIdToIndex.put(R.id.button_retry, 14);
        viewIdToIndex.put(R.id.layoutBottom, 15);
        viewIdToIndex.put(R.id.iconPlus, 16);
        viewIdToIndex.put(R.id.txt_add_mystage, 17);
        viewIdToIndex.put(R.id.textBuildType, 18);
        viewIdToIndex.put(R.id.layout_progress, 19);
        viewIdToIndex.put(R.id.layoutDebugText, 20);
        viewIdToIndex.put(R.id.textDebug, 21);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero value counts as pending. The lock pairs this read with the writes in
        // invalidateAll() and executeBindings().
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Runs after the lock is released; the base class decides when executeBindings() follows.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call reports false and nothing is stored.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0L;
        }
    }
}
