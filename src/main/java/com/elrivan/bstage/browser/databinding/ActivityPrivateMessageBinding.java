/*
 * Holds one final reference per view, each handed in through the constructor and stored unchanged,
 * so screen code reads views as fields instead of looking them up. The super call passes 0
 * observable local fields. ActivityPrivateMessageBindingImpl forwards its arguments to this
 * constructor in the same order and binds nothing else, so these fields are the whole interface.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Every field is final and assigned once in the constructor, so each reference is fixed for the
 * binding's lifetime, though the views themselves stay mutable.
 */
public abstract class ActivityPrivateMessageBinding extends ViewDataBinding {
    /**
     * Top container of the set; its key in the Impl's view map is R.id.layout_root, in snake_case
     * unlike the field name.
     */
    public final FrameLayout layoutRoot;

    public final AppCompatImageButton buttonBack;

    public final AppCompatImageButton buttonOther;

    /**
     * The only plain Button field; the other button fields are AppCompatImageButton.
     */
    public final Button buttonChatSend;

    public final AppCompatImageButton buttonEmoticon;

    public final AppCompatImageButton buttonPlus;

    public final AppCompatImageButton buttonSelectedEmoticonClose;

    public final ConstraintLayout layoutInner;

    /**
     * emoticonList and emoticonTabList are TopFadingRecyclerView from the sdk module, while list
     * below is a plain RecyclerView.
     */
    public final TopFadingRecyclerView emoticonList;

    public final NestedScrollView emoticonScrollView;

    /**
     * Its key in the Impl's view map is R.id.list, stored with index 21.
     */
    public final RecyclerView list;

    /**
     * The only text input among the fields; EditText.getText() returns an Editable, so callers
     * convert it with toString() when they need a String.
     */
    public final EditText etChat;

    public final FrameLayout fragmentRecordUi;

    public final ImageView ivGroupNotice;

    public final ImageView ivRecord;

    public final ImageView iconArrow;

    public final ImageView imgBackground;

    public final ShapeableImageView imgStarProfile;

    public final ImageView mentionImg;

    public final ImageView popProfileImg;

    public final ConstraintLayout layoutRootInner;

    public final ConstraintLayout layoutTopInfo;

    public final ConstraintLayout layoutChatInput;

    public final LinearLayout layoutGroupNotice;

    public final ConstraintLayout layoutEmoticon;

    public final ConstraintLayout layoutEmoticonTab;

    public final CardView layoutFanName;

    public final ConstraintLayout layoutMentionList;

    public final ConstraintLayout layoutPoping;

    public final TopFadingRecyclerView emoticonTabList;

    public final LinearLayout llEmpty;

    public final ShapeableImageView imgSelectedEmoticon;

    public final RelativeLayout rlChatSend;

    public final ConstraintLayout layoutSelectedEmoticon;

    /**
     * A Material CircularProgressIndicator, while progressChatSend further down is a plain
     * ProgressBar; both come from the constructor like every other view.
     */
    public final CircularProgressIndicator stickerProgressIndicator;

    public final TextView textTitle;

    public final TextView textDday;

    public final TextView tvGroupNotice;

    public final TextView tvEmptyName;

    public final ProgressBar progressChatSend;

    public final TextView textPopProfileName;

    public final TextView textPopTitle;

    public final TextView txtStickerEmpty;

    public final TextView tvEmptyMsg;

    /**
     * The only field typed as a bare View rather than a specific widget or container.
     */
    public final View viewBottomLine;

