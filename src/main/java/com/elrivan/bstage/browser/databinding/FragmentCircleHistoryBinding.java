/*
 * Holds the twelve views of the circle history screen as final fields set once by the constructor.
 * These run from the action bar buttons and title to the message list, the empty-state panel and
 * the chat input. The base class receives 0 observable fields, so the binding watches no data.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

public abstract class FragmentCircleHistoryBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageButton buttonBack;

    public final androidx.appcompat.widget.AppCompatImageButton buttonOther;

    public final androidx.constraintlayout.widget.ConstraintLayout actionBarLayout;

    public final android.widget.EditText etChat;

    public final com.google.android.material.imageview.ShapeableImageView profileImage;

    public final android.widget.FrameLayout topRightLayout;

    /**
     * An SDK TopFadingRecyclerView, the R.id.list view at slot 13.
     */
    public final com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView list;

    public final android.widget.LinearLayout llEmpty;

    public final android.widget.TextView titleText;

    public final android.widget.ProgressBar translateProgress;

    public final android.widget.TextView emptyNameText;

    public final View actionBarLine;


    /**
     * The Impl passes slots in this order: 2, 5, 0, 14, 11, 3, 13, 10, 7, 4, 12, 9. Each field
     * therefore holds the view registered under that slot. For example, profileImage is the
     * R.id.imgStarProfile view from slot 11, and titleText is the R.id.textTitle view from slot 7.
     */
    public FragmentCircleHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, androidx.appcompat.widget.AppCompatImageButton buttonBack, androidx.appcompat.widget.AppCompatImageButton buttonOther, androidx.constraintlayout.widget.ConstraintLayout actionBarLayout, android.widget.EditText etChat, com.google.android.material.imageview.ShapeableImageView profileImage, android.widget.FrameLayout topRightLayout, com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView list, android.widget.LinearLayout llEmpty, android.widget.TextView titleText, android.widget.ProgressBar translateProgress, android.widget.TextView emptyNameText, View actionBarLine) {
        super(bindingComponent, root
            , 0);
        this.buttonBack = buttonBack;
        this.buttonOther = buttonOther;
        this.actionBarLayout = actionBarLayout;
        this.etChat = etChat;
        this.profileImage = profileImage;
        this.topRightLayout = topRightLayout;
        this.list = list;
        this.llEmpty = llEmpty;
        this.titleText = titleText;
        this.translateProgress = translateProgress;
        this.emptyNameText = emptyNameText;
        this.actionBarLine = actionBarLine;
    }
}
