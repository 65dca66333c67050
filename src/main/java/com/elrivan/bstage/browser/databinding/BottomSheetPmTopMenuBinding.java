package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the top menu sheet: profile, D-day, locker list and setting rows.
 */
public abstract class BottomSheetPmTopMenuBinding extends ViewDataBinding {
    public final LinearLayout backgroundSettingLayout;
    public final LinearLayout customSettingLayout;
    public final LinearLayout ddayLayout;
    public final TextView ddayText;
    public final LinearLayout exitLayout;
    public final LinearLayout lockerLayout;
    public final RecyclerView lockerList;
    public final TextView nameText;
    public final LinearLayout nicknameSettingLayout;
    public final ShapeableImageView profileImage;
    public final CardView tipsCard;

    /**
     * Eleven views in a fixed order. Six are LinearLayout and two are TextView, so a swapped
     * argument compiles yet binds the wrong view. Keep this order matched by the subclass.
     */
    public BottomSheetPmTopMenuBinding(DataBindingComponent dataBindingComponent, View view, ShapeableImageView profileImage, LinearLayout ddayLayout, LinearLayout lockerLayout, LinearLayout customSettingLayout, LinearLayout nicknameSettingLayout, LinearLayout backgroundSettingLayout, CardView tipsCard, LinearLayout exitLayout, RecyclerView lockerList, TextView ddayText, TextView nameText) {
        super(dataBindingComponent, view, 0);
        this.profileImage = profileImage;
        this.ddayLayout = ddayLayout;
        this.lockerLayout = lockerLayout;
        this.customSettingLayout = customSettingLayout;
        this.nicknameSettingLayout = nicknameSettingLayout;
        this.backgroundSettingLayout = backgroundSettingLayout;
        this.tipsCard = tipsCard;
        this.exitLayout = exitLayout;
        this.lockerList = lockerList;
        this.ddayText = ddayText;
        this.nameText = nameText;
    }
}
