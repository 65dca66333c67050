/*
 * Holds references to a back button, an icon, a MaterialCardView, a RecyclerView, a title and a
 * divider, all passed in by the constructor. It declares no data variable, so these six view
 * fields are its whole state.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public abstract class ActivityMainMystageBinding extends ViewDataBinding {
    /**
     * Every view field is final and set once in the constructor, so each keeps the reference it
     * was given.
     */
    public final AppCompatImageButton backButton;
    public final AppCompatImageView iconView;
    public final MaterialCardView cardView;
    public final RecyclerView recyclerList;
    public final TextView titleText;
    public final View divider;

    public ActivityMainMystageBinding(DataBindingComponent component, View view,
            AppCompatImageButton backButton,
            AppCompatImageView iconView,
            MaterialCardView cardView,
            RecyclerView recyclerList,
            TextView titleText,
            View divider) {
        // 0 observable local fields are registered with ViewDataBinding.
        super(component, view, 0);
        this.backButton = backButton;
        this.iconView = iconView;
        this.cardView = cardView;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.divider = divider;
    }
}
