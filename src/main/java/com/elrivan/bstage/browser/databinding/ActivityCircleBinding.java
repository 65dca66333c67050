/*
 * Declares typed, public, final references to the views of the circle activity layout, for
 * activity code to read directly. The constructor receives every view as an argument and assigns
 * each one to its field exactly once. ActivityCircleBindingImpl finds the views by id and supplies
 * them in parameter order. There are no layout variables and no observed fields: LOCAL_FIELD_COUNT
 * is 0 and the same 0 goes to the ViewDataBinding constructor.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.browser.ui.circle.view.ViewAskQuestionShare;
import com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Abstract, so the id lookup lives in ActivityCircleBindingImpl; callers can hold this type and
 * never deal with slot indices.
 */
public abstract class ActivityCircleBinding extends ViewDataBinding {
    /**
     * Left blank here and set in the static block below, so it is not a compile-time constant and
     * other classes read it at run time.
     */
    public static final int LOCAL_FIELD_COUNT;
    /**
     * Every view field is assigned once in the constructor and never reassigned. A view dropped
     * from the layout must therefore be removed here, from the constructor parameters, and from
     * the Impl's argument list at the same position.
     */
    public final AppCompatImageButton buttonBottomChat;
    public final AppCompatImageButton buttonBottomEmoticon;
    public final AppCompatImageButton buttonBottomPlus;
    public final AppCompatImageButton buttonChatSend;
    /**
     * A plain Button, unlike the neighbouring AppCompatImageButton fields. The Impl's cast for
     * this slot must name the same class, or construction fails with ClassCastException.
     */
    public final Button buttonChatTest;
    public final Button buttonDebugClose;
    public final Button buttonDebugSend;
    public final AppCompatImageButton buttonEmoticon;
    public final AppCompatImageButton buttonFullScreen;
    public final AppCompatImageButton buttonPlus;
    public final Button buttonTest;
    /**
     * Declared as FrameLayout; the view placed at this id in the layout must be that class or a
     * subclass of it for the Impl's cast to succeed.
     */
    public final FrameLayout chatLoadProgress;
    public final ConstraintLayout clReconnectProgress;
    public final FrameLayout containerChat;
    public final FrameLayout containerLive;
    public final FrameLayout containerStarChat;
    public final FrameLayout containerTop;
    /**
     * Filled from bindings[0], the one slot the Impl's id map does not list; the Impl clears this
     * view's tag right after construction.
     */
    public final ConstraintLayout rootContainer;
    /**
     * Declared with the custom TopFadingRecyclerView type, unlike emoticonTabList below; the
     * layout must use that class at this id.
     */
    public final TopFadingRecyclerView emoticonList;
    public final NestedScrollView emoticonScrollView;
    public final RecyclerView emoticonTabList;
    public final EditText etChat;
    public final ImageView iconEmoticonTabPlus;
    public final ImageView imgChatHidden;
    public final ImageView imgReplyEmoticon;
    public final ImageView imgSelectedEmoticon;
    public final LinearLayout layoutAlerts;
    public final ConstraintLayout layoutBottom;
    public final ConstraintLayout layoutBottomButtons;
    public final LinearLayout layoutBottomLiveDuration;
    public final LinearLayout layoutBottomPlus;
    public final ConstraintLayout layoutChatHidden;
    public final ConstraintLayout layoutChatInput;
    public final ConstraintLayout layoutChatReply;
    /**
     * The debug and test views are declared with no build-type condition, so they exist in the
     * binding whenever the layout contains them.
     */
    public final ConstraintLayout layoutDebugText;
    public final ConstraintLayout layoutEmoticon;
    public final ConstraintLayout layoutInner;
    public final CardView layoutLiveAlert;
    public final CardView layoutLiveNetworkAlert;
    public final CardView layoutLivePause;
    /**
     * A different view from rootContainer: the Impl fills it from slot 1, the index that
     * layout_root maps to, not from slot 0.
     */
    public final ConstraintLayout layoutRoot;
    public final ConstraintLayout layoutRootInner;
    public final ConstraintLayout layoutSelectedEmoticon;
    public final NestedScrollView scrollViewDebug;
    /**
     * A Material CircularProgressIndicator, so the Material components library must be on the
     * classpath for this binding to load.
     */
    public final CircularProgressIndicator stickerProgressIndicator;
    public final TextView textAlert;
    public final TextView textChatHidden;
    public final TextView textDebug;
    public final TextView textLiveDuration;
    public final TextView textReply;
    public final TextView tvLiveNetworkAlert;
    public final TextView txtStickerEmpty;
    public final View vKeyboardBackgroundDim;
    /**
     * A custom view from the circle UI package; code that reads it gets that subclass's API, not
     * only that of View.
     */
    public final ViewAskQuestionShare viewAskQuestionShare;
    public final View viewDimTop;
    public final View viewLineChatReplyTop;
    public final View viewLineCollapse;
    public final View viewTest;

