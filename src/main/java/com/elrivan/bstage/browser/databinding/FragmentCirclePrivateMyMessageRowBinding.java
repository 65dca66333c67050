package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter;
import com.elrivan.bstage.sdk.core.common.view.AccurateWidthTextView;
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base binding for a row showing the user's own message. The read-row and thread-row layouts are
 * held as nested bindings rather than plain views.
 */
public abstract class FragmentCirclePrivateMyMessageRowBinding extends ViewDataBinding {
    /**
     * Always 0; it is set once in the static block below.
     */
    public static final int DEFAULT_VALUE;
    public final FrameLayout layoutContent;
    public final FrameLayout layoutContentLeft;
    public final View layoutDate;
    public final CardView cardViewDate;
    public final ConstraintLayout clMiddle;
    public final ShapeableImageView imgStarProfile;
    public final ShapeableImageView imgReply;
    public final FrameLayout layoutContentTop;
    public final View layoutProfileInfo;
    public final ImageView ivAudioPlay;
    public final ImageView ivAudioExpand;
    public final ImageView ivReplyOriginEmoji;
    public final ImageView ivReplyIcon01;
    public final LinearLayout layoutAudio;
    public final LinearLayout layoutAudioView;
    public final ConstraintLayout clEmojiReplay;
    public final ConstraintLayout layoutMessage;
    public final ConstraintLayout layoutPlayTime;
    public final LinearLayout llHidden;
    /**
     * This is a binding object, not a view, so its views are reached through it.
     */
    public final FragmentCircleHistoryReadRowBinding historyReadRow;
    public final LinearLayout llReply;
    public final FragmentCircleHistoryThreadRowBinding historyThreadRow;
    public final LinearLayout llMessage01;
    public final LinearLayout llMessage02;
    public final LinearLayout llReplyContent;
    public final ProgressBar pbAudio;
    public final ProgressBar pbAudioPending;
    public final TextView textDate;
    public final AccurateWidthTextView textStarName;
    public final TextView textTime;
    public final TextView textMessage;
    public final TextView textMessageTranslate;
    public final AccurateWidthTextView tvReplyStarName;
    public final AccurateWidthTextView tvReplyOriginMessage;
    public final TextView tvVideoLength;
    public final SeekBar imgProgress;

    /**
     * Unlike the view fields, mStatusModel and mItem are not final. The constructor never sets them, so
     * they are null until assigned.
     */
    public PrivateMessageAdapter.StatusModel mStatusModel;

    public CirclePrivateMessageItem mItem;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Each parameter goes to the field of the same name. Several share a type (three FrameLayouts,
     * many TextViews), so swapping two arguments at a call site still compiles but binds the wrong
     * views.
     */
    public FragmentCirclePrivateMyMessageRowBinding(DataBindingComponent bindingComponent, View root, FrameLayout layoutContent, FrameLayout layoutContentLeft, View layoutDate, CardView cardViewDate, ConstraintLayout clMiddle, ShapeableImageView imgStarProfile,
            ShapeableImageView imgReply, FrameLayout layoutContentTop, View layoutProfileInfo, ImageView ivAudioPlay, ImageView ivAudioExpand, ImageView ivReplyOriginEmoji, ImageView ivReplyIcon01, LinearLayout layoutAudio,
            LinearLayout layoutAudioView, ConstraintLayout clEmojiReplay, ConstraintLayout layoutMessage, ConstraintLayout layoutPlayTime, LinearLayout llHidden, FragmentCircleHistoryReadRowBinding historyReadRow, LinearLayout llReply,
            FragmentCircleHistoryThreadRowBinding historyThreadRow, LinearLayout llMessage01, LinearLayout llMessage02, LinearLayout llReplyContent, ProgressBar pbAudio, ProgressBar pbAudioPending, TextView textDate, AccurateWidthTextView textStarName,
            TextView textTime, TextView textMessage, TextView textMessageTranslate, AccurateWidthTextView tvReplyStarName, AccurateWidthTextView tvReplyOriginMessage, TextView tvVideoLength, SeekBar imgProgress) {
        // Java requires the superclass constructor to run before any field is assigned.
        super(bindingComponent, root, 4);
        this.layoutContent = layoutContent;
        this.layoutContentLeft = layoutContentLeft;
        this.layoutDate = layoutDate;
        this.cardViewDate = cardViewDate;
        this.clMiddle = clMiddle;
        this.imgStarProfile = imgStarProfile;
        this.imgReply = imgReply;
        this.layoutContentTop = layoutContentTop;
        this.layoutProfileInfo = layoutProfileInfo;
        this.ivAudioPlay = ivAudioPlay;
        this.ivAudioExpand = ivAudioExpand;
        this.ivReplyOriginEmoji = ivReplyOriginEmoji;
        this.ivReplyIcon01 = ivReplyIcon01;
        this.layoutAudio = layoutAudio;
        this.layoutAudioView = layoutAudioView;
        this.clEmojiReplay = clEmojiReplay;
        this.layoutMessage = layoutMessage;
        this.layoutPlayTime = layoutPlayTime;
        this.llHidden = llHidden;
        this.historyReadRow = historyReadRow;
        this.llReply = llReply;
        this.historyThreadRow = historyThreadRow;
        this.llMessage01 = llMessage01;
        this.llMessage02 = llMessage02;
        this.llReplyContent = llReplyContent;
        this.pbAudio = pbAudio;
        this.pbAudioPending = pbAudioPending;
        this.textDate = textDate;
        this.textStarName = textStarName;
        this.textTime = textTime;
        this.textMessage = textMessage;
        this.textMessageTranslate = textMessageTranslate;
        this.tvReplyStarName = tvReplyStarName;
        this.tvReplyOriginMessage = tvReplyOriginMessage;
        this.tvVideoLength = tvVideoLength;
        this.imgProgress = imgProgress;
    }

    public com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel getStatusModel() {
        return mStatusModel;
    }

    public abstract void setStatusModel(com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel statusModel);

    public com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem getItem() {
        return mItem;
    }

    public abstract void setItem(com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem item);
}
