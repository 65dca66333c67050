package com.elrivan.bstage.browser;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.media3.common.util.h;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrivan.bstage.browser.common.BmfCheckBox;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskAlreadyQuestionBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskDetailBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskListBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskMinuteBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskQInfoBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskQInfoBindingLandImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskQSendBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleConfirmImageBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleConfirmVideoBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleFilterBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleFilterRowBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleKeyboardBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleLiveMoreBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleMenuBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleMessageConfirmBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCirclePMTipBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCirclePMTipRow01BindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCirclePMTipRow02BindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCirclePMTipRow03BindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleReplyBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetCircleTranslateSettingBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetClosePopupBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetClosePopupMystageRowBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetEmoticonSortBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetEmoticonSortNoticeRowBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetEmoticonSortRowBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetFullBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetHistoryMsgCopyBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetMoreBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetMultiBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetPMMoreBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetPmDdayBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetPmNicknameSettingBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetPmSelectBgBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetPmSelectBgColorRowBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetPmSelectBgConfirmBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetPmSelectBgImageConfirmBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetPmSelectBgImageRowBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetPmSelectBgTypeBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetPmTopMenuBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetPopThemeColorRowBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetPopThemeSettingBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetPopThemeSettingChatRowBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetWebviewBindingImpl;
import com.elrivan.bstage.browser.databinding.CircleSnackbarBindingImpl;
import com.elrivan.bstage.browser.databinding.DialogCircleAskMinuteBindingImpl;
import com.elrivan.bstage.browser.databinding.DialogCircleBindingImpl;
import com.elrivan.bstage.browser.databinding.DialogCircleLiveRotationBindingImpl;
import com.elrivan.bstage.browser.databinding.DialogContent7DayBindingImpl;
import com.elrivan.bstage.browser.databinding.DialogHomeTutorialBindingImpl;
import com.elrivan.bstage.browser.ui.circle.view.VideoUiPlayerView;
import com.elrivan.bstage.browser.ui.main.rollingbanner.RollingCustomViewPager;
import com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPager;
import com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPagerIndicator;
import com.elrivan.bstage.sdk.core.common.view.CornerTopView;
import com.elrivan.bstage.sdk.core.common.view.SwitchButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;
import java.util.List;

