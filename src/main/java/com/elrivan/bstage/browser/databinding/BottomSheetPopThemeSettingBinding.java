/*
 * Holds the views of a theme-setting sheet: a root coordinator layout, a chat preview frame with a
 * star profile image, a filter list, a divider and an OK button. The constructor stores each view
 * in a public final field and passes 0 observed local fields to ViewDataBinding.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BottomSheetPopThemeSettingBinding extends ViewDataBinding {
    public final CardView chatFrame;
    public final RecyclerView filterList;
    public final Button okButton;
    public final CoordinatorLayout rootLayout;
    public final ShapeableImageView starProfileImage;
    public final View dividerLine;

    /**
     * dividerLine is typed only as View, so any view is accepted there; parameter order differs
     * from the field order above.
     */
    public BottomSheetPopThemeSettingBinding(DataBindingComponent dataBindingComponent, View view, Button okButton, CardView chatFrame, ShapeableImageView starProfileImage, CoordinatorLayout rootLayout, RecyclerView filterList, View dividerLine) {
        super(dataBindingComponent, view, 0);
        this.okButton = okButton;
        this.chatFrame = chatFrame;
        this.starProfileImage = starProfileImage;
        this.rootLayout = rootLayout;
        this.filterList = filterList;
        this.dividerLine = dividerLine;
    }
}
