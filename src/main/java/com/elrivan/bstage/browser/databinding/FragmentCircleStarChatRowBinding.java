/*
 * Exposes a star chat row's views as final fields and offers a static inflate that builds the row
 * from its layout. The inflate call returns a concrete binding whose views are already resolved.
 * That binding's constructor passes bindingComponent and root to ViewDataBinding, then stores each
 * of the fifteen views once. Callers then set text and images directly through the fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elrivan.bstage.browser.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of a star chat message row.
 */
public abstract class FragmentCircleStarChatRowBinding extends ViewDataBinding {
    public final ImageView imgEmoticon;
    public final ImageView imgReply;
    public final ShapeableImageView imgStarProfile;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout layoutDate;
    public final ConstraintLayout tvCircleChatAdmin;
    public final LinearLayout layoutReply;
    public final ConstraintLayout layoutStarName;
    public final TextView textDate;
    public final TextView tvMessage;
    public final TextView textReplyMessage;
    public final TextView textReplyName;
    public final TextView textStarName;
    public final TextView textTime;
    public final TextView tvTranslate;

    /**
     * Order is fragile: rootLayout, layoutDate, tvCircleChatAdmin and layoutStarName are all
     * ConstraintLayout, and seven parameters are TextView. A swapped pair compiles but shows
     * content in the wrong view.
     */
    public FragmentCircleStarChatRowBinding(DataBindingComponent bindingComponent, View root
            , ImageView imgEmoticon
            , ImageView imgReply
            , ShapeableImageView imgStarProfile
            , ConstraintLayout rootLayout
            , ConstraintLayout layoutDate
            , ConstraintLayout tvCircleChatAdmin
            , LinearLayout layoutReply
            , ConstraintLayout layoutStarName
            , TextView textDate
            , TextView tvMessage
            , TextView textReplyMessage
            , TextView textReplyName
            , TextView textStarName
            , TextView textTime
            , TextView tvTranslate) {
        // Zero observable local fields are declared.
        super(bindingComponent, root, 0);
        this.imgEmoticon = imgEmoticon;
        this.imgReply = imgReply;
        this.imgStarProfile = imgStarProfile;
        this.rootLayout = rootLayout;
        this.layoutDate = layoutDate;
        this.tvCircleChatAdmin = tvCircleChatAdmin;
        this.layoutReply = layoutReply;
        this.layoutStarName = layoutStarName;
        this.textDate = textDate;
        this.tvMessage = tvMessage;
        this.textReplyMessage = textReplyMessage;
        this.textReplyName = textReplyName;
        this.textStarName = textStarName;
        this.textTime = textTime;
        this.tvTranslate = tvTranslate;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the row is not added to it.
     * With a null root, the layout's root params are ignored.
     */
    public static FragmentCircleStarChatRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The binding type is inferred from the return type, so the layout's binding must be this
        // class or a subclass. Otherwise the cast fails at runtime.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_circle_star_chat_row, root, attachToRoot);
    }
}
