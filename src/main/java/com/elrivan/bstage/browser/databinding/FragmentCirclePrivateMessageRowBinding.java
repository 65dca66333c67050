/*
 * Declares the views of an incoming private message row as public finals, along with two included
 * row bindings and two variables: a PrivateMessageAdapter.StatusModel and a
 * CirclePrivateMessageItem. A concrete subclass casts its mapped views, passes them to the
 * constructor and implements both setters. The getters only read mStatusModel and mMessage, so
 * what they return depends on the subclass storing the set values in those fields.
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

/**
 * Base binding for a private message row of another user: text, reply, emoticon and media views,
 * with the read and thread rows included. Fields are named by their view ids, as the mapper passes
 * them.
 */
public abstract class FragmentCirclePrivateMessageRowBinding extends ViewDataBinding {
  /**
   * Set to 0 in the static block below, as in the live participant binding.
   */
  public static final int NO_FLAGS;

  public final FrameLayout btnAudioExpand;

  public final FrameLayout btnAudioPlay;

  public final ImageView btnTranslate;

  /**
   * A plain View, while the similarly named visualizer below is a SeekBar.
   */
  public final View btnVisualizer;

  public final CardView cardViewDate;

  public final ConstraintLayout clEmojiReplay;

  public final ConstraintLayout clMiddle;

  public final ShapeableImageView iconEmoticonHidden;

  public final ImageView ivStarBadge;

  public final ShapeableImageView imgEmoticon;

  /**
   * Typed as a FrameLayout, not an image view.
   */
  public final FrameLayout imgProgress;

  public final ShapeableImageView imgStarProfile;

  public final ImageView ivAudioExpand;

  public final ImageView ivAudioPlay;

  public final ImageView ivReplyIcon01;

  public final ImageView ivReplyIcon02;

  public final ImageView ivReplyOriginEmoji;

  public final LinearLayout layoutAudio;

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout layoutDate;

  public final ConstraintLayout layoutMessage;

  public final LinearLayout layoutPlayTime;

  /**
   * A nested binding for the included read row, not a view; its own views are reached through it.
   */
  public final FragmentCircleHistoryReadRowBinding includeHistoryRead;

  public final ConstraintLayout layoutStarName;

  /**
   * Also a nested binding, for the included thread row.
   */
  public final FragmentCircleHistoryThreadRowBinding includeHistoryThread;

  public final LinearLayout llHidden;

  public final LinearLayout llMessage01;

  public final LinearLayout llMessage02;

  public final LinearLayout llReply;

  public final ProgressBar pbAudio;

  public final ProgressBar pbAudioPending;

  public final TextView textDate;

  /**
   * This field and three other message text fields use AccurateWidthTextView from the sdk rather
   * than a plain TextView.
   */
  public final AccurateWidthTextView textMessage;

  public final AccurateWidthTextView textMessageTranslate;

  public final TextView textStarName;

  public final TextView textTime;

  public final TextView textTime2;

  public final TextView tvAudioLength;

  public final AccurateWidthTextView tvReplyOriginMessage;

  public final AccurateWidthTextView tvReplyStarName;

  public final TextView tvVideoLength;

  public final View viewTranslateLine;

  public final SeekBar visualizer;

  /**
   * Public and not final; it is null until setStatusModel() stores a value, since the constructor
   * here does not set it.
   */
  public PrivateMessageAdapter.StatusModel mStatusModel;

  /**
   * Backs getItem() and setItem() despite the different name, and it is also null until set.
   */
  public CirclePrivateMessageItem mMessage;

  static {
    NO_FLAGS = 0;
  }