/*
 * Maps layout tags to their generated bindings, checking the tag and building the
 * binding with its views, and lists the mappers this one depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These ids run from 51 to 100 and serve as case labels in createBindingForTag. Each must be a
     * distinct compile-time constant, since a duplicate label fails to compile.
     */
    private static final int LAYOUT_BOTTOMSHEETCIRCLEASK = 51;

    private static final int LAYOUT_BOTTOMSHEETCIRCLEASKALREADYQUESTION = 52;

    private static final int LAYOUT_BOTTOMSHEETCIRCLEASKDETAIL = 53;

    private static final int LAYOUT_BOTTOMSHEETCIRCLEASKLIST = 54;

    private static final int LAYOUT_BOTTOMSHEETCIRCLEASKMINUTE = 55;

    private static final int LAYOUT_BOTTOMSHEETCIRCLEASKQINFO = 56;

    private static final int LAYOUT_BOTTOMSHEETCIRCLEASKQSEND = 57;

    private static final int LAYOUT_BOTTOMSHEETCIRCLECONFIRMIMAGE = 58;

    private static final int LAYOUT_BOTTOMSHEETCIRCLECONFIRMVIDEO = 59;

    private static final int LAYOUT_BOTTOMSHEETCIRCLEFILTER = 60;

    private static final int LAYOUT_BOTTOMSHEETCIRCLEFILTERROW = 61;

    private static final int LAYOUT_BOTTOMSHEETCIRCLEKEYBOARD = 62;

    private static final int LAYOUT_BOTTOMSHEETCIRCLELIVEMORE = 63;

    private static final int LAYOUT_BOTTOMSHEETCIRCLEMENU = 64;

    private static final int LAYOUT_BOTTOMSHEETCIRCLEMESSAGECONFIRM = 65;

    private static final int LAYOUT_BOTTOMSHEETCIRCLEPMTIP = 66;

    private static final int LAYOUT_BOTTOMSHEETCIRCLEPMTIPROW01 = 67;

    private static final int LAYOUT_BOTTOMSHEETCIRCLEPMTIPROW02 = 68;

    private static final int LAYOUT_BOTTOMSHEETCIRCLEPMTIPROW03 = 69;

    private static final int LAYOUT_BOTTOMSHEETCIRCLEREPLY = 70;

    private static final int LAYOUT_BOTTOMSHEETCIRCLETRANSLATESETTING = 71;

    private static final int LAYOUT_BOTTOMSHEETCLOSEPOPUP = 72;

    private static final int LAYOUT_BOTTOMSHEETCLOSEPOPUPMYSTAGEROW = 73;

    private static final int LAYOUT_BOTTOMSHEETEMOTICONSORT = 74;

    private static final int LAYOUT_BOTTOMSHEETEMOTICONSORTNOTICEROW = 75;

    private static final int LAYOUT_BOTTOMSHEETEMOTICONSORTROW = 76;

    private static final int LAYOUT_BOTTOMSHEETFULL = 77;

    private static final int LAYOUT_BOTTOMSHEETHISTORYMSGCOPY = 78;

    private static final int LAYOUT_BOTTOMSHEETMORE = 79;

    private static final int LAYOUT_BOTTOMSHEETMULTI = 80;

    private static final int LAYOUT_BOTTOMSHEETPMDDAY = 81;

    private static final int LAYOUT_BOTTOMSHEETPMMORE = 82;

    private static final int LAYOUT_BOTTOMSHEETPMNICKNAMESETTING = 83;

    private static final int LAYOUT_BOTTOMSHEETPMSELECTBG = 84;

    private static final int LAYOUT_BOTTOMSHEETPMSELECTBGCOLORROW = 85;

    private static final int LAYOUT_BOTTOMSHEETPMSELECTBGCONFIRM = 86;

    private static final int LAYOUT_BOTTOMSHEETPMSELECTBGIMAGECONFIRM = 87;

    private static final int LAYOUT_BOTTOMSHEETPMSELECTBGIMAGEROW = 88;

    private static final int LAYOUT_BOTTOMSHEETPMSELECTBGTYPE = 89;

    private static final int LAYOUT_BOTTOMSHEETPMTOPMENU = 90;

    private static final int LAYOUT_BOTTOMSHEETPOPTHEMECOLORROW = 91;

    private static final int LAYOUT_BOTTOMSHEETPOPTHEMESETTING = 92;

    private static final int LAYOUT_BOTTOMSHEETPOPTHEMESETTINGCHATROW = 93;

    private static final int LAYOUT_BOTTOMSHEETWEBVIEW = 94;

    private static final int LAYOUT_CIRCLESNACKBAR = 95;

    private static final int LAYOUT_DIALOGCIRCLE = 96;

    private static final int LAYOUT_DIALOGCIRCLEASKMINUTE = 97;

    private static final int LAYOUT_DIALOGCIRCLELIVEROTATION = 98;

    private static final int LAYOUT_DIALOGCONTENT7DAY = 99;

    private static final int LAYOUT_DIALOGHOMETUTORIAL = 100;

    /**
     * 146 is only the initial capacity, and SparseIntArray grows past it. createBindingForTag
     * never reads this array; it switches on the constants above.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(146);

    // Builds the binding for the given layout id once the root view's tag has been checked.
    public static ViewDataBinding createBindingForTag(final int layoutId, final View view, final Object tag) {
        switch(layoutId) {
                case  LAYOUT_BOTTOMSHEETCIRCLEASK: {
                    // The literal is the receiver of equals, so a null tag compares false and
                    // falls through to the throw below rather than raising a NullPointerException.
                    // Every case in this switch relies on the same ordering.
                    if ("layout/bottom_sheet_circle_ask_0".equals(tag)) {
                            return new BottomSheetCircleAskBindingImpl(view);
                    }
                    // Any tag other than the one above, including null, ends here. Every case
                    // throws IllegalArgumentException rather than returning null for a tag
                    // mismatch.
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_ask is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEASKALREADYQUESTION: {
                    if ("layout/bottom_sheet_circle_ask_already_question_0".equals(tag)) {
                            return new BottomSheetCircleAskAlreadyQuestionBindingImpl(view);
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_ask_already_question is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEASKDETAIL: {
                    if ("layout/bottom_sheet_circle_ask_detail_0".equals(tag)) {
                            return new BottomSheetCircleAskDetailBindingImpl(view);
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_ask_detail is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEASKLIST: {
                    if ("layout/bottom_sheet_circle_ask_list_0".equals(tag)) {
                            return new BottomSheetCircleAskListBindingImpl(view);
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_ask_list is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEASKMINUTE: {
                    if ("layout/bottom_sheet_circle_ask_minute_0".equals(tag)) {
                            // Slots 0 to 3 are read, and 4 is passed here. Reading a slot at or
                            // past the array's length would throw ArrayIndexOutOfBoundsException,
                            // so a new slot index needs a matching count.
                            Object[] bindings = ViewDataBinding.h(view, 4, null, BottomSheetCircleAskMinuteBindingImpl.viewsWithIds);
                            // Each cast throws ClassCastException if the view in that slot has
                            // another type. A change of view type in the layout must be mirrored
                            // in these casts.
                            FrameLayout frame2 = (FrameLayout) bindings[2];
                            NumberPicker picker3 = (NumberPicker) bindings[3];
                            TextView text1 = (TextView) bindings[1];
                            // This constructor takes a leading null, then the root view, then the
                            // frame and picker in that order. Swapping the two typed arguments
                            // would not compile, since their types differ.
                            BottomSheetCircleAskMinuteBindingImpl binding = new BottomSheetCircleAskMinuteBindingImpl(null, view,
                                    frame2, picker3);
                            // dirtyFlags is set before n and f run, so both calls see it with all
                            // 64 bits set, since -1L is 0xFFFFFFFFFFFFFFFF. The cast of slot 0 on
                            // the next line throws ClassCastException unless the root is a
                            // ConstraintLayout.
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_ask_minute is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEASKQINFO: {
                    if ("layout/bottom_sheet_circle_ask_q_info_0".equals(tag)) {
                            return new BottomSheetCircleAskQInfoBindingImpl(view);
                    }
                    // One layout id serves two resource variants, and the landscape tag picks its
                    // own binding class. The two tags differ, so swapping these checks changes
                    // nothing. Any further variant of this layout needs its own branch, or its tag
                    // reaches the throw.
                    if ("layout-land/bottom_sheet_circle_ask_q_info_0".equals(tag)) {
                            return new BottomSheetCircleAskQInfoBindingLandImpl(view);
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_ask_q_info is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEASKQSEND: {
                    if ("layout/bottom_sheet_circle_ask_q_send_0".equals(tag)) {
                            return new BottomSheetCircleAskQSendBindingImpl(view);
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_ask_q_send is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLECONFIRMIMAGE: {
                    if ("layout/bottom_sheet_circle_confirm_image_0".equals(tag)) {
                            return new BottomSheetCircleConfirmImageBindingImpl(view);
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_confirm_image is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLECONFIRMVIDEO: {
                    if ("layout/bottom_sheet_circle_confirm_video_0".equals(tag)) {
                            // Slots 0 to 7 are read, and 8 is passed. The video player view in
                            // slot 4 is a project class, so its cast fails if the layout uses
                            // another player type.
                            Object[] bindings = ViewDataBinding.h(view, 8, null, BottomSheetCircleConfirmVideoBindingImpl.viewsWithIds);
                            Button button6 = (Button) bindings[6];
                            Button button7 = (Button) bindings[7];
                            VideoUiPlayerView player4 = (VideoUiPlayerView) bindings[4];
                            ImageView image2 = (ImageView) bindings[2];
                            CoordinatorLayout coordinator0 = (CoordinatorLayout) bindings[0];
                            NestedScrollView scroll3 = (NestedScrollView) bindings[3];
                            TextView text5 = (TextView) bindings[5];
                            TextView text1 = (TextView) bindings[1];
                            BottomSheetCircleConfirmVideoBindingImpl binding = new BottomSheetCircleConfirmVideoBindingImpl(null,
                                    view, button6, button7, player4, coordinator0, text1);
                            // As in the other cases, dirtyFlags gets all bits set before n and f
                            // are called. Moving that assignment below either call changes what
                            // they see.
                            binding.dirtyFlags = -1L;
                            // Two tags are cleared here. boundView and secondBoundView must both
                            // be non-null by now, or setTag throws NullPointerException.
                            binding.boundView.setTag(null);
                            binding.secondBoundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_confirm_video is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEFILTER: {
                    if ("layout/bottom_sheet_circle_filter_0".equals(tag)) {
                            // Slots 0 to 7 are read, and 8 is passed. Slot 5 must hold the SDK's
                            // SwitchButton and slot 7 a RecyclerView.
                            Object[] bindings = ViewDataBinding.h(view, 8, null, BottomSheetCircleFilterBindingImpl.viewsWithIds);
                            AppCompatImageButton imageButton3 = (AppCompatImageButton) bindings[3];
                            ImageView image2 = (ImageView) bindings[2];
                            ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
                            CoordinatorLayout coordinator0 = (CoordinatorLayout) bindings[0];
                            RecyclerView recycler7 = (RecyclerView) bindings[7];
                            LinearLayout linear4 = (LinearLayout) bindings[4];
                            SwitchButton switchButton5 = (SwitchButton) bindings[5];
                            TextView text6 = (TextView) bindings[6];
                            BottomSheetCircleFilterBindingImpl binding = new BottomSheetCircleFilterBindingImpl(null, view,
                                    imageButton3, coordinator0, recycler7, linear4, switchButton5);
                            binding.dirtyFlags = -1L;
                            // Only boundView's tag is cleared in this case. Slot 0 is passed to
                            // the constructor as a CoordinatorLayout.
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_filter is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEFILTERROW: {
                    if ("layout/bottom_sheet_circle_filter_row_0".equals(tag)) {
                            // Slots 0 to 3 are read, and 4 is passed. Slot 2 must be a
                            // MaterialCardView, not a plain CardView, or the cast fails.
                            Object[] bindings = ViewDataBinding.h(view, 4, null, BottomSheetCircleFilterRowBindingImpl.viewsWithIds);
                            MaterialCardView card2 = (MaterialCardView) bindings[2];
                            ImageView image3 = (ImageView) bindings[3];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            TextView text1 = (TextView) bindings[1];
                            BottomSheetCircleFilterRowBindingImpl binding = new BottomSheetCircleFilterRowBindingImpl(null, view,
                                    card2, image3, constraint0, text1);
                            binding.dirtyFlags = -1L;
                            // Both boundView and secondBoundView are cleared, so both must be set
                            // by the time this line runs.
                            binding.boundView.setTag(null);
                            binding.secondBoundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_filter_row is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEKEYBOARD: {
                    if ("layout/bottom_sheet_circle_keyboard_0".equals(tag)) {
                            // Slots 0 to 3 are read, and 4 is passed. Slot 3 must be an EditText
                            // and slot 2 a ShapeableImageView.
                            Object[] bindings = ViewDataBinding.h(view, 4, null, BottomSheetCircleKeyboardBindingImpl.viewsWithIds);
                            ShapeableImageView shapeable2 = (ShapeableImageView) bindings[2];
                            EditText edit3 = (EditText) bindings[3];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            FrameLayout frame1 = (FrameLayout) bindings[1];
                            BottomSheetCircleKeyboardBindingImpl binding = new BottomSheetCircleKeyboardBindingImpl(null, view,
                                    shapeable2, edit3, constraint0, frame1);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_keyboard is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLELIVEMORE: {
                    if ("layout/bottom_sheet_circle_live_more_0".equals(tag)) {
                            // Slots 0 to 9 are read, and 10 is passed. Every slot is still cast,
                            // so a type change in any of the ten views throws here, not later.
                            Object[] bindings = ViewDataBinding.h(view, 10, null, BottomSheetCircleLiveMoreBindingImpl.viewsWithIds);
                            AppCompatImageButton imageButton3 = (AppCompatImageButton) bindings[3];
                            ImageView image5 = (ImageView) bindings[5];
                            ImageView image8 = (ImageView) bindings[8];
                            ImageView image2 = (ImageView) bindings[2];
                            ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
                            CoordinatorLayout coordinator0 = (CoordinatorLayout) bindings[0];
                            LinearLayout linear4 = (LinearLayout) bindings[4];
                            LinearLayout linear7 = (LinearLayout) bindings[7];
                            TextView text6 = (TextView) bindings[6];
                            TextView text9 = (TextView) bindings[9];
                            // This constructor takes only the root CoordinatorLayout after the
                            // leading null and the view.
                            BottomSheetCircleLiveMoreBindingImpl binding = new BottomSheetCircleLiveMoreBindingImpl(null, view,
                                    coordinator0);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_live_more is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEMENU: {
                    if ("layout/bottom_sheet_circle_menu_0".equals(tag)) {
                            // Slots 0 to 24 are read, and 25 is passed, which makes this the
                            // largest table in the mapper. Adding a view means raising 25 as well
                            // as adding its slot.
                            Object[] bindings = ViewDataBinding.h(view, 25, null, BottomSheetCircleMenuBindingImpl.viewsWithIds);
                            AppCompatImageButton imageButton3 = (AppCompatImageButton) bindings[3];
                            ImageView image12 = (ImageView) bindings[12];
                            ShapeableImageView shapeable17 = (ShapeableImageView) bindings[17];
                            ImageView image15 = (ImageView) bindings[15];
                            ImageView image19 = (ImageView) bindings[19];
                            ImageView image23 = (ImageView) bindings[23];
                            ImageView image2 = (ImageView) bindings[2];
                            ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
                            LinearLayout linear6 = (LinearLayout) bindings[6];
                            CoordinatorLayout coordinator0 = (CoordinatorLayout) bindings[0];
                            LinearLayout linear11 = (LinearLayout) bindings[11];
                            LinearLayout linear14 = (LinearLayout) bindings[14];
                            LinearLayout linear18 = (LinearLayout) bindings[18];
                            LinearLayout linear22 = (LinearLayout) bindings[22];
                            LinearLayout linear21 = (LinearLayout) bindings[21];
                            TextView text9 = (TextView) bindings[9];
                            TextView text7 = (TextView) bindings[7];
                            TextView text4 = (TextView) bindings[4];
                            TextView text13 = (TextView) bindings[13];
                            TextView text16 = (TextView) bindings[16];
                            TextView text20 = (TextView) bindings[20];
                            TextView text24 = (TextView) bindings[24];
                            TextView text5 = (TextView) bindings[5];
                            View view8 = (View) bindings[8];
                            View view10 = (View) bindings[10];
                            // The constructor arguments follow the constructor's parameter order,
                            // not slot order. Two TextViews or two LinearLayouts swapped here
                            // would still compile but bind the wrong views.
                            BottomSheetCircleMenuBindingImpl binding = new BottomSheetCircleMenuBindingImpl(null, view,
                                    imageButton3, image12, shapeable17, image19, coordinator0, linear11, linear14, linear18,
                                    linear22, text9, text7, text4, text13, text20, text24, text5, view8, view10);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_menu is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEMESSAGECONFIRM: {
                    // The tag and the message spell bottom_sheet_circle_pm_message_confirm, while
                    // the constant name leaves out PM. Only the tag string is compared, so it must
                    // follow the layout file's name, not the constant's.
                    if ("layout/bottom_sheet_circle_pm_message_confirm_0".equals(tag)) {
                            // Slots 0 to 6 are read, and 7 is passed. Slot 4 must be the project's
                            // BmfCheckBox, and the root in slot 0 is cast to LinearLayout before
                            // its tag is cleared.
                            Object[] bindings = ViewDataBinding.h(view, 7, null, BottomSheetCircleMessageConfirmBindingImpl.viewsWithIds);
                            Button button5 = (Button) bindings[5];
                            Button button6 = (Button) bindings[6];
                            BmfCheckBox checkBox4 = (BmfCheckBox) bindings[4];
                            NestedScrollView scroll2 = (NestedScrollView) bindings[2];
                            TextView text3 = (TextView) bindings[3];
                            TextView text1 = (TextView) bindings[1];
                            BottomSheetCircleMessageConfirmBindingImpl binding = new BottomSheetCircleMessageConfirmBindingImpl(null,
                                    view, button5, button6, checkBox4, text3);
                            binding.dirtyFlags = -1L;
                            ((LinearLayout) bindings[0]).setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_pm_message_confirm is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEPMTIP: {
                    if ("layout/bottom_sheet_circle_pm_tip_0".equals(tag)) {
                            // Slots 0 to 7 are read, and 8 is passed. Slots 4 and 5 must be the
                            // project's rolling pager and its indicator.
                            Object[] bindings = ViewDataBinding.h(view, 8, null, BottomSheetCirclePMTipBindingImpl.viewsWithIds);
                            Button button7 = (Button) bindings[7];
                            RollingViewPagerIndicator indicator5 = (RollingViewPagerIndicator) bindings[5];
                            RollingCustomViewPager pager4 = (RollingCustomViewPager) bindings[4];
                            NestedScrollView scroll3 = (NestedScrollView) bindings[3];
                            TextView text1 = (TextView) bindings[1];
                            TextView text6 = (TextView) bindings[6];
                            TextView text2 = (TextView) bindings[2];
                            BottomSheetCirclePMTipBindingImpl binding = new BottomSheetCirclePMTipBindingImpl(null, view,
                                    button7, indicator5, pager4, text1);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            // Two tags are cleared: the ConstraintLayout root in slot 0 on the
                            // line above, and boundView here. Both must be non-null.
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_pm_tip is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEPMTIPROW01: {
                    if ("layout/bottom_sheet_circle_pm_tip_row01_0".equals(tag)) {
                            // Slots 0 to 3 are read, and 4 is passed. The root in slot 0 must be a
                            // ConstraintLayout for the tag-clearing cast below.
                            Object[] bindings = ViewDataBinding.h(view, 4, null, BottomSheetCirclePMTipRow01BindingImpl.viewsWithIds);
                            ShapeableImageView shapeable3 = (ShapeableImageView) bindings[3];
                            TextView text2 = (TextView) bindings[2];
                            TextView text1 = (TextView) bindings[1];
                            BottomSheetCirclePMTipRow01BindingImpl binding = new BottomSheetCirclePMTipRow01BindingImpl(null, view,
                                    shapeable3, text2, text1);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_pm_tip_row01 is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEPMTIPROW02: {
                    if ("layout/bottom_sheet_circle_pm_tip_row02_0".equals(tag)) {
                            // Slots 0 and 1 are read, and 2 is passed. Unlike most cases here,
                            // this constructor takes an int first and null last.
                            Object[] bindings = ViewDataBinding.h(view, 2, null, BottomSheetCirclePMTipRow02BindingImpl.viewsWithIds);
                            ShapeableImageView shapeable1 = (ShapeableImageView) bindings[1];
                            BottomSheetCirclePMTipRow02BindingImpl binding = new BottomSheetCirclePMTipRow02BindingImpl(0, view,
                                    null);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_pm_tip_row02 is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEPMTIPROW03: {
                    if ("layout/bottom_sheet_circle_pm_tip_row03_0".equals(tag)) {
                            // This case has the same shape as row02: slots 0 and 1 are read, 2 is
                            // passed, and the constructor takes an int first and null last.
                            Object[] bindings = ViewDataBinding.h(view, 2, null, BottomSheetCirclePMTipRow03BindingImpl.viewsWithIds);
                            ShapeableImageView shapeable1 = (ShapeableImageView) bindings[1];
                            BottomSheetCirclePMTipRow03BindingImpl binding = new BottomSheetCirclePMTipRow03BindingImpl(0, view,
                                    null);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_pm_tip_row03 is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEREPLY: {
                    if ("layout/bottom_sheet_circle_reply_0".equals(tag)) {
                            return new BottomSheetCircleReplyBindingImpl(view);
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_reply is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCIRCLETRANSLATESETTING: {
                    if ("layout/bottom_sheet_circle_translate_setting_0".equals(tag)) {
                            return new BottomSheetCircleTranslateSettingBindingImpl(view);
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_circle_translate_setting is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCLOSEPOPUP: {
                    if ("layout/bottom_sheet_close_popup_0".equals(tag)) {
                            // Slots 0 to 17 are read, and 18 is passed. Several slots share a
                            // type, such as four ConstraintLayouts and two CardViews, so a slot
                            // number mixed up between them would not fail a cast.
                            Object[] bindings = ViewDataBinding.h(view, 18, null, BottomSheetClosePopupBindingImpl.viewsWithIds);
                            ShapeableImageView shapeable11 = (ShapeableImageView) bindings[11];
                            AppCompatImageButton imageButton4 = (AppCompatImageButton) bindings[4];
                            ImageView image16 = (ImageView) bindings[16];
                            ImageView image7 = (ImageView) bindings[7];
                            ShapeableImageView shapeable1 = (ShapeableImageView) bindings[1];
                            CardView card10 = (CardView) bindings[10];
                            CardView card13 = (CardView) bindings[13];
                            ConstraintLayout constraint9 = (ConstraintLayout) bindings[9];
                            ConstraintLayout constraint6 = (ConstraintLayout) bindings[6];
                            ConstraintLayout constraint3 = (ConstraintLayout) bindings[3];
                            ConstraintLayout constraint15 = (ConstraintLayout) bindings[15];
                            CoordinatorLayout coordinator0 = (CoordinatorLayout) bindings[0];
                            RecyclerView recycler8 = (RecyclerView) bindings[8];
                            TextView text12 = (TextView) bindings[12];
                            TextView text2 = (TextView) bindings[2];
                            TextView text17 = (TextView) bindings[17];
                            View view5 = (View) bindings[5];
                            View view14 = (View) bindings[14];
                            // Arguments of the same type sit next to each other here, such as
                            // card10 and card13, or constraint9, constraint6 and constraint15.
                            // Their order must match the constructor exactly, because the compiler
                            // cannot catch a swap.
                            BottomSheetClosePopupBindingImpl binding = new BottomSheetClosePopupBindingImpl(null, view,
                                    shapeable11, imageButton4, image16, shapeable1, card10, card13, constraint9, constraint6,
                                    constraint15, coordinator0, recycler8, text2, view5, view14);
                            binding.dirtyFlags = -1L;
                            // Three tags are cleared in this case: boundView, secondBoundView and
                            // thirdBoundView. All three must be non-null.
                            binding.boundView.setTag(null);
                            binding.secondBoundView.setTag(null);
                            binding.thirdBoundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_close_popup is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETCLOSEPOPUPMYSTAGEROW: {
                    if ("layout/bottom_sheet_close_popup_mystage_row_0".equals(tag)) {
                            // Slots 0 to 2 are read, and 3 is passed. Both boundView and
                            // secondBoundView are cleared below.
                            Object[] bindings = ViewDataBinding.h(view, 3, null, BottomSheetClosePopupMystageRowBindingImpl.viewsWithIds);
                            ShapeableImageView shapeable1 = (ShapeableImageView) bindings[1];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            FrameLayout frame2 = (FrameLayout) bindings[2];
                            BottomSheetClosePopupMystageRowBindingImpl binding = new BottomSheetClosePopupMystageRowBindingImpl(null,
                                    view, shapeable1, constraint0, frame2);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.secondBoundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_close_popup_mystage_row is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETEMOTICONSORT: {
                    if ("layout/bottom_sheet_emoticon_sort_0".equals(tag)) {
                            // Slots 0 to 11 are read, and 12 is passed. Slots 4 to 7 are all
                            // TextViews, so slot numbers mixed up among them would go unnoticed at
                            // runtime.
                            Object[] bindings = ViewDataBinding.h(view, 12, null, BottomSheetEmoticonSortBindingImpl.viewsWithIds);
                            AppCompatImageButton imageButton2 = (AppCompatImageButton) bindings[2];
                            ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
                            CoordinatorLayout coordinator0 = (CoordinatorLayout) bindings[0];
                            ConstraintLayout constraint3 = (ConstraintLayout) bindings[3];
                            RecyclerView recycler10 = (RecyclerView) bindings[10];
                            TextView text11 = (TextView) bindings[11];
                            TextView text5 = (TextView) bindings[5];
                            TextView text6 = (TextView) bindings[6];
                            TextView text7 = (TextView) bindings[7];
                            TextView text4 = (TextView) bindings[4];
                            View view9 = (View) bindings[9];
                            View view8 = (View) bindings[8];
                            // The constructor gets two ConstraintLayouts and two plain Views whose
                            // order only the parameter list fixes. Note that view9 comes before
                            // view8 here.
                            BottomSheetEmoticonSortBindingImpl binding = new BottomSheetEmoticonSortBindingImpl(null, view,
                                    imageButton2, constraint1, coordinator0, constraint3, recycler10, text11, text6, text7,
                                    view9, view8);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_emoticon_sort is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETEMOTICONSORTNOTICEROW: {
                    if ("layout/bottom_sheet_emoticon_sort_notice_row_0".equals(tag)) {
                            // Null stands in for a viewsWithIds table, and only slot 0 is read,
                            // with 1 passed. The root must be a ConstraintLayout.
                            ConstraintLayout constraint0 = (ConstraintLayout) ViewDataBinding.h(view, 1, null, null)[0];
                            BottomSheetEmoticonSortNoticeRowBindingImpl binding = new BottomSheetEmoticonSortNoticeRowBindingImpl(null,
                                    view, constraint0);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_emoticon_sort_notice_row is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETEMOTICONSORTROW: {
                    if ("layout/bottom_sheet_emoticon_sort_row_0".equals(tag)) {
                            // Slots 0 to 4 are read, and 5 is passed. Note that text4 is passed
                            // before text3 in the constructor call.
                            Object[] bindings = ViewDataBinding.h(view, 5, null, BottomSheetEmoticonSortRowBindingImpl.viewsWithIds);
                            AppCompatImageButton imageButton2 = (AppCompatImageButton) bindings[2];
                            ImageView image1 = (ImageView) bindings[1];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            TextView text4 = (TextView) bindings[4];
                            TextView text3 = (TextView) bindings[3];
                            BottomSheetEmoticonSortRowBindingImpl binding = new BottomSheetEmoticonSortRowBindingImpl(null, view,
                                    imageButton2, image1, constraint0, text4, text3);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_emoticon_sort_row is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETFULL: {
                    if ("layout/bottom_sheet_full_0".equals(tag)) {
                            // Slots 0 and 1 are read, and 2 is passed. Both the frame and the
                            // coordinator root go to the constructor.
                            Object[] bindings = ViewDataBinding.h(view, 2, null, BottomSheetFullBindingImpl.viewsWithIds);
                            FrameLayout frame1 = (FrameLayout) bindings[1];
                            CoordinatorLayout coordinator0 = (CoordinatorLayout) bindings[0];
                            BottomSheetFullBindingImpl binding = new BottomSheetFullBindingImpl(null, view, frame1, coordinator0);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_full is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETHISTORYMSGCOPY: {
                    if ("layout/bottom_sheet_history_msg_copy_0".equals(tag)) {
                            // These single-argument cases build the binding from the root view
                            // alone. No slot table is read in this method for them.
                            return new BottomSheetHistoryMsgCopyBindingImpl(view);
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_history_msg_copy is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETMORE: {
                    if ("layout/bottom_sheet_more_0".equals(tag)) {
                            // Slots 0 to 7 are read, and 8 is passed. Six of the eight are
                            // TextViews, so their slot numbers must stay aligned with the layout.
                            Object[] bindings = ViewDataBinding.h(view, 8, null, BottomSheetMoreBindingImpl.viewsWithIds);
                            TextView text6 = (TextView) bindings[6];
                            TextView text7 = (TextView) bindings[7];
                            ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            TextView text3 = (TextView) bindings[3];
                            TextView text2 = (TextView) bindings[2];
                            TextView text4 = (TextView) bindings[4];
                            TextView text5 = (TextView) bindings[5];
                            BottomSheetMoreBindingImpl binding = new BottomSheetMoreBindingImpl(null, view, text6, text7,
                                    constraint0, text3, text4, text5);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_more is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETMULTI: {
                    if ("layout/bottom_sheet_multi_0".equals(tag)) {
                            // Slots 0 to 5 are read, and 6 is passed. Two ConstraintLayouts, in
                            // slots 1 and 2, are passed in reverse slot order.
                            Object[] bindings = ViewDataBinding.h(view, 6, null, BottomSheetMultiBindingImpl.viewsWithIds);
                            ConstraintLayout constraint2 = (ConstraintLayout) bindings[2];
                            ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
                            FrameLayout frame5 = (FrameLayout) bindings[5];
                            ImageView image4 = (ImageView) bindings[4];
                            CoordinatorLayout coordinator0 = (CoordinatorLayout) bindings[0];
                            LinearLayout linear3 = (LinearLayout) bindings[3];
                            BottomSheetMultiBindingImpl binding = new BottomSheetMultiBindingImpl(null, view, constraint2,
                                    constraint1, frame5, image4, coordinator0, linear3);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_multi is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETPMDDAY: {
                    if ("layout/bottom_sheet_pm_dday_0".equals(tag)) {
                            // Slots 0 to 10 are read, and 11 is passed. Slot 2 must be a
                            // LottieAnimationView from the Lottie library.
                            Object[] bindings = ViewDataBinding.h(view, 11, null, BottomSheetPmDdayBindingImpl.viewsWithIds);
                            LottieAnimationView lottie2 = (LottieAnimationView) bindings[2];
                            ImageView image10 = (ImageView) bindings[10];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
                            CardView card5 = (CardView) bindings[5];
                            CardView card7 = (CardView) bindings[7];
                            FrameLayout frame4 = (FrameLayout) bindings[4];
                            ShapeableImageView shapeable6 = (ShapeableImageView) bindings[6];
                            ShapeableImageView shapeable8 = (ShapeableImageView) bindings[8];
                            LinearLayout linear3 = (LinearLayout) bindings[3];
                            TextView text9 = (TextView) bindings[9];
                            // Pairs of the same type, card5 with card7 and shapeable6 with
                            // shapeable8, must keep the constructor's order, because the compiler
                            // cannot catch a swap.
                            BottomSheetPmDdayBindingImpl binding = new BottomSheetPmDdayBindingImpl(null, view, lottie2, image10,
                                    constraint0, card5, card7, frame4, shapeable6, shapeable8, text9);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_pm_dday is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETPMMORE: {
                    if ("layout/bottom_sheet_pm_more_0".equals(tag)) {
                            return new BottomSheetPMMoreBindingImpl(view);
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_pm_more is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETPMNICKNAMESETTING: {
                    if ("layout/bottom_sheet_pm_nickname_setting_0".equals(tag)) {
                            // Slots 0 to 8 are read, and 9 is passed. The root in slot 0 is a
                            // LinearLayout that is also passed to the constructor.
                            Object[] bindings = ViewDataBinding.h(view, 9, null, BottomSheetPmNicknameSettingBindingImpl.viewsWithIds);
                            FrameLayout frame2 = (FrameLayout) bindings[2];
                            Button button8 = (Button) bindings[8];
                            EditText edit5 = (EditText) bindings[5];
                            LinearLayout linear4 = (LinearLayout) bindings[4];
                            LinearLayout linear0 = (LinearLayout) bindings[0];
                            SwitchButton switchButton3 = (SwitchButton) bindings[3];
                            TextView text7 = (TextView) bindings[7];
                            TextView text6 = (TextView) bindings[6];
                            TextView text1 = (TextView) bindings[1];
                            BottomSheetPmNicknameSettingBindingImpl binding = new BottomSheetPmNicknameSettingBindingImpl(null,
                                    view, frame2, button8, edit5, linear4, linear0, switchButton3, text7, text6);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_pm_nickname_setting is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETPMSELECTBG: {
                    if ("layout/bottom_sheet_pm_select_bg_0".equals(tag)) {
                            // Slots 0 to 8 are read, and 9 is passed. Two RecyclerViews, in slots
                            // 5 and 8, and two LinearLayouts, in slots 3 and 6, keep their slot
                            // order in the call.
                            Object[] bindings = ViewDataBinding.h(view, 9, null, BottomSheetPmSelectBgBindingImpl.viewsWithIds);
                            FrameLayout frame2 = (FrameLayout) bindings[2];
                            LinearLayout linear3 = (LinearLayout) bindings[3];
                            LinearLayout linear6 = (LinearLayout) bindings[6];
                            RecyclerView recycler5 = (RecyclerView) bindings[5];
                            RecyclerView recycler8 = (RecyclerView) bindings[8];
                            TextView text4 = (TextView) bindings[4];
                            TextView text7 = (TextView) bindings[7];
                            TextView text1 = (TextView) bindings[1];
                            BottomSheetPmSelectBgBindingImpl binding = new BottomSheetPmSelectBgBindingImpl(null, view, frame2,
                                    linear3, linear6, recycler5, recycler8);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_pm_select_bg is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETPMSELECTBGCOLORROW: {
                    if ("layout/bottom_sheet_pm_select_bg_color_row_0".equals(tag)) {
                            // Slots 0 to 2 are read, and 3 is passed. The root is cast to
                            // ConstraintLayout only for clearing its tag.
                            Object[] bindings = ViewDataBinding.h(view, 3, null, BottomSheetPmSelectBgColorRowBindingImpl.viewsWithIds);
                            ShapeableImageView shapeable2 = (ShapeableImageView) bindings[2];
                            FrameLayout frame1 = (FrameLayout) bindings[1];
                            BottomSheetPmSelectBgColorRowBindingImpl binding = new BottomSheetPmSelectBgColorRowBindingImpl(null,
                                    view, shapeable2, frame1);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_pm_select_bg_color_row is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETPMSELECTBGCONFIRM: {
                    if ("layout/bottom_sheet_pm_select_bg_confirm_0".equals(tag)) {
                            // Slots 0 to 21 are read, and 22 is passed. Slots 20 and 21 hold the
                            // linear and circular progress indicators, which are different types.
                            Object[] bindings = ViewDataBinding.h(view, 22, null, BottomSheetPmSelectBgConfirmBindingImpl.viewsWithIds);
                            FrameLayout frame2 = (FrameLayout) bindings[2];
                            Button button18 = (Button) bindings[18];
                            CircularProgressIndicator circular21 = (CircularProgressIndicator) bindings[21];
                            ImageView image8 = (ImageView) bindings[8];
                            ShapeableImageView shapeable3 = (ShapeableImageView) bindings[3];
                            ShapeableImageView shapeable13 = (ShapeableImageView) bindings[13];
                            ShapeableImageView shapeable5 = (ShapeableImageView) bindings[5];
                            LinearLayout linear10 = (LinearLayout) bindings[10];
                            ConstraintLayout constraint19 = (ConstraintLayout) bindings[19];
                            ConstraintLayout constraint4 = (ConstraintLayout) bindings[4];
                            LinearLayout linear6 = (LinearLayout) bindings[6];
                            LinearLayout linear15 = (LinearLayout) bindings[15];
                            LinearProgressIndicator linearProgress20 = (LinearProgressIndicator) bindings[20];
                            SwitchButton switchButton16 = (SwitchButton) bindings[16];
                            TextView text11 = (TextView) bindings[11];
                            TextView text12 = (TextView) bindings[12];
                            TextView text7 = (TextView) bindings[7];
                            TextView text9 = (TextView) bindings[9];
                            TextView text17 = (TextView) bindings[17];
                            TextView text1 = (TextView) bindings[1];
                            View view14 = (View) bindings[14];
                            // Three ShapeableImageViews appear in the order shapeable3,
                            // shapeable13, shapeable5, which follows the constructor rather than
                            // slot order.
                            BottomSheetPmSelectBgConfirmBindingImpl binding = new BottomSheetPmSelectBgConfirmBindingImpl(null,
                                    view, frame2, button18, circular21, image8, shapeable3, shapeable13, shapeable5, constraint19,
                                    linear15, linearProgress20, switchButton16, text11, text12, text7, text9, text17, view14);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_pm_select_bg_confirm is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETPMSELECTBGIMAGECONFIRM: {
                    if ("layout/bottom_sheet_pm_select_bg_image_confirm_0".equals(tag)) {
                            // Slots 0 to 9 are read, and 10 is passed. Slots 8 and 9 must be the
                            // linear and circular progress indicators respectively.
                            Object[] bindings = ViewDataBinding.h(view, 10, null, BottomSheetPmSelectBgImageConfirmBindingImpl.viewsWithIds);
                            FrameLayout frame2 = (FrameLayout) bindings[2];
                            Button button6 = (Button) bindings[6];
                            CircularProgressIndicator circular9 = (CircularProgressIndicator) bindings[9];
                            ShapeableImageView shapeable3 = (ShapeableImageView) bindings[3];
                            ShapeableImageView shapeable4 = (ShapeableImageView) bindings[4];
                            ConstraintLayout constraint7 = (ConstraintLayout) bindings[7];
                            LinearProgressIndicator linearProgress8 = (LinearProgressIndicator) bindings[8];
                            TextView text5 = (TextView) bindings[5];
                            TextView text1 = (TextView) bindings[1];
                            BottomSheetPmSelectBgImageConfirmBindingImpl binding = new BottomSheetPmSelectBgImageConfirmBindingImpl(null,
                                    view, frame2, button6, circular9, shapeable3, shapeable4, constraint7, linearProgress8, text5);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_pm_select_bg_image_confirm is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETPMSELECTBGIMAGEROW: {
                    if ("layout/bottom_sheet_pm_select_bg_image_row_0".equals(tag)) {
                            // Slots 0 to 3 are read, and 4 is passed. Three tags are cleared
                            // below, so all three bound-view fields must be non-null.
                            Object[] bindings = ViewDataBinding.h(view, 4, null, BottomSheetPmSelectBgImageRowBindingImpl.viewsWithIds);
                            ShapeableImageView shapeable1 = (ShapeableImageView) bindings[1];
                            LinearLayout linear2 = (LinearLayout) bindings[2];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            TextView text3 = (TextView) bindings[3];
                            BottomSheetPmSelectBgImageRowBindingImpl binding = new BottomSheetPmSelectBgImageRowBindingImpl(null,
                                    view, shapeable1, linear2, constraint0, text3);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.secondBoundView.setTag(null);
                            binding.thirdBoundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_pm_select_bg_image_row is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETPMSELECTBGTYPE: {
                    if ("layout/bottom_sheet_pm_select_bg_type_0".equals(tag)) {
                            // Slots 0 to 5 are read, and 6 is passed. Slot 5 must be a CardView
                            // and slots 3 and 4 LinearLayouts.
                            Object[] bindings = ViewDataBinding.h(view, 6, null, BottomSheetPmSelectBgTypeBindingImpl.viewsWithIds);
                            FrameLayout frame2 = (FrameLayout) bindings[2];
                            LinearLayout linear3 = (LinearLayout) bindings[3];
                            LinearLayout linear4 = (LinearLayout) bindings[4];
                            CardView card5 = (CardView) bindings[5];
                            TextView text1 = (TextView) bindings[1];
                            BottomSheetPmSelectBgTypeBindingImpl binding = new BottomSheetPmSelectBgTypeBindingImpl(null, view,
                                    frame2, linear3, linear4, card5);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_pm_select_bg_type is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETPMTOPMENU: {
                    if ("layout/bottom_sheet_pm_top_menu_0".equals(tag)) {
                            // Slots 0 to 12 are read, and 13 is passed. Six slots are
                            // LinearLayouts, so only their slot numbers tell them apart.
                            Object[] bindings = ViewDataBinding.h(view, 13, null, BottomSheetPmTopMenuBindingImpl.viewsWithIds);
                            LottieAnimationView lottie4 = (LottieAnimationView) bindings[4];
                            ShapeableImageView shapeable1 = (ShapeableImageView) bindings[1];
                            LinearLayout linear10 = (LinearLayout) bindings[10];
                            LinearLayout linear8 = (LinearLayout) bindings[8];
                            LinearLayout linear12 = (LinearLayout) bindings[12];
                            LinearLayout linear6 = (LinearLayout) bindings[6];
                            LinearLayout linear9 = (LinearLayout) bindings[9];
                            CardView card11 = (CardView) bindings[11];
                            LinearLayout linear3 = (LinearLayout) bindings[3];
                            RecyclerView recycler7 = (RecyclerView) bindings[7];
                            TextView text5 = (TextView) bindings[5];
                            TextView text2 = (TextView) bindings[2];
                            // The five LinearLayout arguments follow the constructor's order: 10,
                            // 8, 12, 6, 9, then 3 after card11. A swap among them compiles and
                            // binds the wrong view.
                            BottomSheetPmTopMenuBindingImpl binding = new BottomSheetPmTopMenuBindingImpl(null, view, shapeable1,
                                    linear10, linear8, linear12, linear6, linear9, card11, linear3, recycler7, text5, text2);
                            binding.dirtyFlags = -1L;
                            ((LinearLayout) bindings[0]).setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_pm_top_menu is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETPOPTHEMECOLORROW: {
                    if ("layout/bottom_sheet_pop_theme_color_row_0".equals(tag)) {
                            // Slots 0 to 2 are read, and 3 is passed. The root in slot 0 is a
                            // FrameLayout and is passed to the constructor.
                            Object[] bindings = ViewDataBinding.h(view, 3, null, BottomSheetPopThemeColorRowBindingImpl.viewsWithIds);
                            ImageView image2 = (ImageView) bindings[2];
                            ShapeableImageView shapeable1 = (ShapeableImageView) bindings[1];
                            FrameLayout frame0 = (FrameLayout) bindings[0];
                            BottomSheetPopThemeColorRowBindingImpl binding = new BottomSheetPopThemeColorRowBindingImpl(null, view,
                                    image2, shapeable1, frame0);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_pop_theme_color_row is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETPOPTHEMESETTING: {
                    if ("layout/bottom_sheet_pop_theme_setting_0".equals(tag)) {
                            // Slots 0 to 10 are read, and 11 is passed. Slot 10 is a Button and
                            // slot 9 a plain View.
                            Object[] bindings = ViewDataBinding.h(view, 11, null, BottomSheetPopThemeSettingBindingImpl.viewsWithIds);
                            Button button10 = (Button) bindings[10];
                            ConstraintLayout constraint4 = (ConstraintLayout) bindings[4];
                            CardView card5 = (CardView) bindings[5];
                            ShapeableImageView shapeable6 = (ShapeableImageView) bindings[6];
                            ImageView image2 = (ImageView) bindings[2];
                            ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
                            CoordinatorLayout coordinator0 = (CoordinatorLayout) bindings[0];
                            RecyclerView recycler8 = (RecyclerView) bindings[8];
                            TextView text7 = (TextView) bindings[7];
                            TextView text3 = (TextView) bindings[3];
                            View view9 = (View) bindings[9];
                            BottomSheetPopThemeSettingBindingImpl binding = new BottomSheetPopThemeSettingBindingImpl(null, view,
                                    button10, card5, shapeable6, coordinator0, recycler8, view9);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_pop_theme_setting is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETPOPTHEMESETTINGCHATROW: {
                    if ("layout/bottom_sheet_pop_theme_setting_chat_row_0".equals(tag)) {
                            // Slots 0 to 2 are read, and 3 is passed. Two ConstraintLayouts occupy
                            // slots 0 and 2.
                            Object[] bindings = ViewDataBinding.h(view, 3, null, BottomSheetPopThemeSettingChatRowBindingImpl.viewsWithIds);
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            ConstraintLayout constraint2 = (ConstraintLayout) bindings[2];
                            TextView text1 = (TextView) bindings[1];
                            // This constructor takes the view first and null last, unlike most
                            // cases here, which begin with null.
                            BottomSheetPopThemeSettingChatRowBindingImpl binding = new BottomSheetPopThemeSettingChatRowBindingImpl(view,
                                    text1, constraint0, null);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.secondBoundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_pop_theme_setting_chat_row is invalid. Received: "));
                }
                case  LAYOUT_BOTTOMSHEETWEBVIEW: {
                    if ("layout/bottom_sheet_webview_0".equals(tag)) {
                            // Slots 0 to 4 are read, and 5 is passed. Slot 1 must be the SDK's
                            // CornerTopView, and slots 2 and 3 are both image buttons.
                            Object[] bindings = ViewDataBinding.h(view, 5, null, BottomSheetWebviewBindingImpl.viewsWithIds);
                            AppCompatImageButton imageButton2 = (AppCompatImageButton) bindings[2];
                            AppCompatImageButton imageButton3 = (AppCompatImageButton) bindings[3];
                            CornerTopView cornerTop1 = (CornerTopView) bindings[1];
                            FrameLayout frame4 = (FrameLayout) bindings[4];
                            CoordinatorLayout coordinator0 = (CoordinatorLayout) bindings[0];
                            BottomSheetWebviewBindingImpl binding = new BottomSheetWebviewBindingImpl(null, view, imageButton2,
                                    imageButton3, cornerTop1, frame4, coordinator0);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for bottom_sheet_webview is invalid. Received: "));
                }
                case  LAYOUT_CIRCLESNACKBAR: {
                    if ("layout/circle_snackbar_0".equals(tag)) {
                            // Slots 0 to 2 are read, and 3 is passed. The root in slot 0 is cast
                            // to CardView before its tag is cleared.
                            Object[] bindings = ViewDataBinding.h(view, 3, null, CircleSnackbarBindingImpl.viewsWithIds);
                            TextView text1 = (TextView) bindings[1];
                            TextView text2 = (TextView) bindings[2];
                            CircleSnackbarBindingImpl binding = new CircleSnackbarBindingImpl(null, view, text1, text2);
                            binding.dirtyFlags = -1L;
                            ((CardView) bindings[0]).setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for circle_snackbar is invalid. Received: "));
                }
                case  LAYOUT_DIALOGCIRCLE: {
                    if ("layout/dialog_circle_0".equals(tag)) {
                            // Slots 0 to 5 are read, and 6 is passed. The two Buttons, in slots 4
                            // and 5, go to the constructor in slot order.
                            Object[] bindings = ViewDataBinding.h(view, 6, null, DialogCircleBindingImpl.viewsWithIds);
                            Button button4 = (Button) bindings[4];
                            Button button5 = (Button) bindings[5];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
                            TextView text3 = (TextView) bindings[3];
                            TextView text2 = (TextView) bindings[2];
                            DialogCircleBindingImpl binding = new DialogCircleBindingImpl(null, view, button4, button5,
                                    constraint0, constraint1, text3, text2);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for dialog_circle is invalid. Received: "));
                }
                case  LAYOUT_DIALOGCIRCLEASKMINUTE: {
                    if ("layout/dialog_circle_ask_minute_0".equals(tag)) {
                            // Slots 0 to 5 are read, and 6 is passed. Only the root
                            // ConstraintLayout goes to the constructor.
                            Object[] bindings = ViewDataBinding.h(view, 6, null, DialogCircleAskMinuteBindingImpl.viewsWithIds);
                            Button button4 = (Button) bindings[4];
                            Button button5 = (Button) bindings[5];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
                            NumberPicker picker3 = (NumberPicker) bindings[3];
                            TextView text2 = (TextView) bindings[2];
                            DialogCircleAskMinuteBindingImpl binding = new DialogCircleAskMinuteBindingImpl(null, view, constraint0);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for dialog_circle_ask_minute is invalid. Received: "));
                }
                case  LAYOUT_DIALOGCIRCLELIVEROTATION: {
                    if ("layout/dialog_circle_live_rotation_0".equals(tag)) {
                            // Slots 0 to 7 are read, and 8 is passed. The two MaterialCardViews
                            // are passed as card6 before card5.
                            Object[] bindings = ViewDataBinding.h(view, 8, null, DialogCircleLiveRotationBindingImpl.viewsWithIds);
                            Button button7 = (Button) bindings[7];
                            MaterialCardView card6 = (MaterialCardView) bindings[6];
                            MaterialCardView card5 = (MaterialCardView) bindings[5];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
                            LinearLayout linear4 = (LinearLayout) bindings[4];
                            TextView text3 = (TextView) bindings[3];
                            TextView text2 = (TextView) bindings[2];
                            DialogCircleLiveRotationBindingImpl binding = new DialogCircleLiveRotationBindingImpl(null, view,
                                    button7, card6, card5, constraint0);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for dialog_circle_live_rotation is invalid. Received: "));
                }
                case  LAYOUT_DIALOGCONTENT7DAY: {
                    if ("layout/dialog_content7day_0".equals(tag)) {
                            // Slots 0 to 6 are read, and 7 is passed. Slot 5 must be the project's
                            // BmfCheckBox.
                            Object[] bindings = ViewDataBinding.h(view, 7, null, DialogContent7DayBindingImpl.viewsWithIds);
                            Button button6 = (Button) bindings[6];
                            BmfCheckBox checkBox5 = (BmfCheckBox) bindings[5];
                            ConstraintLayout constraint4 = (ConstraintLayout) bindings[4];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
                            TextView text3 = (TextView) bindings[3];
                            TextView text2 = (TextView) bindings[2];
                            DialogContent7DayBindingImpl binding = new DialogContent7DayBindingImpl(null, view, button6,
                                    checkBox5, constraint0, constraint1, text3, text2);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for dialog_content7day is invalid. Received: "));
                }
                case  LAYOUT_DIALOGHOMETUTORIAL: {
                    if ("layout/dialog_home_tutorial_0".equals(tag)) {
                            // Slots 0 to 7 are read, and 8 is passed. Slot 2 must be the project's
                            // RollingViewPager, and the first two constructor arguments are text7
                            // then text6.
                            Object[] bindings = ViewDataBinding.h(view, 8, null, DialogHomeTutorialBindingImpl.viewsWithIds);
                            TextView text7 = (TextView) bindings[7];
                            TextView text6 = (TextView) bindings[6];
                            MaterialCardView card1 = (MaterialCardView) bindings[1];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            LinearLayout linear3 = (LinearLayout) bindings[3];
                            RollingViewPager pager2 = (RollingViewPager) bindings[2];
                            TextView text4 = (TextView) bindings[4];
                            TextView text5 = (TextView) bindings[5];
                            DialogHomeTutorialBindingImpl binding = new DialogHomeTutorialBindingImpl(null, view, text7, text6,
                                    constraint0, linear3, pager2, text4, text5);
                            binding.dirtyFlags = -1L;
                            binding.boundView.setTag(null);
                            binding.n(view);
                            binding.f();
                            return binding;
                    }
                    throw new IllegalArgumentException(h.m(tag, "The tag for dialog_home_tutorial is invalid. Received: "));
                }
        }
        // Reached only when layoutId matches no case above. An unknown id returns null instead of
        // throwing, so callers must check for null. A known id with a wrong tag always throws
        // instead.
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three mappers added below. Each call builds a fresh list
        // and fresh mapper instances, so nothing is shared between calls.
        ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(3);
        // The dependencies are added in this fixed order. Each is a mapper from another module or
        // library, so layouts bound by those modules can be resolved alongside the ones mapped
        // here.
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.elrivan.bstage.sdk.core.DataBinderMapperImpl());
        mappers.add(new com.linecorp.linesdk.DataBinderMapperImpl());
        return mappers;
    }
}
