/*
 * Base class for the menu bottom sheet binding. It exposes eighteen views as final fields: the
 * close button, three image views, four LinearLayout menu rows, seven TextView labels, two divider
 * views and the root CoordinatorLayout. The constructor stores each one once, does no lookups and
 * tracks no observed fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BottomSheetCircleMenuBinding extends ViewDataBinding {

    public final CoordinatorLayout container;
    public final AppCompatImageButton ivClose;
    public final ImageView ivIcon;
    public final ShapeableImageView ivImage;
    public final ImageView ivStar;
    public final LinearLayout llMenu1;
    public final LinearLayout llMenu2;
    public final LinearLayout llMenu3;
    public final LinearLayout llMenu4;
    public final TextView tvMenu1;
    public final TextView tvMenu2;
    public final TextView tvMenu3;
    public final TextView tvMenu4;
    public final TextView tvMenu5;
    public final TextView tvMenu6;
    public final TextView tvMenu7;
    public final View vDivider01;
    public final View vDivider02;

    /**
     * Parameter order differs from field order: container comes fifth, after ivClose, ivIcon,
     * ivImage and ivStar, so callers must follow this order rather than the field order.
     */
    public BottomSheetCircleMenuBinding(DataBindingComponent component, View view
        , AppCompatImageButton ivClose
        , ImageView ivIcon
        , ShapeableImageView ivImage
        , ImageView ivStar
        , CoordinatorLayout container
        , LinearLayout llMenu1
        , LinearLayout llMenu2
        , LinearLayout llMenu3
        , LinearLayout llMenu4
        , TextView tvMenu1
        , TextView tvMenu2
        , TextView tvMenu3
        , TextView tvMenu4
        , TextView tvMenu5
        , TextView tvMenu6
        , TextView tvMenu7
        , View vDivider01
        , View vDivider02
        ) {
        // Passes 0 observed local fields; the fields below are plain view references.
        super(component, view, 0);
        this.container = container;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.ivImage = ivImage;
        this.ivStar = ivStar;
        this.llMenu1 = llMenu1;
        this.llMenu2 = llMenu2;
        this.llMenu3 = llMenu3;
        this.llMenu4 = llMenu4;
        this.tvMenu1 = tvMenu1;
        this.tvMenu2 = tvMenu2;
        this.tvMenu3 = tvMenu3;
        this.tvMenu4 = tvMenu4;
        this.tvMenu5 = tvMenu5;
        this.tvMenu6 = tvMenu6;
        this.tvMenu7 = tvMenu7;
        this.vDivider01 = vDivider01;
        this.vDivider02 = vDivider02;
    }
}
