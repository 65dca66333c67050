/*
 * Holds the views of a top-menu bottom sheet: a profile image and name, the llDday row with
 * textDday, a locker list, and rows for custom, nickname and background settings, tips and exit.
 * Each view sits in a public final field, so callers reach it directly and set its content and
 * listeners themselves. The constructor passes 0 observed local fields to ViewDataBinding.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BottomSheetPmTopMenuBinding extends ViewDataBinding {
    public final LinearLayout layoutNicknameSetting;
    public final LinearLayout layoutExit;
    public final LinearLayout layoutBackgroundSetting;
    public final TextView textDday;
    public final LinearLayout llDday;
    public final LinearLayout layoutCustomSetting;
    public final RecyclerView lockerList;
    public final TextView textName;
    public final LinearLayout layoutLocker;
    public final ShapeableImageView imgProfile;
    public final CardView layoutTips;

    /**
     * Several parameters share the LinearLayout or TextView type, and their order differs from the
     * field order above. Passing them in the wrong order compiles but wires the wrong views.
     */
    public BottomSheetPmTopMenuBinding(DataBindingComponent dataBindingComponent, View view, ShapeableImageView imgProfile, LinearLayout layoutBackgroundSetting, LinearLayout layoutCustomSetting, LinearLayout layoutExit, LinearLayout layoutLocker, LinearLayout layoutNicknameSetting, CardView layoutTips, LinearLayout llDday, RecyclerView lockerList, TextView textDday, TextView textName) {
        super(dataBindingComponent, view, 0);
        this.imgProfile = imgProfile;
        this.layoutBackgroundSetting = layoutBackgroundSetting;
        this.layoutCustomSetting = layoutCustomSetting;
        this.layoutExit = layoutExit;
        this.layoutLocker = layoutLocker;
        this.layoutNicknameSetting = layoutNicknameSetting;
        this.layoutTips = layoutTips;
        this.llDday = llDday;
        this.lockerList = lockerList;
        this.textDday = textDday;
        this.textName = textName;
    }
}
