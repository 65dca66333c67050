/*
 * Holds typed references to the views of a private message thread screen that code reaches
 * directly. These are a top bar with a back button, a title and message counters, and the message
 * list. They also include an emoticon panel with tabs, a sticker list, a progress indicator and an
 * empty-state text. The last group is a bottom area with a reply preview, text input, record and
 * send controls, a selected-emoticon preview and mention views. Every field is final and assigned
 * once in the constructor, and the concrete subclass adds the dirty-flag handling.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ActivityPrivateMessageThreadBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout layoutInner;

  @NonNull
  public final ImageView ivReplyIcon;

  @NonNull
  public final AppCompatImageButton buttonBack;

  @NonNull
  public final AppCompatImageButton buttonEmoticon;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  /**
   * The message list and emoticonList share the TopFadingRecyclerView type, while emoticonTabList
   * is a plain RecyclerView. Any call specific to TopFadingRecyclerView only works on the first
   * two.
   */
  @NonNull
  public final TopFadingRecyclerView list;

  @NonNull
  public final NestedScrollView emoticonScrollView;

  @NonNull
  public final RecyclerView emoticonTabList;

  /**
   * etChat is the only editable text field in this binding.
   */
  @NonNull
  public final EditText etChat;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView imgSelectedEmoticon;

  @NonNull
  public final ImageView btnReplyClose;

  /**
   * layoutEmoticonParent is a FrameLayout, while layoutEmoticon and layoutEmoticonTab are
   * ConstraintLayouts. Layout params set on a child must match the type of the parent it sits in.
   */
  @NonNull
  public final ConstraintLayout layoutEmoticon;

  @NonNull
  public final ConstraintLayout layoutEmoticonTab;

  @NonNull
  public final ConstraintLayout layoutChatInput;

  @NonNull
  public final ConstraintLayout layoutChatReplyMessage;

  @NonNull
  public final ConstraintLayout layoutNewMsg;

  @NonNull
  public final ConstraintLayout layoutSelectedEmoticon;

  @NonNull
  public final ConstraintLayout layoutMentionList;

  @NonNull
  public final ConstraintLayout layoutFanName;

  @NonNull
  public final FrameLayout layoutEmoticonParent;

  @NonNull
  public final TopFadingRecyclerView emoticonList;

  @NonNull
  public final RelativeLayout rlChatSend;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final CircularProgressIndicator stickerProgressIndicator;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textMsgCount;

  @NonNull
  public final TextView txtStickerEmpty;

  @NonNull
  public final TextView txtReplyName;

  @NonNull
  public final TextView txtReplyMessage;

  /**
   * viewTopDot, viewMsgNew and viewBottomLine are typed only as View. Without a cast, only base
   * View calls such as setVisibility or setBackground work on them.
   */
  @NonNull
  public final View viewTopDot;

  @NonNull
  public final View viewMsgNew;

  @NonNull
  public final View viewBottomLine;

  /**
   * Arguments are matched by position, and the parameter order differs from the field order. For
   * example, btnReplyClose is the second view parameter but the twelfth field, and list is the
   * twenty-second parameter but the sixth field. Callers must follow this parameter list, not the
   * field list.
   */
  public ActivityPrivateMessageThreadBinding(DataBindingComponent component, View view,
      FrameLayout layoutInner, ImageView btnReplyClose,
      AppCompatImageButton buttonBack, AppCompatImageButton buttonEmoticon,
      ConstraintLayout layoutTopBar, TopFadingRecyclerView emoticonList,
      NestedScrollView emoticonScrollView, RecyclerView emoticonTabList, EditText etChat,
      ImageView ivRecord, ImageView imgSelectedEmoticon, ImageView ivReplyIcon,
      ConstraintLayout layoutEmoticon, ConstraintLayout layoutEmoticonTab,
      ConstraintLayout layoutChatInput, ConstraintLayout layoutFanName,
      ConstraintLayout layoutNewMsg, ConstraintLayout layoutChatReplyMessage,
      ConstraintLayout layoutMentionList, ConstraintLayout layoutSelectedEmoticon,
      FrameLayout layoutEmoticonParent, TopFadingRecyclerView list, RelativeLayout rlChatSend,
      ConstraintLayout layoutBottom, CircularProgressIndicator stickerProgressIndicator,
      TextView textTitle, TextView textMsgCount, TextView txtReplyMessage, TextView txtReplyName,
      TextView txtStickerEmpty, View viewTopDot, View viewMsgNew, View viewBottomLine) {
    // A local field count of 0 gives the base class no observable fields to watch. Changes reach
    // these views only through code that sets them directly.
    super(component, view, 0);
    this.layoutInner = layoutInner;
    this.ivReplyIcon = ivReplyIcon;
    this.buttonBack = buttonBack;
    this.buttonEmoticon = buttonEmoticon;
    this.layoutTopBar = layoutTopBar;
    this.list = list;
    this.emoticonScrollView = emoticonScrollView;
    this.emoticonTabList = emoticonTabList;
    this.etChat = etChat;
    this.ivRecord = ivRecord;
    this.imgSelectedEmoticon = imgSelectedEmoticon;
    this.btnReplyClose = btnReplyClose;
    this.layoutEmoticon = layoutEmoticon;
    this.layoutEmoticonTab = layoutEmoticonTab;
    this.layoutChatInput = layoutChatInput;
    this.layoutChatReplyMessage = layoutChatReplyMessage;
    this.layoutNewMsg = layoutNewMsg;
    this.layoutSelectedEmoticon = layoutSelectedEmoticon;
    this.layoutMentionList = layoutMentionList;
    this.layoutFanName = layoutFanName;
    this.layoutEmoticonParent = layoutEmoticonParent;
    this.emoticonList = emoticonList;
    this.rlChatSend = rlChatSend;
    this.layoutBottom = layoutBottom;
    this.stickerProgressIndicator = stickerProgressIndicator;
    this.textTitle = textTitle;
    this.textMsgCount = textMsgCount;
    this.txtStickerEmpty = txtStickerEmpty;
    this.txtReplyName = txtReplyName;
    this.txtReplyMessage = txtReplyMessage;
    this.viewTopDot = viewTopDot;
    this.viewMsgNew = viewMsgNew;
    this.viewBottomLine = viewBottomLine;
  }
}