  /**
   * Arguments are stored by name, so the subclass must pass them in exactly this order. Many share
   * a type, such as ivReplyIcon01 and ivReplyIcon02, so a swap still compiles but shows data in
   * the wrong view.
   */
  public FragmentCirclePrivateMessageRowBinding(DataBindingComponent _bindingComponent,
      View _root, FrameLayout btnAudioExpand, FrameLayout btnAudioPlay,
      ImageView btnTranslate, View btnVisualizer, CardView cardViewDate,
      ConstraintLayout clEmojiReplay, ConstraintLayout clMiddle,
      ShapeableImageView iconEmoticonHidden, ImageView ivStarBadge, ShapeableImageView imgEmoticon,
      FrameLayout imgProgress, ShapeableImageView imgStarProfile, ImageView ivAudioExpand,
      ImageView ivAudioPlay, ImageView ivReplyIcon01, ImageView ivReplyIcon02,
      ImageView ivReplyOriginEmoji, LinearLayout layoutAudio, ConstraintLayout rootLayout,
      ConstraintLayout layoutDate, ConstraintLayout layoutMessage,
      LinearLayout layoutPlayTime,
      FragmentCircleHistoryReadRowBinding includeHistoryRead,
      ConstraintLayout layoutStarName,
      FragmentCircleHistoryThreadRowBinding includeHistoryThread,
      LinearLayout llHidden, LinearLayout llMessage01, LinearLayout llMessage02,
      LinearLayout llReply, ProgressBar pbAudio, ProgressBar pbAudioPending,
      TextView textDate, AccurateWidthTextView textMessage,
      AccurateWidthTextView textMessageTranslate, TextView textStarName, TextView textTime,
      TextView textTime2, TextView tvAudioLength,
      AccurateWidthTextView tvReplyOriginMessage, AccurateWidthTextView tvReplyStarName,
      TextView tvVideoLength, View viewTranslateLine, SeekBar visualizer) {
    // Passes 4, where the other two layouts pass 0 and 1. Keep it in step with the local field ids
    // the subclass's onFieldChange() handles.
    super(_bindingComponent, _root, 4);
    this.btnAudioExpand = btnAudioExpand;
    this.btnAudioPlay = btnAudioPlay;
    this.btnTranslate = btnTranslate;
    this.btnVisualizer = btnVisualizer;
    this.cardViewDate = cardViewDate;
    this.clEmojiReplay = clEmojiReplay;
    this.clMiddle = clMiddle;
    this.iconEmoticonHidden = iconEmoticonHidden;
    this.ivStarBadge = ivStarBadge;
    this.imgEmoticon = imgEmoticon;
    this.imgProgress = imgProgress;
    this.imgStarProfile = imgStarProfile;
    this.ivAudioExpand = ivAudioExpand;
    this.ivAudioPlay = ivAudioPlay;
    this.ivReplyIcon01 = ivReplyIcon01;
    this.ivReplyIcon02 = ivReplyIcon02;
    this.ivReplyOriginEmoji = ivReplyOriginEmoji;
    this.layoutAudio = layoutAudio;
    this.rootLayout = rootLayout;
    this.layoutDate = layoutDate;
    this.layoutMessage = layoutMessage;
    this.layoutPlayTime = layoutPlayTime;
    this.includeHistoryRead = includeHistoryRead;
    this.layoutStarName = layoutStarName;
    this.includeHistoryThread = includeHistoryThread;
    this.llHidden = llHidden;
    this.llMessage01 = llMessage01;
    this.llMessage02 = llMessage02;
    this.llReply = llReply;
    this.pbAudio = pbAudio;
    this.pbAudioPending = pbAudioPending;
    this.textDate = textDate;
    this.textMessage = textMessage;
    this.textMessageTranslate = textMessageTranslate;
    this.textStarName = textStarName;
    this.textTime = textTime;
    this.textTime2 = textTime2;
    this.tvAudioLength = tvAudioLength;
    this.tvReplyOriginMessage = tvReplyOriginMessage;
    this.tvReplyStarName = tvReplyStarName;
    this.tvVideoLength = tvVideoLength;
    this.viewTranslateLine = viewTranslateLine;
    this.visualizer = visualizer;
  }

  /**
   * Returns the last stored model or null, and does no binding of its own.
   */
  public com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel getStatusModel() {
    return mStatusModel;
  }

  /**
   * Left to the subclass, which must assign mStatusModel for getStatusModel() to return the new
   * value.
   */
  public abstract void setStatusModel(com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel statusModel);

  /**
   * Reads mMessage directly, so it reflects only what setItem() stored there.
   */
  public com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem getItem() {
    return mMessage;
  }

  /**
   * The subclass's implementation must assign mMessage, or getItem() keeps returning the earlier
   * item.
   */
  public abstract void setItem(com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem item);
}
