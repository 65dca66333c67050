package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the background-type picker sheet. executeBindings() sets no view content here.
 */
public abstract class BottomSheetPmSelectBgTypeBinding extends ViewDataBinding {
    public final FrameLayout btnBack;
    public final LinearLayout layoutColorSetting;
    public final CardView layoutSameStar;
    public final LinearLayout layoutImageSetting;

    /**
     * layoutColorSetting and layoutImageSetting share a type, so swapping them in a call compiles but
     * wires the wrong views.
     */
    public BottomSheetPmSelectBgTypeBinding(DataBindingComponent dataBindingComponent, View view, FrameLayout btnBack, LinearLayout layoutColorSetting, LinearLayout layoutImageSetting, CardView layoutSameStar) {
        super(dataBindingComponent, view, 0);
        this.btnBack = btnBack;
        this.layoutColorSetting = layoutColorSetting;
        this.layoutImageSetting = layoutImageSetting;
        this.layoutSameStar = layoutSameStar;
    }
}