    /**
     * Arguments are matched by position, and many share a type, such as the ImageViews,
     * ConstraintLayouts and TextViews. A swapped pair therefore compiles and shows up only at run
     * time, so callers must keep this exact order.
     */
    public ActivityPrivateMessageBinding(DataBindingComponent bindingComponent, View root
        , FrameLayout layoutRoot, AppCompatImageButton buttonBack, AppCompatImageButton buttonOther
        , Button buttonChatSend, AppCompatImageButton buttonEmoticon, AppCompatImageButton buttonPlus
        , AppCompatImageButton buttonSelectedEmoticonClose, ConstraintLayout layoutInner
        , TopFadingRecyclerView emoticonList, NestedScrollView emoticonScrollView, RecyclerView list
        , EditText etChat, FrameLayout fragmentRecordUi, ImageView ivGroupNotice
        , ImageView ivRecord, ImageView iconArrow, ImageView imgBackground
        , ShapeableImageView imgStarProfile, ImageView mentionImg, ImageView popProfileImg
        , ConstraintLayout layoutRootInner, ConstraintLayout layoutTopInfo
        , ConstraintLayout layoutChatInput, LinearLayout layoutGroupNotice
        , ConstraintLayout layoutEmoticon, ConstraintLayout layoutEmoticonTab
        , CardView layoutFanName, ConstraintLayout layoutMentionList
        , ConstraintLayout layoutPoping, TopFadingRecyclerView emoticonTabList, LinearLayout llEmpty
        , ShapeableImageView imgSelectedEmoticon, RelativeLayout rlChatSend
        , ConstraintLayout layoutSelectedEmoticon
        , CircularProgressIndicator stickerProgressIndicator, TextView textTitle, TextView textDday
        , TextView tvGroupNotice, TextView tvEmptyName, ProgressBar progressChatSend
        , TextView textPopProfileName, TextView textPopTitle, TextView txtStickerEmpty
        , TextView tvEmptyMsg, View viewBottomLine) {
        // 0 is the count of observable local fields, so ViewDataBinding keeps no slots for
        // observed fields.
        super(bindingComponent, root, 0);
        // Each argument is stored without a null check; a null argument leaves that field null.
        this.layoutRoot = layoutRoot;
        this.buttonBack = buttonBack;
        this.buttonOther = buttonOther;
        this.buttonChatSend = buttonChatSend;
        this.buttonEmoticon = buttonEmoticon;
        this.buttonPlus = buttonPlus;
        this.buttonSelectedEmoticonClose = buttonSelectedEmoticonClose;
        this.layoutInner = layoutInner;
        this.emoticonList = emoticonList;
        this.emoticonScrollView = emoticonScrollView;
        this.list = list;
        this.etChat = etChat;
        this.fragmentRecordUi = fragmentRecordUi;
        this.ivGroupNotice = ivGroupNotice;
        this.ivRecord = ivRecord;
        this.iconArrow = iconArrow;
        this.imgBackground = imgBackground;
        this.imgStarProfile = imgStarProfile;
        this.mentionImg = mentionImg;
        this.popProfileImg = popProfileImg;
        this.layoutRootInner = layoutRootInner;
        this.layoutTopInfo = layoutTopInfo;
        this.layoutChatInput = layoutChatInput;
        this.layoutGroupNotice = layoutGroupNotice;
        this.layoutEmoticon = layoutEmoticon;
        this.layoutEmoticonTab = layoutEmoticonTab;
        this.layoutFanName = layoutFanName;
        this.layoutMentionList = layoutMentionList;
        this.layoutPoping = layoutPoping;
        this.emoticonTabList = emoticonTabList;
        this.llEmpty = llEmpty;
        this.imgSelectedEmoticon = imgSelectedEmoticon;
        this.rlChatSend = rlChatSend;
        this.layoutSelectedEmoticon = layoutSelectedEmoticon;
        this.stickerProgressIndicator = stickerProgressIndicator;
        this.textTitle = textTitle;
        this.textDday = textDday;
        this.tvGroupNotice = tvGroupNotice;
        this.tvEmptyName = tvEmptyName;
        this.progressChatSend = progressChatSend;
        this.textPopProfileName = textPopProfileName;
        this.textPopTitle = textPopTitle;
        this.txtStickerEmpty = txtStickerEmpty;
        this.tvEmptyMsg = tvEmptyMsg;
        // Nothing runs after the assignments, so no view is configured or listened to here.
        this.viewBottomLine = viewBottomLine;
    }
}
