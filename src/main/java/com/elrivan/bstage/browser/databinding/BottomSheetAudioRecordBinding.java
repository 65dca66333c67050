/*
 * Abstract binding for an audio-record bottom sheet that keeps final references to its views.
 * These include a play button, a trash frame, a loading progress bar, an upload loading view and
 * the iivisu player and recorder visualizers. The constructor stores each argument once, and the
 * final fields are never reassigned.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.imn.iivisu.PlayerVisualizer;
import com.imn.iivisu.RecorderVisualizer;

public abstract class BottomSheetAudioRecordBinding extends ViewDataBinding {
    public final ImageView buttonPlay;
    public final FrameLayout frameTrash;
    public final View guideView;
    public final ImageView ivHandle;
    public final CoordinatorLayout layoutBottom;
    public final ProgressBar pbLoading;
    public final View uploadLoadView;
    public final PlayerVisualizer playerVisualizer;
    public final RecorderVisualizer recorderVisualizer;
    public final TextView txtDesc;
    public final TextView txtTitle;
    /**
     * Arguments arrive in a different order from the field declarations (ivHandle first,
     * buttonPlay second), so subclasses must pass views in this parameter order, not in field
     * order.
     */
    public BottomSheetAudioRecordBinding(DataBindingComponent bindingComponent, View root, ImageView ivHandle, ImageView buttonPlay, FrameLayout frameTrash, View guideView, CoordinatorLayout layoutBottom, ProgressBar pbLoading, TextView txtTitle, TextView txtDesc, View uploadLoadView, PlayerVisualizer playerVisualizer, RecorderVisualizer recorderVisualizer) {
        // The 0 declares no observable local fields to the ViewDataBinding base.
        super(bindingComponent, root, 0);
        this.ivHandle = ivHandle;
        this.buttonPlay = buttonPlay;
        this.frameTrash = frameTrash;
        this.guideView = guideView;
        this.layoutBottom = layoutBottom;
        this.pbLoading = pbLoading;
        this.txtTitle = txtTitle;
        this.txtDesc = txtDesc;
        this.uploadLoadView = uploadLoadView;
        this.playerVisualizer = playerVisualizer;
        this.recorderVisualizer = recorderVisualizer;
    }

}
