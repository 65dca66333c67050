/*
 * Declares an abstract binding for a row layout that holds final references to the row's views and
 * to two nested bindings, the history read row and the history thread row, plus a status model and
 * an item. The constructor only copies each argument into its field. A concrete subclass must
 * implement setStatusModel and setItem, and the getters return whatever is in mStatusModel and
 * mItem.
 */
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

public abstract class FragmentCirclePrivateMyMessageRowBinding extends ViewDataBinding {
    /**
     * Assigned 0 in the static block below rather than inline; being final, it cannot change
     * afterwards.
     */
    public static final int DEFAULT_VALUE;
    public final FrameLayout btnAudioExpand;
    public final FrameLayout btnAudioPlay;
    public final View btnVisualizer;
    public final CardView cardViewDate;
    public final ConstraintLayout clEmojiReplay;
    public final ShapeableImageView iconEmoticonHidden;
    public final ShapeableImageView imgEmoticon;
    public final FrameLayout imgProgress;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View imgStarProfile;
    public final ImageView ivAudioExpand;
    public final ImageView ivAudioPlay;
    public final ImageView ivReplyIcon01;
    public final ImageView ivReplyOriginEmoji;
    public final LinearLayout layoutAudio;
    public final LinearLayout layoutAudioView;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout layoutDate;
    public final ConstraintLayout layoutMessage;
    public final LinearLayout layoutPlayTime;
    /**
     * A nested binding for the included read row, not a view. Reach its views through it, or its
     * root view through getRoot().
     */
    public final FragmentCircleHistoryReadRowBinding historyReadRow;
    public final LinearLayout layoutStarName;
    /**
     * A nested binding for the included thread row, used the same way as historyReadRow.
     */
    public final FragmentCircleHistoryThreadRowBinding historyThreadRow;
    public final LinearLayout llHidden;
    public final LinearLayout llMessage;
    public final LinearLayout llReply;
    public final ProgressBar pbAudio;
    public final ProgressBar pbAudioPending;
    public final TextView textDate;
    public final AccurateWidthTextView textMessage;
    public final TextView textStarName;
    public final TextView textTime;
    public final TextView tvAudioLength;
    public final AccurateWidthTextView tvReplyOriginMessage;
    public final AccurateWidthTextView tvReplyStarName;
    public final TextView tvVideoLength;
    public final SeekBar visualizer;

    /**
     * Unlike the view fields, mStatusModel and mItem are not final. The constructor never sets them, so
     * they are null until assigned.
     */
    public PrivateMessageAdapter.StatusModel mStatusModel;

    public CirclePrivateMessageItem mItem;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentCirclePrivateMyMessageRowBinding(DataBindingComponent bindingComponent, View root, FrameLayout btnAudioExpand, FrameLayout btnAudioPlay, View btnVisualizer, CardView cardViewDate, ConstraintLayout clEmojiReplay, ShapeableImageView iconEmoticonHidden,
            ShapeableImageView imgEmoticon, FrameLayout imgProgress, View imgStarProfile, ImageView ivAudioExpand, ImageView ivAudioPlay, ImageView ivReplyIcon01, ImageView ivReplyOriginEmoji, LinearLayout layoutAudio,
            LinearLayout layoutAudioView, ConstraintLayout rootLayout, ConstraintLayout layoutDate, ConstraintLayout layoutMessage, LinearLayout layoutPlayTime, FragmentCircleHistoryReadRowBinding historyReadRow, LinearLayout layoutStarName,
            FragmentCircleHistoryThreadRowBinding historyThreadRow, LinearLayout llHidden, LinearLayout llMessage, LinearLayout llReply, ProgressBar pbAudio, ProgressBar pbAudioPending, TextView textDate, AccurateWidthTextView textMessage,
            TextView textStarName, TextView textTime, TextView tvAudioLength, AccurateWidthTextView tvReplyOriginMessage, AccurateWidthTextView tvReplyStarName, TextView tvVideoLength, SeekBar visualizer) {
        // 4 is the number of observable local field slots that ViewDataBinding reserves, so a
        // subclass may register ids 0 through 3 with updateRegistration.
        super(bindingComponent, root, 4);
        // Each argument is stored as given, with no null check. The caller's positional order must
        // match this signature, since many parameters share a type.
        this.btnAudioExpand = btnAudioExpand;
        this.btnAudioPlay = btnAudioPlay;
        this.btnVisualizer = btnVisualizer;
        this.cardViewDate = cardViewDate;
        this.clEmojiReplay = clEmojiReplay;
        this.iconEmoticonHidden = iconEmoticonHidden;
        this.imgEmoticon = imgEmoticon;
        this.imgProgress = imgProgress;
        this.imgStarProfile = imgStarProfile;
        this.ivAudioExpand = ivAudioExpand;
        this.ivAudioPlay = ivAudioPlay;
        this.ivReplyIcon01 = ivReplyIcon01;
        this.ivReplyOriginEmoji = ivReplyOriginEmoji;
        this.layoutAudio = layoutAudio;
        this.layoutAudioView = layoutAudioView;
        this.rootLayout = rootLayout;
        this.layoutDate = layoutDate;
        this.layoutMessage = layoutMessage;
        this.layoutPlayTime = layoutPlayTime;
        this.historyReadRow = historyReadRow;
        this.layoutStarName = layoutStarName;
        this.historyThreadRow = historyThreadRow;
        this.llHidden = llHidden;
        this.llMessage = llMessage;
        this.llReply = llReply;
        this.pbAudio = pbAudio;
        this.pbAudioPending = pbAudioPending;
        this.textDate = textDate;
        this.textMessage = textMessage;
        this.textStarName = textStarName;
        this.textTime = textTime;
        this.tvAudioLength = tvAudioLength;
        this.tvReplyOriginMessage = tvReplyOriginMessage;
        this.tvReplyStarName = tvReplyStarName;
        this.tvVideoLength = tvVideoLength;
        this.visualizer = visualizer;
    }

    public com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel getStatusModel() {
        // Returns the field as it is, which is null until a model has been assigned to it.
        return mStatusModel;
    }

    /**
     * Abstract: the concrete binding decides how the model is stored and observed, while the
     * getter above only reads mStatusModel.
     */
    public abstract void setStatusModel(com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel statusModel);

    public com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem getItem() {
        // Returns mItem directly, which is null before any item has been stored in it.
        return mItem;
    }

    /**
     * Abstract like setStatusModel. getItem reads mItem, so it reflects an item only if the
     * implementation assigns that field.
     */
    public abstract void setItem(com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem item);
}