    static {
        // The value 0 means no observed fields; it matches the count passed to super in the
        // constructor.
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameters follow field declaration order and are supplied by position. Several neighbours
     * share a type, such as the Button or ConstraintLayout runs, so swapping two of them still
     * compiles but silently binds the wrong views.
     */
    public ActivityCircleBinding(DataBindingComponent component, View view, AppCompatImageButton buttonBottomChat, AppCompatImageButton buttonBottomEmoticon, AppCompatImageButton buttonBottomPlus, AppCompatImageButton buttonChatSend, Button buttonChatTest, Button buttonDebugClose, Button buttonDebugSend, AppCompatImageButton buttonEmoticon, AppCompatImageButton buttonFullScreen, AppCompatImageButton buttonPlus, Button buttonTest, FrameLayout chatLoadProgress, ConstraintLayout clReconnectProgress, FrameLayout containerChat, FrameLayout containerLive, FrameLayout containerStarChat, FrameLayout containerTop, ConstraintLayout rootContainer, TopFadingRecyclerView emoticonList, NestedScrollView emoticonScrollView, RecyclerView emoticonTabList, EditText etChat, ImageView iconEmoticonTabPlus, ImageView imgChatHidden, ImageView imgReplyEmoticon, ImageView imgSelectedEmoticon, LinearLayout layoutAlerts, ConstraintLayout layoutBottom, ConstraintLayout layoutBottomButtons, LinearLayout layoutBottomLiveDuration, LinearLayout layoutBottomPlus, ConstraintLayout layoutChatHidden, ConstraintLayout layoutChatInput, ConstraintLayout layoutChatReply, ConstraintLayout layoutDebugText, ConstraintLayout layoutEmoticon, ConstraintLayout layoutInner, CardView layoutLiveAlert, CardView layoutLiveNetworkAlert, CardView layoutLivePause, ConstraintLayout layoutRoot, ConstraintLayout layoutRootInner, ConstraintLayout layoutSelectedEmoticon, NestedScrollView scrollViewDebug, CircularProgressIndicator stickerProgressIndicator, TextView textAlert, TextView textChatHidden, TextView textDebug, TextView textLiveDuration, TextView textReply, TextView tvLiveNetworkAlert, TextView txtStickerEmpty, View vKeyboardBackgroundDim, ViewAskQuestionShare viewAskQuestionShare, View viewDimTop, View viewLineChatReplyTop, View viewLineCollapse, View viewTest) {
        // The 0 is the local field count and matches LOCAL_FIELD_COUNT; the component may be null,
        // and the Impl always passes null.
        super(component, view, 0);
        // Plain assignments with no null checks: if mapBindings leaves a slot empty because the
        // layout lacks that id, the field stays null.
        this.buttonBottomChat = buttonBottomChat;
        this.buttonBottomEmoticon = buttonBottomEmoticon;
        this.buttonBottomPlus = buttonBottomPlus;
        this.buttonChatSend = buttonChatSend;
        this.buttonChatTest = buttonChatTest;
        this.buttonDebugClose = buttonDebugClose;
        this.buttonDebugSend = buttonDebugSend;
        this.buttonEmoticon = buttonEmoticon;
        this.buttonFullScreen = buttonFullScreen;
        this.buttonPlus = buttonPlus;
        this.buttonTest = buttonTest;
        this.chatLoadProgress = chatLoadProgress;
        this.clReconnectProgress = clReconnectProgress;
        this.containerChat = containerChat;
        this.containerLive = containerLive;
        this.containerStarChat = containerStarChat;
        this.containerTop = containerTop;
        this.rootContainer = rootContainer;
        this.emoticonList = emoticonList;
        this.emoticonScrollView = emoticonScrollView;
        this.emoticonTabList = emoticonTabList;
        this.etChat = etChat;
        this.iconEmoticonTabPlus = iconEmoticonTabPlus;
        this.imgChatHidden = imgChatHidden;
        this.imgReplyEmoticon = imgReplyEmoticon;
        this.imgSelectedEmoticon = imgSelectedEmoticon;
        this.layoutAlerts = layoutAlerts;
        this.layoutBottom = layoutBottom;
        this.layoutBottomButtons = layoutBottomButtons;
        this.layoutBottomLiveDuration = layoutBottomLiveDuration;
        this.layoutBottomPlus = layoutBottomPlus;
        this.layoutChatHidden = layoutChatHidden;
        this.layoutChatInput = layoutChatInput;
        this.layoutChatReply = layoutChatReply;
        this.layoutDebugText = layoutDebugText;
        this.layoutEmoticon = layoutEmoticon;
        this.layoutInner = layoutInner;
        this.layoutLiveAlert = layoutLiveAlert;
        this.layoutLiveNetworkAlert = layoutLiveNetworkAlert;
        this.layoutLivePause = layoutLivePause;
        this.layoutRoot = layoutRoot;
        this.layoutRootInner = layoutRootInner;
        this.layoutSelectedEmoticon = layoutSelectedEmoticon;
        this.scrollViewDebug = scrollViewDebug;
        this.stickerProgressIndicator = stickerProgressIndicator;
        this.textAlert = textAlert;
        this.textChatHidden = textChatHidden;
        this.textDebug = textDebug;
        this.textLiveDuration = textLiveDuration;
        this.textReply = textReply;
        this.tvLiveNetworkAlert = tvLiveNetworkAlert;
        this.txtStickerEmpty = txtStickerEmpty;
        this.vKeyboardBackgroundDim = vKeyboardBackgroundDim;
        this.viewAskQuestionShare = viewAskQuestionShare;
        this.viewDimTop = viewDimTop;
        this.viewLineChatReplyTop = viewLineChatReplyTop;
        this.viewLineCollapse = viewLineCollapse;
        this.viewTest = viewTest;
    }
}
