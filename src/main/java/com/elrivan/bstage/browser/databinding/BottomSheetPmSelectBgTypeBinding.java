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
    public final FrameLayout colorSettingLayout;
    public final LinearLayout imageSettingLayout;
    public final CardView sameStarCard;
    public final LinearLayout sameStarLayout;

    /**
     * imageSettingLayout and sameStarLayout share a type, so swapping them in a call compiles but
     * wires the wrong views.
     */
    public BottomSheetPmSelectBgTypeBinding(DataBindingComponent dataBindingComponent, View view, FrameLayout colorSettingLayout, LinearLayout imageSettingLayout, LinearLayout sameStarLayout, CardView sameStarCard) {
        super(dataBindingComponent, view, 0);
        this.colorSettingLayout = colorSettingLayout;
        this.imageSettingLayout = imageSettingLayout;
        this.sameStarLayout = sameStarLayout;
        this.sameStarCard = sameStarCard;
    }
}
