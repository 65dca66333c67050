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
 * Base binding for a private message row. Most views come in left and right pairs (frame, profile,
 * bubble, time, status, emoticon, send), and each pair is a separate field.
 */
public abstract class FragmentCirclePrivateMessageRowBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  public final FrameLayout layoutLeftFrame;

  public final FrameLayout layoutRightFrame;

  public final ImageView imgLeftProfile;

  public final View viewLeftDot;

  public final CardView cardImage;

  public final ConstraintLayout layoutLeftContent;

  public final ConstraintLayout layoutRightContent;

  public final ShapeableImageView imgRightProfile;

  public final ImageView imgLeftAttach;

  public final ShapeableImageView imgLeftThumb;

  public final FrameLayout layoutLeftThumb;

  public final ShapeableImageView imgRightThumb;

  public final ImageView imgRightAttach;

  public final ImageView imgLeftStatus;

  public final ImageView imgRightStatus;

  public final ImageView imgLeftEmoticon;

  public final ImageView imgRightEmoticon;

  public final LinearLayout layoutLeftBubble;

  public final ConstraintLayout layoutLeftPop;

  public final ConstraintLayout layoutRightPop;

  public final ConstraintLayout layoutRightBubble;

  public final LinearLayout layoutTimeLeft;

  /**
   * includeHistoryRead and includeHistoryThread are nested bindings, not views. Their own views
   * are reached through them.
   */
  public final FragmentCircleHistoryReadRowBinding includeHistoryRead;

  public final ConstraintLayout layoutHistory;

  public final FragmentCircleHistoryThreadRowBinding includeHistoryThread;

  public final LinearLayout layoutTimeRight;

  public final LinearLayout layoutLeftSend;

  public final LinearLayout layoutRightSend;

  public final LinearLayout layoutRightStatus;

  public final ProgressBar progressLeft;

  public final ProgressBar progressRight;

  public final TextView textLeftTime;

  /**
   * The message and emoticon texts on both sides are AccurateWidthTextView, not TextView. A
   * subclass must pass that type, or the constructor call won't compile.
   */
  public final AccurateWidthTextView textLeftMessage;

  public final AccurateWidthTextView textRightMessage;

  public final TextView textLeftName;

  public final TextView textRightTime;

  public final TextView textLeftStatus;

  public final TextView textRightStatus;

  public final AccurateWidthTextView textLeftEmoticon;

  public final AccurateWidthTextView textRightEmoticon;

  public final TextView textRightName;

  public final View viewRightDot;

  /**
   * seekBarVoice has no left or right twin, so a single instance serves the row.
   */
  public final SeekBar seekBarVoice;

  /**
   * Unlike the view fields, mStatusModel and mMessage are public and mutable. Both stay null until
   * assigned.
   */
  public PrivateMessageAdapter.StatusModel mStatusModel;

  public CirclePrivateMessageItem mMessage;

  static {
    // As in the other bindings, NO_FLAGS is assigned in a static block, so it is not a
    // compile-time constant inlined into callers.
    NO_FLAGS = 0;
  }

  /**
   * The subclass's call must match this parameter order exactly. Many parameters share a type
   * (ImageView, LinearLayout, TextView, ConstraintLayout), so a swapped pair still compiles and
   * binds the wrong view to a field.
   */
  public FragmentCirclePrivateMessageRowBinding(DataBindingComponent _bindingComponent,
      View _root, FrameLayout layoutLeftFrame, FrameLayout layoutRightFrame,
      ImageView imgLeftProfile, View viewLeftDot, CardView cardImage,
      ConstraintLayout layoutLeftContent, ConstraintLayout layoutRightContent,
      ShapeableImageView imgRightProfile, ImageView imgLeftAttach, ShapeableImageView imgLeftThumb,
      FrameLayout layoutLeftThumb, ShapeableImageView imgRightThumb, ImageView imgRightAttach,
      ImageView imgLeftStatus, ImageView imgRightStatus, ImageView imgLeftEmoticon,
      ImageView imgRightEmoticon, LinearLayout layoutLeftBubble, ConstraintLayout layoutLeftPop,
      ConstraintLayout layoutRightPop, ConstraintLayout layoutRightBubble,
      LinearLayout layoutTimeLeft,
      FragmentCircleHistoryReadRowBinding includeHistoryRead,
      ConstraintLayout layoutHistory,
      FragmentCircleHistoryThreadRowBinding includeHistoryThread,
      LinearLayout layoutTimeRight, LinearLayout layoutLeftSend, LinearLayout layoutRightSend,
      LinearLayout layoutRightStatus, ProgressBar progressLeft, ProgressBar progressRight,
      TextView textLeftTime, AccurateWidthTextView textLeftMessage,
      AccurateWidthTextView textRightMessage, TextView textLeftName, TextView textRightTime,
      TextView textLeftStatus, TextView textRightStatus,
      AccurateWidthTextView textLeftEmoticon, AccurateWidthTextView textRightEmoticon,
      TextView textRightName, View viewRightDot, SeekBar seekBarVoice) {
    // Passes 4, where the other two layouts pass 0 and 1. Keep it in step with the local field ids
    // the subclass's onFieldChange() handles.
    super(_bindingComponent, _root, 4);
    this.layoutLeftFrame = layoutLeftFrame;
    this.layoutRightFrame = layoutRightFrame;
    this.imgLeftProfile = imgLeftProfile;
    this.viewLeftDot = viewLeftDot;
    this.cardImage = cardImage;
    this.layoutLeftContent = layoutLeftContent;
    this.layoutRightContent = layoutRightContent;
    this.imgRightProfile = imgRightProfile;
    this.imgLeftAttach = imgLeftAttach;
    this.imgLeftThumb = imgLeftThumb;
    this.layoutLeftThumb = layoutLeftThumb;
    this.imgRightThumb = imgRightThumb;
    this.imgRightAttach = imgRightAttach;
    this.imgLeftStatus = imgLeftStatus;
    this.imgRightStatus = imgRightStatus;
    this.imgLeftEmoticon = imgLeftEmoticon;
    this.imgRightEmoticon = imgRightEmoticon;
    this.layoutLeftBubble = layoutLeftBubble;
    this.layoutLeftPop = layoutLeftPop;
    this.layoutRightPop = layoutRightPop;
    this.layoutRightBubble = layoutRightBubble;
    this.layoutTimeLeft = layoutTimeLeft;
    this.includeHistoryRead = includeHistoryRead;
    this.layoutHistory = layoutHistory;
    this.includeHistoryThread = includeHistoryThread;
    this.layoutTimeRight = layoutTimeRight;
    this.layoutLeftSend = layoutLeftSend;
    this.layoutRightSend = layoutRightSend;
    this.layoutRightStatus = layoutRightStatus;
    this.progressLeft = progressLeft;
    this.progressRight = progressRight;
    this.textLeftTime = textLeftTime;
    this.textLeftMessage = textLeftMessage;
    this.textRightMessage = textRightMessage;
    this.textLeftName = textLeftName;
    this.textRightTime = textRightTime;
    this.textLeftStatus = textLeftStatus;
    this.textRightStatus = textRightStatus;
    this.textLeftEmoticon = textLeftEmoticon;
    this.textRightEmoticon = textRightEmoticon;
    this.textRightName = textRightName;
    this.viewRightDot = viewRightDot;
    this.seekBarVoice = seekBarVoice;
  }

  public com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel getStatusModel() {
    return mStatusModel;
  }

  public abstract void setStatusModel(com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel statusModel);

  public com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem getItem() {
    return mMessage;
  }

  public abstract void setItem(com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem item);
}
