/*
 * Holds typed references to the five views of the audio recording layout, each stored by the
 * constructor in the final field of the same name.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

public abstract class FragmentPrivateAudioRecordBinding extends androidx.databinding.ViewDataBinding  {

    public final android.widget.ImageView ivLock;
    public final android.widget.ImageView lockIcon;
    public final android.widget.FrameLayout layoutRoot;
    public final android.widget.TextView textTime;
    public final com.imn.iivisu.RecorderVisualizer waveVisualizer;

    /**
     * lockIcon and ivLock are both ImageView and appear here in the reverse of their field
     * order, so a swap still compiles.
     */
    public FragmentPrivateAudioRecordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , android.widget.FrameLayout layoutRoot
        , android.widget.ImageView lockIcon
        , android.widget.ImageView ivLock
        , android.widget.TextView textTime
        , com.imn.iivisu.RecorderVisualizer waveVisualizer
    ) {
        // Passes 0 as the local field count, so no observable fields are registered; this class
        // declares no LOCAL_FIELD_COUNT constant, so the literal is the only record of that count.
        super(bindingComponent, root, 0);
        this.ivLock = ivLock;
        this.lockIcon = lockIcon;
        this.layoutRoot = layoutRoot;
        this.textTime = textTime;
        this.waveVisualizer = waveVisualizer;
    }
}
