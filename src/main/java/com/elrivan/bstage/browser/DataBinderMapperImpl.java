/*
 * Turns an inflated root view and its layout resource id into the generated binding object for
 * that layout, for the 146 data-bound layouts listed in the static table. The table maps each
 * R.layout id to a dense code from 1 to 146. getDataBinder looks the code up and insists the root
 * carries a tag. It then hands codes 1 to 50 to bindLayoutForTag and 51 to 100 to
 * createBindingForTag, and handles 101 to 146 in its own switch. Each case compares the root's tag
 * with the one string its layout is inflated with and throws IllegalArgumentException on any other
 * value, so one layout's view tree cannot be bound as another's. getLayoutId runs the other way,
 * from a tag string back to a resource id, while collectDependencies returns two further mappers.
 * The only shared state is the table, filled once at class load and only read by the code here
 * afterwards.
 */
package com.elrivan.bstage.browser;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.BindingAccess;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.elrivan.bstage.browser.common.BmfCheckBox;
import com.elrivan.bstage.browser.common.BmfCheckRadio;
import com.elrivan.bstage.browser.databinding.ActivityCircleBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityCircleCreateBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityCircleEmoticonRowBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityCircleFinishBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityCircleHistoryBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityCircleMediaPreviewBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityCircleVODPlayerBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityIntroBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainBannerBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainBannerListRowBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainBannerRowBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainBookmarkBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainBookmarkRowBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainCardBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainCardRowBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainCategoryListBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainCategoryListPagerBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainKQStageRowBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainListBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainListLeftRowBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainListRowBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainMystageBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainMystageRowBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainShimmerBannerBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainShimmerCardBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainShimmerCardRowBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainShimmerListBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMainShimmerListRowBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMoreBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMyBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMyTermsBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityMyTermsRowBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityPMVODPlayerBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageEmoticonTabRowBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageGroupNoticeBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageThreadBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivitySearchArtistsRowBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivitySearchBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivitySearchRecentSearchRowBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivitySearchResultRowBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivitySearchResultRowShimmerBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityTestRtmpBindingImpl;
import com.elrivan.bstage.browser.databinding.ActivityWebviewBindingImpl;
import com.elrivan.bstage.browser.databinding.BmfNewSnackbarBindingImpl;
import com.elrivan.bstage.browser.databinding.BmfSnackbarBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetAudioRecordBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetChatPlus2MenuBindingImpl;
import com.elrivan.bstage.browser.databinding.BottomSheetChatPlusMenuBindingImpl;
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
import com.elrivan.bstage.browser.databinding.DialogHomeTutorialPagerBindingImpl;
import com.elrivan.bstage.browser.databinding.DialogLoginAccountSelectBindingImpl;
import com.elrivan.bstage.browser.databinding.DialogMainCoachMarkBindingImpl;
import com.elrivan.bstage.browser.databinding.DialogNormalBindingImpl;
import com.elrivan.bstage.browser.databinding.DialogPmGuideBindingImpl;
import com.elrivan.bstage.browser.databinding.DialogPopGuideBindingImpl;
import com.elrivan.bstage.browser.databinding.DialogProgressBindingImpl;
import com.elrivan.bstage.browser.databinding.DialogProgressDimBindingImpl;
import com.elrivan.bstage.browser.databinding.DialogProgressSmallBindingImpl;
import com.elrivan.bstage.browser.databinding.DialogSelectBindingImpl;
import com.elrivan.bstage.browser.databinding.DialogSelectRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleChatBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleChatNoticeRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleChatRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleHistoryBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleHistoryOriginRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleHistoryPopRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleHistoryReadRowBinding;
import com.elrivan.bstage.browser.databinding.FragmentCircleHistoryReadRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleHistoryRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleHistoryThreadRowBinding;
import com.elrivan.bstage.browser.databinding.FragmentCircleHistoryThreadRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleLiveHostBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleLiveParticipantBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleMyMessageRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateMessageRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateMyMessageRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateMyPopRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivateNotiRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCirclePrivatePopRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleStarChatAskAnsweringRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleStarChatAskRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleStarChatBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleStarChatImageRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleStarChatRowBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentCircleTopBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentImagePreviewBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentPrivateAudioRecordBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentPrivateLockerBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentPrivateVideoRecordBindingImpl;
import com.elrivan.bstage.browser.databinding.FragmentWebviewBindingImpl;
import com.elrivan.bstage.browser.databinding.HolderPrivateLockerBindingImpl;
import com.elrivan.bstage.browser.databinding.SheetCircleAskRowBindingImpl;
import com.elrivan.bstage.browser.databinding.ViewBubbleMessageBindingImpl;
import com.elrivan.bstage.browser.databinding.ViewCircleAskQuestionBindingImpl;
import com.elrivan.bstage.browser.databinding.WidgetCheckBoxBindingImpl;
import com.elrivan.bstage.browser.databinding.WidgetCheckRadioBindingImpl;
import com.elrivan.bstage.browser.databinding.WidgetLayoutTabBindingImpl;
import com.elrivan.bstage.browser.ui.circle.view.VideoUiPlayerView;
import com.elrivan.bstage.browser.ui.main.rollingbanner.RollingCustomViewPager;
import com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPager;
import com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPagerIndicator;
import com.elrivan.bstage.browser.ui.widgets.SlidingTabLayout;
import com.elrivan.bstage.sdk.core.common.view.AccurateWidthTextView;
import com.elrivan.bstage.sdk.core.common.view.CornerTopView;
import com.elrivan.bstage.sdk.core.common.view.CustomSwipeRefreshLayout;
import com.elrivan.bstage.sdk.core.common.view.GradientView;
import com.elrivan.bstage.sdk.core.common.view.ObservableWebView;
import com.elrivan.bstage.sdk.core.common.view.SwitchButton;
import com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView;
import com.elrivan.bstage.sdk.core.common.view.TouchImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.imn.iivisu.PlayerVisualizer;
import com.imn.iivisu.RecorderVisualizer;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no instance fields. Every method reads at most its arguments and the static table, so
 * separate instances behave the same and their calls need no particular order between them. The
 * class extends the data binding library's DataBinderMapper and overrides its lookup methods. The
 * two static helpers below are public but are reached from getDataBinder with a code that has
 * already passed the table lookup and the null-tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource IDs to binding codes.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(146);

  /**
   * These codes run from 1 to 146 with no gaps and no repeats, in the alphabetical order of the
   * layout names, and none of them is 0. That matters because SparseIntArray.get returns 0 for a
   * missing key, so every reader of the table treats a result above 0 as one of this mapper's
   * layouts. The value also picks the dispatch block through (code - 1) / 50: code 1 gives block
   * 0, code 50 still block 0, code 51 block 1, code 101 block 2.
   */
  private static final int LAYOUT_ACTIVITYCIRCLE = 1;

  private static final int LAYOUT_ACTIVITYCIRCLECREATE = 2;

  private static final int LAYOUT_ACTIVITYCIRCLEEMOTICONROW = 3;

  private static final int LAYOUT_ACTIVITYCIRCLEFINISH = 4;

  private static final int LAYOUT_ACTIVITYCIRCLEHISTORY = 5;

  /**
   * The case for this code builds ActivityCircleMediaPreviewBindingImpl, so here the binding class
   * name does not follow the layout name activity_circle_media_pager; searching the project by
   * layout name alone will not lead to the class this code creates.
   */
  private static final int LAYOUT_ACTIVITYCIRCLEMEDIAPAGER = 6;

  private static final int LAYOUT_ACTIVITYCIRCLEVODPLAYER = 7;

  private static final int LAYOUT_ACTIVITYINTRO = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMAINBANNER = 10;

  private static final int LAYOUT_ACTIVITYMAINBANNERLISTROW = 11;

  private static final int LAYOUT_ACTIVITYMAINBANNERROW = 12;

  private static final int LAYOUT_ACTIVITYMAINBOOKMARK = 13;

  private static final int LAYOUT_ACTIVITYMAINBOOKMARKROW = 14;

  private static final int LAYOUT_ACTIVITYMAINCARD = 15;

  private static final int LAYOUT_ACTIVITYMAINCARDROW = 16;

  private static final int LAYOUT_ACTIVITYMAINCATEGORYLIST = 17;

  private static final int LAYOUT_ACTIVITYMAINCATEGORYLISTPAGER = 18;

  private static final int LAYOUT_ACTIVITYMAINKQSTAGEROW = 19;

  private static final int LAYOUT_ACTIVITYMAINLIST = 20;

  private static final int LAYOUT_ACTIVITYMAINLISTLEFTROW = 21;

  private static final int LAYOUT_ACTIVITYMAINLISTROW = 22;

  private static final int LAYOUT_ACTIVITYMAINMYSTAGE = 23;

  private static final int LAYOUT_ACTIVITYMAINMYSTAGEROW = 24;

  private static final int LAYOUT_ACTIVITYMAINSHIMMERBANNER = 25;

  private static final int LAYOUT_ACTIVITYMAINSHIMMERCARD = 26;

  private static final int LAYOUT_ACTIVITYMAINSHIMMERCARDROW = 27;

  private static final int LAYOUT_ACTIVITYMAINSHIMMERLIST = 28;

  private static final int LAYOUT_ACTIVITYMAINSHIMMERLISTROW = 29;

  /**
   * Code 30, for activity_more. Its case passes nine slots and several texts to a long
   * constructor, and only the root's tag is cleared. It sits between the shimmer rows (25 to 29)
   * and the activity_my screens (31 to 33) because "more" sorts after "main" and before "my".
   */
  private static final int LAYOUT_ACTIVITYMORE = 30;

  private static final int LAYOUT_ACTIVITYMY = 31;

  private static final int LAYOUT_ACTIVITYMYTERMS = 32;

  private static final int LAYOUT_ACTIVITYMYTERMSROW = 33;

  private static final int LAYOUT_ACTIVITYPMVODPLAYER = 34;

  private static final int LAYOUT_ACTIVITYPRIVATEMESSAGE = 35;

  private static final int LAYOUT_ACTIVITYPRIVATEMESSAGEEMOTICONTABROW = 36;

  private static final int LAYOUT_ACTIVITYPRIVATEMESSAGEGROUPNOTICE = 37;

  private static final int LAYOUT_ACTIVITYPRIVATEMESSAGETHREAD = 38;

  private static final int LAYOUT_ACTIVITYSEARCH = 39;

  private static final int LAYOUT_ACTIVITYSEARCHARTISTSROW = 40;

  private static final int LAYOUT_ACTIVITYSEARCHRECENTSEARCHROW = 41;

  private static final int LAYOUT_ACTIVITYSEARCHRESULTROW = 42;

  private static final int LAYOUT_ACTIVITYSEARCHRESULTROWSHIMMER = 43;

  private static final int LAYOUT_ACTIVITYTESTRTMP = 44;

  /**
   * Code 45 for activity_webview. Its case casts a plain WebView at slot 11, while the
   * fragment_webview case at code 139 casts the SDK's ObservableWebView at slot 10; the two
   * layouts are bound by different classes and do not share slot numbers.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 45;

  private static final int LAYOUT_BMFNEWSNACKBAR = 46;

  private static final int LAYOUT_BMFSNACKBAR = 47;

  private static final int LAYOUT_BOTTOMSHEETAUDIORECORD = 48;

  /**
   * "plus2" sorts before "plus_" because the digit 2 comes before the underscore in character
   * order, which is why this layout takes 49 and bottom_sheet_chat_plus_menu takes 50.
   */
  private static final int LAYOUT_BOTTOMSHEETCHATPLUS2MENU = 49;

  /**
   * The last code of the first block: (50 - 1) / 50 = 0, so this layout is built by
   * bindLayoutForTag, while 51 on the next line is built by createBindingForTag. Moving a layout
   * across the 50/51 boundary means moving its case to the other method too.
   */
  private static final int LAYOUT_BOTTOMSHEETCHATPLUSMENU = 50;

  /**
   * First code of the second block: (51 - 1) / 50 = 1 sends it to createBindingForTag. All codes
   * from here to 100 must have their cases in that method and not in bindLayoutForTag, whose
   * switch would never see them.
   */
  private static final int LAYOUT_BOTTOMSHEETCIRCLEASK = 51;

  private static final int LAYOUT_BOTTOMSHEETCIRCLEASKALREADYQUESTION = 52;

  private static final int LAYOUT_BOTTOMSHEETCIRCLEASKDETAIL = 53;

  private static final int LAYOUT_BOTTOMSHEETCIRCLEASKLIST = 54;

  private static final int LAYOUT_BOTTOMSHEETCIRCLEASKMINUTE = 55;

  /**
   * One code covers two layout variants: the default and the landscape file share one R.layout id,
   * and the case for 56 accepts either tag and builds a different binding class for each.
   */
  private static final int LAYOUT_BOTTOMSHEETCIRCLEASKQINFO = 56;

  private static final int LAYOUT_BOTTOMSHEETCIRCLEASKQSEND = 57;

  private static final int LAYOUT_BOTTOMSHEETCIRCLECONFIRMIMAGE = 58;

  private static final int LAYOUT_BOTTOMSHEETCIRCLECONFIRMVIDEO = 59;

  private static final int LAYOUT_BOTTOMSHEETCIRCLEFILTER = 60;

  private static final int LAYOUT_BOTTOMSHEETCIRCLEFILTERROW = 61;

  private static final int LAYOUT_BOTTOMSHEETCIRCLEKEYBOARD = 62;

  private static final int LAYOUT_BOTTOMSHEETCIRCLELIVEMORE = 63;

  private static final int LAYOUT_BOTTOMSHEETCIRCLEMENU = 64;

  /**
   * Built as BottomSheetCircleMessageConfirmBindingImpl; the binding class name drops the "Pm"
   * that the layout name and this constant carry, so the class is not found by the constant's
   * spelling.
   */
  private static final int LAYOUT_BOTTOMSHEETCIRCLEPMMESSAGECONFIRM = 65;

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

  /**
   * "dday" sorts before "more", so this takes 81 and bottom_sheet_pm_more takes 82, even though
   * the binding class names (BottomSheetPmDdayBindingImpl and BottomSheetPMMoreBindingImpl) differ
   * in the case of "Pm".
   */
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

  /**
   * Last code of the second block: (100 - 1) / 50 = 1, so dialog_home_tutorial is still built in
   * createBindingForTag, while its pager layout on the next line moves to the third block.
   */
  private static final int LAYOUT_DIALOGHOMETUTORIAL = 100;

  /**
   * From here on the codes are handled inside getDataBinder, whose switch spells them as the
   * literals 101 to 146 rather than through these constants; renumbering any of them means editing
   * the matching literal there as well, since the compiler links nothing between the two.
   */
  private static final int LAYOUT_DIALOGHOMETUTORIALPAGER = 101;

  private static final int LAYOUT_DIALOGLOGINACCOUNTSELECT = 102;

  private static final int LAYOUT_DIALOGMAINCOACHMARK = 103;

  private static final int LAYOUT_DIALOGNORMAL = 104;

  private static final int LAYOUT_DIALOGPMGUIDE = 105;

  private static final int LAYOUT_DIALOGPOPGUIDE = 106;

  private static final int LAYOUT_DIALOGPROGRESS = 107;

  private static final int LAYOUT_DIALOGPROGRESSDIM = 108;

  private static final int LAYOUT_DIALOGPROGRESSSMALL = 109;

  private static final int LAYOUT_DIALOGSELECT = 110;

  private static final int LAYOUT_DIALOGSELECTROW = 111;

  private static final int LAYOUT_FRAGMENTCIRCLECHAT = 112;

  private static final int LAYOUT_FRAGMENTCIRCLECHATNOTICEROW = 113;

  private static final int LAYOUT_FRAGMENTCIRCLECHATROW = 114;

  private static final int LAYOUT_FRAGMENTCIRCLEHISTORY = 115;

  private static final int LAYOUT_FRAGMENTCIRCLEHISTORYPOPROW = 116;

  /**
   * Code 117. Its case is built with the read-row binding class, and slots holding that binding
   * type appear in the cases for codes 124, 125, 126 and 128, where the read-row layout is
   * included inside larger rows.
   */
  private static final int LAYOUT_FRAGMENTCIRCLEHISTORYREADROW = 117;

  private static final int LAYOUT_FRAGMENTCIRCLEHISTORYROW = 118;

  /**
   * Built as FragmentCircleHistoryOriginRowBindingImpl. The layout name ends in row_origin, which
   * sorts after plain row, giving it 119 right after fragment_circle_history_row at 118.
   */
  private static final int LAYOUT_FRAGMENTCIRCLEHISTORYROWORIGIN = 119;

  /**
   * Code 120. Like the read row at 117, the thread-row binding type turns up as an included
   * binding in the cases for codes 124, 125, 126 and 128.
   */
  private static final int LAYOUT_FRAGMENTCIRCLEHISTORYTHREADROW = 120;

  private static final int LAYOUT_FRAGMENTCIRCLELIVEHOST = 121;

  private static final int LAYOUT_FRAGMENTCIRCLELIVEPARTICIPANT = 122;

  private static final int LAYOUT_FRAGMENTCIRCLEMYMESSAGEROW = 123;

  private static final int LAYOUT_FRAGMENTCIRCLEPRIVATEMESSAGEROW = 124;

  private static final int LAYOUT_FRAGMENTCIRCLEPRIVATEMYMESSAGEROW = 125;

  private static final int LAYOUT_FRAGMENTCIRCLEPRIVATEMYPOPROW = 126;

  private static final int LAYOUT_FRAGMENTCIRCLEPRIVATENOTIROW = 127;

  private static final int LAYOUT_FRAGMENTCIRCLEPRIVATEPOPROW = 128;

  private static final int LAYOUT_FRAGMENTCIRCLESTARCHAT = 129;

  private static final int LAYOUT_FRAGMENTCIRCLESTARCHATASKANSWERINGROW = 130;

  private static final int LAYOUT_FRAGMENTCIRCLESTARCHATASKROW = 131;

  private static final int LAYOUT_FRAGMENTCIRCLESTARCHATIMAGEROW = 132;

  private static final int LAYOUT_FRAGMENTCIRCLESTARCHATROW = 133;

  private static final int LAYOUT_FRAGMENTCIRCLETOP = 134;

  private static final int LAYOUT_FRAGMENTIMAGEPREVIEW = 135;

  private static final int LAYOUT_FRAGMENTPRIVATEAUDIORECORD = 136;

  private static final int LAYOUT_FRAGMENTPRIVATELOCKER = 137;

  private static final int LAYOUT_FRAGMENTPRIVATEVIDEORECORD = 138;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 139;

  private static final int LAYOUT_HOLDERPRIVATELOCKER = 140;

  private static final int LAYOUT_SHEETCIRCLEASKROW = 141;

  private static final int LAYOUT_VIEWBUBBLEMESSAGE = 142;

  private static final int LAYOUT_VIEWCIRCLEASKQUESTION = 143;

  private static final int LAYOUT_WIDGETCHECKBOX = 144;

  private static final int LAYOUT_WIDGETLAYOUTTAB = 145;

  /**
   * The highest code. (146 - 1) / 50 = 2, the third block; codes 147 to 150 would land in the same
   * block but have no case there and end at getDataBinder's final return null.
   */
  private static final int LAYOUT_WIDGETRADIOCHECK = 146;

  static {
    // Runs once, when the class is initialized, so the table is complete before any static or
    // instance method can read it. Each put keys by resource id and stores the code; a put with a
    // key already present replaces the earlier value, so listing one layout twice would leave only
    // the later code and the earlier case could no longer be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle, LAYOUT_ACTIVITYCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_create, LAYOUT_ACTIVITYCIRCLECREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_emoticon_row, LAYOUT_ACTIVITYCIRCLEEMOTICONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_finish, LAYOUT_ACTIVITYCIRCLEFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_history, LAYOUT_ACTIVITYCIRCLEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_media_pager, LAYOUT_ACTIVITYCIRCLEMEDIAPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_vod_player, LAYOUT_ACTIVITYCIRCLEVODPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_banner, LAYOUT_ACTIVITYMAINBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_banner_list_row, LAYOUT_ACTIVITYMAINBANNERLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_banner_row, LAYOUT_ACTIVITYMAINBANNERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_bookmark, LAYOUT_ACTIVITYMAINBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_bookmark_row, LAYOUT_ACTIVITYMAINBOOKMARKROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_card, LAYOUT_ACTIVITYMAINCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_card_row, LAYOUT_ACTIVITYMAINCARDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_category_list, LAYOUT_ACTIVITYMAINCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_category_list_pager, LAYOUT_ACTIVITYMAINCATEGORYLISTPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_kq_stage_row, LAYOUT_ACTIVITYMAINKQSTAGEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_list, LAYOUT_ACTIVITYMAINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_list_left_row, LAYOUT_ACTIVITYMAINLISTLEFTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_list_row, LAYOUT_ACTIVITYMAINLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_mystage, LAYOUT_ACTIVITYMAINMYSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_mystage_row, LAYOUT_ACTIVITYMAINMYSTAGEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_shimmer_banner, LAYOUT_ACTIVITYMAINSHIMMERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_shimmer_card, LAYOUT_ACTIVITYMAINSHIMMERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_shimmer_card_row, LAYOUT_ACTIVITYMAINSHIMMERCARDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_shimmer_list, LAYOUT_ACTIVITYMAINSHIMMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_shimmer_list_row, LAYOUT_ACTIVITYMAINSHIMMERLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more, LAYOUT_ACTIVITYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my, LAYOUT_ACTIVITYMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_terms, LAYOUT_ACTIVITYMYTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_terms_row, LAYOUT_ACTIVITYMYTERMSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pm_vod_player, LAYOUT_ACTIVITYPMVODPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_private_message, LAYOUT_ACTIVITYPRIVATEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_private_message_emoticon_tab_row, LAYOUT_ACTIVITYPRIVATEMESSAGEEMOTICONTABROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_private_message_group_notice, LAYOUT_ACTIVITYPRIVATEMESSAGEGROUPNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_private_message_thread, LAYOUT_ACTIVITYPRIVATEMESSAGETHREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_artists_row, LAYOUT_ACTIVITYSEARCHARTISTSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_recent_search_row, LAYOUT_ACTIVITYSEARCHRECENTSEARCHROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_result_row, LAYOUT_ACTIVITYSEARCHRESULTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_result_row_shimmer, LAYOUT_ACTIVITYSEARCHRESULTROWSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_rtmp, LAYOUT_ACTIVITYTESTRTMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmf_new_snackbar, LAYOUT_BMFNEWSNACKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmf_snackbar, LAYOUT_BMFSNACKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_audio_record, LAYOUT_BOTTOMSHEETAUDIORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_chat_plus2_menu, LAYOUT_BOTTOMSHEETCHATPLUS2MENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_chat_plus_menu, LAYOUT_BOTTOMSHEETCHATPLUSMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_ask, LAYOUT_BOTTOMSHEETCIRCLEASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_ask_already_question, LAYOUT_BOTTOMSHEETCIRCLEASKALREADYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_ask_detail, LAYOUT_BOTTOMSHEETCIRCLEASKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_ask_list, LAYOUT_BOTTOMSHEETCIRCLEASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_ask_minute, LAYOUT_BOTTOMSHEETCIRCLEASKMINUTE);
    // Both the default and the layout-land variant of this layout resolve to this single R.layout
    // id, so one entry serves both; the tag on the inflated root then decides which of the two
    // binding classes the case for code 56 builds.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_ask_q_info, LAYOUT_BOTTOMSHEETCIRCLEASKQINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_ask_q_send, LAYOUT_BOTTOMSHEETCIRCLEASKQSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_confirm_image, LAYOUT_BOTTOMSHEETCIRCLECONFIRMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_confirm_video, LAYOUT_BOTTOMSHEETCIRCLECONFIRMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_filter, LAYOUT_BOTTOMSHEETCIRCLEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_filter_row, LAYOUT_BOTTOMSHEETCIRCLEFILTERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_keyboard, LAYOUT_BOTTOMSHEETCIRCLEKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_live_more, LAYOUT_BOTTOMSHEETCIRCLELIVEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_menu, LAYOUT_BOTTOMSHEETCIRCLEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_pm_message_confirm, LAYOUT_BOTTOMSHEETCIRCLEPMMESSAGECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_pm_tip, LAYOUT_BOTTOMSHEETCIRCLEPMTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_pm_tip_row01, LAYOUT_BOTTOMSHEETCIRCLEPMTIPROW01);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_pm_tip_row02, LAYOUT_BOTTOMSHEETCIRCLEPMTIPROW02);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_pm_tip_row03, LAYOUT_BOTTOMSHEETCIRCLEPMTIPROW03);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_reply, LAYOUT_BOTTOMSHEETCIRCLEREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_circle_translate_setting, LAYOUT_BOTTOMSHEETCIRCLETRANSLATESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_close_popup, LAYOUT_BOTTOMSHEETCLOSEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_close_popup_mystage_row, LAYOUT_BOTTOMSHEETCLOSEPOPUPMYSTAGEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_emoticon_sort, LAYOUT_BOTTOMSHEETEMOTICONSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_emoticon_sort_notice_row, LAYOUT_BOTTOMSHEETEMOTICONSORTNOTICEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_emoticon_sort_row, LAYOUT_BOTTOMSHEETEMOTICONSORTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_full, LAYOUT_BOTTOMSHEETFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_history_msg_copy, LAYOUT_BOTTOMSHEETHISTORYMSGCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_more, LAYOUT_BOTTOMSHEETMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_multi, LAYOUT_BOTTOMSHEETMULTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_pm_dday, LAYOUT_BOTTOMSHEETPMDDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_pm_more, LAYOUT_BOTTOMSHEETPMMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_pm_nickname_setting, LAYOUT_BOTTOMSHEETPMNICKNAMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_pm_select_bg, LAYOUT_BOTTOMSHEETPMSELECTBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_pm_select_bg_color_row, LAYOUT_BOTTOMSHEETPMSELECTBGCOLORROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_pm_select_bg_confirm, LAYOUT_BOTTOMSHEETPMSELECTBGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_pm_select_bg_image_confirm, LAYOUT_BOTTOMSHEETPMSELECTBGIMAGECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_pm_select_bg_image_row, LAYOUT_BOTTOMSHEETPMSELECTBGIMAGEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_pm_select_bg_type, LAYOUT_BOTTOMSHEETPMSELECTBGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_pm_top_menu, LAYOUT_BOTTOMSHEETPMTOPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_pop_theme_color_row, LAYOUT_BOTTOMSHEETPOPTHEMECOLORROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_pop_theme_setting, LAYOUT_BOTTOMSHEETPOPTHEMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_pop_theme_setting_chat_row, LAYOUT_BOTTOMSHEETPOPTHEMESETTINGCHATROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_webview, LAYOUT_BOTTOMSHEETWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_snackbar, LAYOUT_CIRCLESNACKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_circle, LAYOUT_DIALOGCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_circle_ask_minute, LAYOUT_DIALOGCIRCLEASKMINUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_circle_live_rotation, LAYOUT_DIALOGCIRCLELIVEROTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_content7day, LAYOUT_DIALOGCONTENT7DAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_tutorial, LAYOUT_DIALOGHOMETUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_tutorial_pager, LAYOUT_DIALOGHOMETUTORIALPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_account_select, LAYOUT_DIALOGLOGINACCOUNTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_main_coach_mark, LAYOUT_DIALOGMAINCOACHMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_normal, LAYOUT_DIALOGNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pm_guide, LAYOUT_DIALOGPMGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pop_guide, LAYOUT_DIALOGPOPGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress_dim, LAYOUT_DIALOGPROGRESSDIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress_small, LAYOUT_DIALOGPROGRESSSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select, LAYOUT_DIALOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_row, LAYOUT_DIALOGSELECTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_chat, LAYOUT_FRAGMENTCIRCLECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_chat_notice_row, LAYOUT_FRAGMENTCIRCLECHATNOTICEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_chat_row, LAYOUT_FRAGMENTCIRCLECHATROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_history, LAYOUT_FRAGMENTCIRCLEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_history_pop_row, LAYOUT_FRAGMENTCIRCLEHISTORYPOPROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_history_read_row, LAYOUT_FRAGMENTCIRCLEHISTORYREADROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_history_row, LAYOUT_FRAGMENTCIRCLEHISTORYROW);
    // The row_origin layout maps to 119 and builds an OriginRow binding class, so the constant,
    // the layout name and the class name each order the words differently.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_history_row_origin, LAYOUT_FRAGMENTCIRCLEHISTORYROWORIGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_history_thread_row, LAYOUT_FRAGMENTCIRCLEHISTORYTHREADROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_live_host, LAYOUT_FRAGMENTCIRCLELIVEHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_live_participant, LAYOUT_FRAGMENTCIRCLELIVEPARTICIPANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_my_message_row, LAYOUT_FRAGMENTCIRCLEMYMESSAGEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_private_message_row, LAYOUT_FRAGMENTCIRCLEPRIVATEMESSAGEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_private_my_message_row, LAYOUT_FRAGMENTCIRCLEPRIVATEMYMESSAGEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_private_my_pop_row, LAYOUT_FRAGMENTCIRCLEPRIVATEMYPOPROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_private_noti_row, LAYOUT_FRAGMENTCIRCLEPRIVATENOTIROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_private_pop_row, LAYOUT_FRAGMENTCIRCLEPRIVATEPOPROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_star_chat, LAYOUT_FRAGMENTCIRCLESTARCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_star_chat_ask_answering_row, LAYOUT_FRAGMENTCIRCLESTARCHATASKANSWERINGROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_star_chat_ask_row, LAYOUT_FRAGMENTCIRCLESTARCHATASKROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_star_chat_image_row, LAYOUT_FRAGMENTCIRCLESTARCHATIMAGEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_star_chat_row, LAYOUT_FRAGMENTCIRCLESTARCHATROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_top, LAYOUT_FRAGMENTCIRCLETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_preview, LAYOUT_FRAGMENTIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_private_audio_record, LAYOUT_FRAGMENTPRIVATEAUDIORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_private_locker, LAYOUT_FRAGMENTPRIVATELOCKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_private_video_record, LAYOUT_FRAGMENTPRIVATEVIDEORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_private_locker, LAYOUT_HOLDERPRIVATELOCKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_circle_ask_row, LAYOUT_SHEETCIRCLEASKROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bubble_message, LAYOUT_VIEWBUBBLEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_circle_ask_question, LAYOUT_VIEWCIRCLEASKQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_check_box, LAYOUT_WIDGETCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_layout_tab, LAYOUT_WIDGETLAYOUTTAB);
    // After this put the table holds 146 entries, the count given to the SparseIntArray
    // constructor, one for each constant declared above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_radio_check, LAYOUT_WIDGETRADIOCHECK);
  }

  /**
   * Maps the layout codes 1 to 50 to their bindings, and checks the root view's tag before
   * building one. A new layout needs a code no other constant uses and a matching case here.
   */
    // Creates the binding for the given layout once the root view's tag matches it.
    public static ViewDataBinding bindLayoutForTag(int layoutId, View view, Object tag) {
      // layoutId here is the dense code from the table, not an R.layout id; getDataBinder only
      // passes codes 1 to 50. A resource id or any other number matches no case and reaches the
      // return null after the switch, because every case either returns a binding or throws.
      switch (layoutId) {
        case LAYOUT_ACTIVITYCIRCLE: {
          // Calling equals on the literal means a null tag gives false and reaches the throw with
          // a message ending in "Received: null", rather than failing with a NullPointerException
          // inside this method.
          if ("layout/activity_circle_0".equals(tag)) {
            // Cases that pass only the view to a one-argument constructor do all their setup
            // inside that constructor. The longer cases below do the same steps inline, in this
            // order: build the view array, cast the entries by index, construct the binding, set
            // dirtyFlags, clear tags, then call setRootTag and invalidateAll.
            return new ActivityCircleBindingImpl(view);
          }
          // The message carries the tag that was found, so a view inflated from the wrong layout
          // is easy to spot: a root tagged "layout/activity_main_0" arriving with code 1 gives
          // "The tag for activity_circle is invalid. Received: layout/activity_main_0".
          throw new IllegalArgumentException("The tag for activity_circle is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCIRCLECREATE: {
          if ("layout/activity_circle_create_0".equals(tag)) {
            return new ActivityCircleCreateBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_circle_create is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCIRCLEEMOTICONROW: {
          if ("layout/activity_circle_emoticon_row_0".equals(tag)) {
            return new ActivityCircleEmoticonRowBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_circle_emoticon_row is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCIRCLEFINISH: {
          if ("layout/activity_circle_finish_0".equals(tag)) {
            return new ActivityCircleFinishBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_circle_finish is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCIRCLEHISTORY: {
          if ("layout/activity_circle_history_0".equals(tag)) {
            return new ActivityCircleHistoryBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_circle_history is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCIRCLEMEDIAPAGER: {
          if ("layout/activity_circle_media_pager_0".equals(tag)) {
            // The tag is the media-pager one, but the binding built is the preview-named class; a
            // new variant of this layout would have to keep returning that class or change every
            // caller that casts the result.
            return new ActivityCircleMediaPreviewBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_circle_media_pager is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCIRCLEVODPLAYER: {
          if ("layout/activity_circle_vod_player_0".equals(tag)) {
            return new ActivityCircleVODPlayerBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_circle_vod_player is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYINTRO: {
          if ("layout/activity_intro_0".equals(tag)) {
            return new ActivityIntroBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // activity_main is built through its one-argument constructor. The other main-screen
            // pieces (banner, bookmark, card, list, my stage and their rows) follow as codes 10 to
            // 29, some built inline below.
            return new ActivityMainBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINBANNER: {
          if ("layout/activity_main_banner_0".equals(tag)) {
            return new ActivityMainBannerBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_main_banner is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINBANNERLISTROW: {
          if ("layout/activity_main_banner_list_row_0".equals(tag)) {
            return new ActivityMainBannerListRowBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_main_banner_list_row is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINBANNERROW: {
          if ("layout/activity_main_banner_row_0".equals(tag)) {
            return new ActivityMainBannerRowBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_main_banner_row is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINBOOKMARK: {
          if ("layout/activity_main_bookmark_0".equals(tag)) {
            Object viewIds = ActivityMainBookmarkBindingImpl.sViewsWithIds;
            // Two slots: the root at index 0 and the list at index 1; reading index 2 would throw
            // ArrayIndexOutOfBoundsException. The id table passed last comes from the binding
            // class and has to agree with the layout that produced this tag, or the walk fills the
            // wrong slots and the casts fail.
            Object[] bindings = BindingAccess.mapBindings(null, view, 2, null, ActivityMainBookmarkBindingImpl.sViewsWithIds);
            RecyclerView recyclerView = (RecyclerView) bindings[1];
            ActivityMainBookmarkBindingImpl binding = new ActivityMainBookmarkBindingImpl(0, view, null);
            // -1L has all 64 bits set (0xFFFFFFFFFFFFFFFF), so every bit of dirtyFlags starts set.
            // In every inline case this assignment comes before the tag clears and before setRootTag
            // and invalidateAll(), and that order is kept throughout.
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // setRootTag runs only after every setTag(null) in its case, here and in every inline
            // case below.
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main_bookmark is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINBOOKMARKROW: {
          if ("layout/activity_main_bookmark_row_0".equals(tag)) {
            return new ActivityMainBookmarkRowBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_main_bookmark_row is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINCARD: {
          if ("layout/activity_main_card_0".equals(tag)) {
            return new ActivityMainCardBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_main_card is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINCARDROW: {
          if ("layout/activity_main_card_row_0".equals(tag)) {
            Object viewIds = ActivityMainCardRowBindingImpl.sViewsWithIds;
            // Six slots, 0 to 5. Tags are cleared on slots 0 to 3, the root, the image and both
            // texts, while the card at 4 and the linear layout at 5 keep theirs.
            Object[] bindings = BindingAccess.mapBindings(null, view, 6, null, ActivityMainCardRowBindingImpl.sViewsWithIds);
            MaterialCardView cardView = (MaterialCardView) bindings[4];
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            LinearLayout linearLayout = (LinearLayout) bindings[5];
            TextView secondTextView = (TextView) bindings[3];
            TextView firstTextView = (TextView) bindings[2];
            // The arguments follow the constructor's parameter order, not slot order: the text at
            // index 3 goes before the text at index 2. Both are TextViews, so swapping them would
            // still compile and would bind each text to the other view.
            ActivityMainCardRowBindingImpl binding = new ActivityMainCardRowBindingImpl(null, view, imageView,
                    rootLayout, linearLayout, secondTextView, firstTextView);
            binding.mDirtyFlags = -1L;
            imageView.setTag(null);
            rootLayout.setTag(null);
            secondTextView.setTag(null);
            firstTextView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main_card_row is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINCATEGORYLIST: {
          if ("layout/activity_main_category_list_0".equals(tag)) {
            Object viewIds = ActivityMainCategoryListBindingImpl.sViewsWithIds;
            // Five slots, 0 to 4. The tab layout, text, divider and pager are passed in slot order
            // 2, 1, 4, 3, and only the root and the text at index 1 have their tags cleared.
            Object[] bindings = BindingAccess.mapBindings(null, view, 5, null, ActivityMainCategoryListBindingImpl.sViewsWithIds);
            SlidingTabLayout tabLayout = (SlidingTabLayout) bindings[2];
            TextView textView = (TextView) bindings[1];
            View dividerView = (View) bindings[4];
            ViewPager2 viewPager = (ViewPager2) bindings[3];
            ActivityMainCategoryListBindingImpl binding = new ActivityMainCategoryListBindingImpl(null, view,
                    tabLayout, textView, dividerView, viewPager);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            textView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main_category_list is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINCATEGORYLISTPAGER: {
          if ("layout/activity_main_category_list_pager_0".equals(tag)) {
            Object viewIds = ActivityMainCategoryListPagerBindingImpl.sViewsWithIds;
            // Three slots: root at 0, list at 1, card at 2. The constructor takes the root and the
            // list, and both of them get their tags cleared below.
            Object[] bindings = BindingAccess.mapBindings(null, view, 3, null, ActivityMainCategoryListPagerBindingImpl.sViewsWithIds);
            MaterialCardView cardView = (MaterialCardView) bindings[2];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            RecyclerView recyclerView = (RecyclerView) bindings[1];
            ActivityMainCategoryListPagerBindingImpl binding = new ActivityMainCategoryListPagerBindingImpl(null,
                    view, rootLayout, recyclerView);
            binding.mDirtyFlags = -1L;
            rootLayout.setTag(null);
            recyclerView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main_category_list_pager is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINKQSTAGEROW: {
          if ("layout/activity_main_kq_stage_row_0".equals(tag)) {
            Object viewIds = ActivityMainKQStageRowBindingImpl.sViewsWithIds;
            // Five slots. The icon at index 4 is typed ImageView while index 1 is a
            // ShapeableImageView; a layout change that swapped the two would fail at the index 4
            // cast, or the index 1 cast, with ClassCastException before any binding object exists.
            Object[] bindings = BindingAccess.mapBindings(null, view, 5, null, ActivityMainKQStageRowBindingImpl.sViewsWithIds);
            ImageView iconView = (ImageView) bindings[4];
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView textView = (TextView) bindings[2];
            View dividerView = (View) bindings[3];
            ActivityMainKQStageRowBindingImpl binding = new ActivityMainKQStageRowBindingImpl(null, view, imageView,
                    rootLayout, textView, dividerView);
            binding.mDirtyFlags = -1L;
            imageView.setTag(null);
            rootLayout.setTag(null);
            textView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main_kq_stage_row is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINLIST: {
          if ("layout/activity_main_list_0".equals(tag)) {
            Object viewIds = ActivityMainListBindingImpl.sViewsWithIds;
            // Five slots; here the list's tag is cleared before the root's. Clearing tags on
            // different views does not depend on order among those calls, but all of them come
            // before setRootTag.
            Object[] bindings = BindingAccess.mapBindings(null, view, 5, null, ActivityMainListBindingImpl.sViewsWithIds);
            MaterialCardView cardView = (MaterialCardView) bindings[3];
            RecyclerView recyclerView = (RecyclerView) bindings[2];
            TextView textView = (TextView) bindings[1];
            View dividerView = (View) bindings[4];
            ActivityMainListBindingImpl binding = new ActivityMainListBindingImpl(null, view, recyclerView, textView,
                    dividerView);
            binding.mDirtyFlags = -1L;
            recyclerView.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            textView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main_list is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINLISTLEFTROW: {
          if ("layout/activity_main_list_left_row_0".equals(tag)) {
            Object viewIds = ActivityMainListLeftRowBindingImpl.sViewsWithIds;
            // Five slots. The root at index 0 is not handed to this constructor, yet its tag is
            // still cleared from the array slot, while the content layout at index 4 is passed in
            // and keeps its tag.
            Object[] bindings = BindingAccess.mapBindings(null, view, 5, null, ActivityMainListLeftRowBindingImpl.sViewsWithIds);
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout contentLayout = (ConstraintLayout) bindings[4];
            TextView secondTextView = (TextView) bindings[3];
            TextView firstTextView = (TextView) bindings[2];
            ActivityMainListLeftRowBindingImpl binding = new ActivityMainListLeftRowBindingImpl(null, view, imageView,
                    contentLayout, secondTextView, firstTextView);
            binding.mDirtyFlags = -1L;
            imageView.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            secondTextView.setTag(null);
            firstTextView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main_list_left_row is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINLISTROW: {
          if ("layout/activity_main_list_row_0".equals(tag)) {
            Object viewIds = ActivityMainListRowBindingImpl.sViewsWithIds;
            // Same slot numbers and types as the left-row case above, yet a separate case with its
            // own binding class and tag; a change to the view order of one row layout has to be
            // mirrored only in that layout's own case.
            Object[] bindings = BindingAccess.mapBindings(null, view, 5, null, ActivityMainListRowBindingImpl.sViewsWithIds);
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout contentLayout = (ConstraintLayout) bindings[4];
            TextView secondTextView = (TextView) bindings[3];
            TextView firstTextView = (TextView) bindings[2];
            ActivityMainListRowBindingImpl binding = new ActivityMainListRowBindingImpl(null, view, imageView,
                    contentLayout, secondTextView, firstTextView);
            binding.mDirtyFlags = -1L;
            imageView.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            secondTextView.setTag(null);
            firstTextView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main_list_row is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINMYSTAGE: {
          if ("layout/activity_main_mystage_0".equals(tag)) {
            Object viewIds = ActivityMainMystageBindingImpl.sViewsWithIds;
            // Eight slots, 0 to 7; the highest index read is the divider at 7. The constructor
            // receives the button at 2, the image at 6, the card at 5, the list at 4, the text at
            // 1 and the divider, and tags are cleared on the button, the root and the text.
            Object[] bindings = BindingAccess.mapBindings(null, view, 8, null, ActivityMainMystageBindingImpl.sViewsWithIds);
            AppCompatImageButton imageButton = (AppCompatImageButton) bindings[2];
            AppCompatImageView imageView = (AppCompatImageView) bindings[6];
            ConstraintLayout contentLayout = (ConstraintLayout) bindings[3];
            MaterialCardView cardView = (MaterialCardView) bindings[5];
            RecyclerView recyclerView = (RecyclerView) bindings[4];
            TextView textView = (TextView) bindings[1];
            View dividerView = (View) bindings[7];
            ActivityMainMystageBindingImpl binding = new ActivityMainMystageBindingImpl(null, view, imageButton,
                    imageView, cardView, recyclerView, textView, dividerView);
            binding.mDirtyFlags = -1L;
            imageButton.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            textView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main_mystage is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINMYSTAGEROW: {
          if ("layout/activity_main_mystage_row_0".equals(tag)) {
            Object viewIds = ActivityMainMystageRowBindingImpl.sViewsWithIds;
            // Five slots. Two ShapeableImageViews sit at 1 and 4 and are told apart only by index,
            // so the constructor's first image argument is the one at 4 and its third is the one
            // at 1; exchanging them would compile without complaint.
            Object[] bindings = BindingAccess.mapBindings(null, view, 5, null, ActivityMainMystageRowBindingImpl.sViewsWithIds);
            ShapeableImageView secondShapeableImageView = (ShapeableImageView) bindings[4];
            ImageView imageView = (ImageView) bindings[2];
            ShapeableImageView shapeableImageView = (ShapeableImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            FrameLayout frameLayout = (FrameLayout) bindings[3];
            ActivityMainMystageRowBindingImpl binding = new ActivityMainMystageRowBindingImpl(null, view,
                    secondShapeableImageView, imageView, shapeableImageView, rootLayout, frameLayout);
            // This binding class declares its flag field as dirtyFlags rather than mDirtyFlags;
            // the assignment has to name the field each class actually declares, or the case does
            // not compile.
            binding.dirtyFlags = -1L;
            imageView.setTag(null);
            shapeableImageView.setTag(null);
            rootLayout.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main_mystage_row is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINSHIMMERBANNER: {
          if ("layout/activity_main_shimmer_banner_0".equals(tag)) {
            Object viewIds = ActivityMainShimmerBannerBindingImpl.sViewsWithIds;
            // Three slots; only the divider at index 2 goes into the constructor, and only the
            // root's tag is cleared.
            Object[] bindings = BindingAccess.mapBindings(null, view, 3, null, ActivityMainShimmerBannerBindingImpl.sViewsWithIds);
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            View dividerView = (View) bindings[2];
            ActivityMainShimmerBannerBindingImpl binding = new ActivityMainShimmerBannerBindingImpl(null, view,
                    dividerView);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main_shimmer_banner is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINSHIMMERCARD: {
          if ("layout/activity_main_shimmer_card_0".equals(tag)) {
            return new ActivityMainShimmerCardBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_main_shimmer_card is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINSHIMMERCARDROW: {
          if ("layout/activity_main_shimmer_card_row_0".equals(tag)) {
            Object viewIds = ActivityMainShimmerCardRowBindingImpl.sViewsWithIds;
            // Five slots with the types of the card-row case at code 16 minus its linear layout:
            // card at 4, image at 1, root at 0 and texts at 3 and 2, the texts again passed in the
            // order 3 then 2.
            Object[] bindings = BindingAccess.mapBindings(null, view, 5, null, ActivityMainShimmerCardRowBindingImpl.sViewsWithIds);
            MaterialCardView cardView = (MaterialCardView) bindings[4];
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView secondTextView = (TextView) bindings[3];
            TextView firstTextView = (TextView) bindings[2];
            ActivityMainShimmerCardRowBindingImpl binding = new ActivityMainShimmerCardRowBindingImpl(null, view,
                    imageView, rootLayout, secondTextView, firstTextView);
            binding.dirtyFlags = -1L;
            imageView.setTag(null);
            rootLayout.setTag(null);
            secondTextView.setTag(null);
            firstTextView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main_shimmer_card_row is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINSHIMMERLIST: {
          if ("layout/activity_main_shimmer_list_0".equals(tag)) {
            return new ActivityMainShimmerListBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_main_shimmer_list is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAINSHIMMERLISTROW: {
          if ("layout/activity_main_shimmer_list_row_0".equals(tag)) {
            // The last argument is null where most cases pass an id table, so the slots 0 to 3
            // read below depend on the walk alone. If a slot came back null, the cast would still
            // succeed, but the matching setTag(null) would throw NullPointerException.
            Object[] bindings = BindingAccess.mapBindings(null, view, 4, null, null);
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView secondTextView = (TextView) bindings[3];
            TextView firstTextView = (TextView) bindings[2];
            ActivityMainShimmerListRowBindingImpl binding = new ActivityMainShimmerListRowBindingImpl(null, view,
                    imageView, rootLayout, secondTextView, firstTextView);
            binding.dirtyFlags = -1L;
            imageView.setTag(null);
            rootLayout.setTag(null);
            secondTextView.setTag(null);
            firstTextView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main_shimmer_list_row is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMORE: {
          if ("layout/activity_more_0".equals(tag)) {
            Object viewIds = ActivityMoreBindingImpl.sViewsWithIds;
            // Nine slots, 0 to 8. The constructor takes the texts at 7 and 8, the layout at 2, the
            // root, the texts at 4, 5 and 6 and the divider at 1, and only the root's tag is
            // cleared.
            Object[] bindings = BindingAccess.mapBindings(null, view, 9, null, ActivityMoreBindingImpl.sViewsWithIds);
            TextView textView7 = (TextView) bindings[7];
            TextView textView8 = (TextView) bindings[8];
            ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView textView4 = (TextView) bindings[4];
            TextView textView3 = (TextView) bindings[3];
            TextView textView5 = (TextView) bindings[5];
            TextView textView6 = (TextView) bindings[6];
            View dividerView1 = (View) bindings[1];
            ActivityMoreBindingImpl binding = new ActivityMoreBindingImpl(null, view, textView7, textView8,
                    constraintLayout2, rootLayout, textView4, textView5, textView6, dividerView1);
            binding.dirtyFlags = -1L;
            rootLayout.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_more is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMY: {
          if ("layout/activity_my_0".equals(tag)) {
            Object viewIds = ActivityMyBindingImpl.sViewsWithIds;
            // Fifteen slots, 0 to 14; the linear layout at 14 is the highest index read. Only the
            // root's tag is cleared, so every other view in this layout keeps the tag it was
            // inflated with.
            Object[] bindings = BindingAccess.mapBindings(null, view, 15, null, ActivityMyBindingImpl.sViewsWithIds);
            AppCompatImageButton imageButton1 = (AppCompatImageButton) bindings[1];
            Button button4 = (Button) bindings[4];
            LinearLayout linearLayout14 = (LinearLayout) bindings[14];
            MaterialCardView cardView3 = (MaterialCardView) bindings[3];
            LinearLayout linearLayout5 = (LinearLayout) bindings[5];
            LinearLayout linearLayout13 = (LinearLayout) bindings[13];
            LinearLayout linearLayout7 = (LinearLayout) bindings[7];
            LinearLayout linearLayout12 = (LinearLayout) bindings[12];
            LinearLayout linearLayout11 = (LinearLayout) bindings[11];
            LinearLayout linearLayout9 = (LinearLayout) bindings[9];
            SwitchButton switchButton8 = (SwitchButton) bindings[8];
            TextView textView10 = (TextView) bindings[10];
            TextView textView6 = (TextView) bindings[6];
            TextView textView2 = (TextView) bindings[2];
            // Arguments go in the constructor's order: linear layout 14, card 3, linear layouts 5,
            // 13 and 7, switch 8, then texts 10 and 6. The several LinearLayouts share one type,
            // so only their position in this list tells the binding which is which.
            ActivityMyBindingImpl binding = new ActivityMyBindingImpl(null, view, linearLayout14, cardView3,
                    linearLayout5, linearLayout13, linearLayout7, switchButton8, textView10, textView6);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_my is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMYTERMS: {
          if ("layout/activity_my_terms_0".equals(tag)) {
            Object viewIds = ActivityMyTermsBindingImpl.sViewsWithIds;
            // Four slots; the constructor takes only the list at index 3, and the root's tag is
            // cleared through a cast at the clear line.
            Object[] bindings = BindingAccess.mapBindings(null, view, 4, null, ActivityMyTermsBindingImpl.sViewsWithIds);
            AppCompatImageButton imageButton = (AppCompatImageButton) bindings[1];
            RecyclerView recyclerView = (RecyclerView) bindings[3];
            TextView textView = (TextView) bindings[2];
            ActivityMyTermsBindingImpl binding = new ActivityMyTermsBindingImpl(null, view, recyclerView);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_my_terms is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMYTERMSROW: {
          if ("layout/activity_my_terms_row_0".equals(tag)) {
            Object viewIds = ActivityMyTermsRowBindingImpl.sViewsWithIds;
            // Four slots: root 0, text 1, linear layout 2, divider 3. The root and the text have
            // their tags cleared.
            Object[] bindings = BindingAccess.mapBindings(null, view, 4, null, ActivityMyTermsRowBindingImpl.sViewsWithIds);
            LinearLayout linearLayout = (LinearLayout) bindings[2];
            TextView textView = (TextView) bindings[1];
            View dividerView = (View) bindings[3];
            ActivityMyTermsRowBindingImpl binding = new ActivityMyTermsRowBindingImpl(null, view, linearLayout,
                    textView, dividerView);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            textView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_my_terms_row is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPMVODPLAYER: {
          if ("layout/activity_pm_vod_player_0".equals(tag)) {
            Object viewIds = ActivityPMVODPlayerBindingImpl.sViewsWithIds;
            // Eleven slots, 0 to 10, and each one of them is passed to the constructor, so a view
            // added to or removed from this layout needs both the count and the argument list
            // edited here.
            Object[] bindings = BindingAccess.mapBindings(null, view, 11, null, ActivityPMVODPlayerBindingImpl.sViewsWithIds);
            FrameLayout frameLayout7 = (FrameLayout) bindings[7];
            BmfCheckRadio checkRadio9 = (BmfCheckRadio) bindings[9];
            FrameLayout frameLayout8 = (FrameLayout) bindings[8];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
            FrameLayout frameLayout2 = (FrameLayout) bindings[2];
            FrameLayout frameLayout10 = (FrameLayout) bindings[10];
            ShapeableImageView shapeableImageView4 = (ShapeableImageView) bindings[4];
            TextView textView5 = (TextView) bindings[5];
            TextView textView6 = (TextView) bindings[6];
            VideoUiPlayerView playerView1 = (VideoUiPlayerView) bindings[1];
            ActivityPMVODPlayerBindingImpl binding = new ActivityPMVODPlayerBindingImpl(null, view, frameLayout7,
                    checkRadio9, frameLayout8, rootLayout, constraintLayout3, frameLayout2, frameLayout10,
                    shapeableImageView4, textView5, textView6, playerView1);
            binding.mDirtyFlags = -1L;
            rootLayout.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_pm_vod_player is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPRIVATEMESSAGE: {
          if ("layout/activity_private_message_0".equals(tag)) {
            Object viewIds = ActivityPrivateMessageBindingImpl.sViewsWithIds;
            // Fifty-five slots, 0 to 54; the button at 54 is the highest index read, so the count
            // must stay at least 55. Reading the root at index 0 as a ConstraintLayout throws
            // ClassCastException if the layout's root type ever changes.
            Object[] bindings = BindingAccess.mapBindings(null, view, 55, null, ActivityPrivateMessageBindingImpl.sViewsWithIds);
            FrameLayout frameLayout34 = (FrameLayout) bindings[34];
            AppCompatImageButton imageButton6 = (AppCompatImageButton) bindings[6];
            AppCompatImageButton imageButton37 = (AppCompatImageButton) bindings[37];
            Button button54 = (Button) bindings[54];
            AppCompatImageButton imageButton39 = (AppCompatImageButton) bindings[39];
            AppCompatImageButton imageButton7 = (AppCompatImageButton) bindings[7];
            AppCompatImageButton imageButton40 = (AppCompatImageButton) bindings[40];
            AppCompatImageButton imageButton53 = (AppCompatImageButton) bindings[53];
            AppCompatImageButton imageButton52 = (AppCompatImageButton) bindings[52];
            AppCompatImageButton imageButton42 = (AppCompatImageButton) bindings[42];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TopFadingRecyclerView fadingRecyclerView28 = (TopFadingRecyclerView) bindings[28];
            NestedScrollView scrollView27 = (NestedScrollView) bindings[27];
            RecyclerView recyclerView26 = (RecyclerView) bindings[26];
            EditText editText33 = (EditText) bindings[33];
            FrameLayout frameLayout47 = (FrameLayout) bindings[47];
            ImageView imageView11 = (ImageView) bindings[11];
            ImageView imageView25 = (ImageView) bindings[25];
            ImageView imageView2 = (ImageView) bindings[2];
            ImageView imageView43 = (ImageView) bindings[43];
            ShapeableImageView shapeableImageView18 = (ShapeableImageView) bindings[18];
            ImageView imageView15 = (ImageView) bindings[15];
            ImageView imageView35 = (ImageView) bindings[35];
            ConstraintLayout constraintLayout31 = (ConstraintLayout) bindings[31];
            ConstraintLayout constraintLayout32 = (ConstraintLayout) bindings[32];
            ConstraintLayout constraintLayout23 = (ConstraintLayout) bindings[23];
            ConstraintLayout constraintLayout22 = (ConstraintLayout) bindings[22];
            LinearLayout linearLayout24 = (LinearLayout) bindings[24];
            ConstraintLayout constraintLayout45 = (ConstraintLayout) bindings[45];
            LinearLayout linearLayout14 = (LinearLayout) bindings[14];
            ConstraintLayout constraintLayout4 = (ConstraintLayout) bindings[4];
            ConstraintLayout constraintLayout44 = (ConstraintLayout) bindings[44];
            CardView cardView48 = (CardView) bindings[48];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
            ConstraintLayout constraintLayout41 = (ConstraintLayout) bindings[41];
            ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
            ConstraintLayout constraintLayout9 = (ConstraintLayout) bindings[9];
            TopFadingRecyclerView fadingRecyclerView21 = (TopFadingRecyclerView) bindings[21];
            LinearLayout linearLayout17 = (LinearLayout) bindings[17];
            ImageView imageView46 = (ImageView) bindings[46];
            ShapeableImageView shapeableImageView49 = (ShapeableImageView) bindings[49];
            RelativeLayout relativeLayout38 = (RelativeLayout) bindings[38];
            ConstraintLayout constraintLayout36 = (ConstraintLayout) bindings[36];
            CircularProgressIndicator progressIndicator29 = (CircularProgressIndicator) bindings[29];
            TextView textView12 = (TextView) bindings[12];
            TextView textView50 = (TextView) bindings[50];
            TextView textView51 = (TextView) bindings[51];
            TextView textView10 = (TextView) bindings[10];
            ProgressBar progressBar8 = (ProgressBar) bindings[8];
            TextView textView20 = (TextView) bindings[20];
            TextView textView19 = (TextView) bindings[19];
            TextView textView16 = (TextView) bindings[16];
            TextView textView30 = (TextView) bindings[30];
            View dividerView13 = (View) bindings[13];
            // Some entries cast above, such as the image buttons at 52 and 53, do not appear in
            // this list. Their casts still throw if the layout's view type at that index changes.
            // As in the thread, the emoticon panel (layoutChatInput) is @id/layoutEmoticon and the
            // input row takes the transitions; the mention list is @id/layoutMentionList.
            ActivityPrivateMessageBindingImpl binding = new ActivityPrivateMessageBindingImpl(null, view,
                    frameLayout34, imageButton6, imageButton37, button54, imageButton39, imageButton7, imageButton40,
                    rootLayout, fadingRecyclerView28, scrollView27, recyclerView26, editText33, frameLayout47,
                    imageView11, imageView25, imageView2, imageView43, shapeableImageView18, imageView15, imageView35,
                    constraintLayout32, constraintLayout32, constraintLayout23, linearLayout14, constraintLayout4,
                    constraintLayout44, cardView48, constraintLayout44, constraintLayout41, fadingRecyclerView21,
                    linearLayout17, shapeableImageView49, relativeLayout38, constraintLayout36, progressIndicator29,
                    textView12, textView50, textView51, textView10, progressBar8, textView20, textView19, textView16,
                    textView30, dividerView13);
            binding.mDirtyFlags = -1L;
            rootLayout.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_private_message is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPRIVATEMESSAGEEMOTICONTABROW: {
          if ("layout/activity_private_message_emoticon_tab_row_0".equals(tag)) {
            Object viewIds = ActivityPrivateMessageEmoticonTabRowBindingImpl.sViewsWithIds;
            // Four slots. The constructor takes the images at 2 and 3 and the root at 0, and only
            // the root's tag is cleared.
            Object[] bindings = BindingAccess.mapBindings(null, view, 4, null, ActivityPrivateMessageEmoticonTabRowBindingImpl.sViewsWithIds);
            ImageView imageView2 = (ImageView) bindings[2];
            ImageView imageView3 = (ImageView) bindings[3];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            ActivityPrivateMessageEmoticonTabRowBindingImpl binding = new ActivityPrivateMessageEmoticonTabRowBindingImpl(null,
                    view, imageView2, imageView3, rootLayout);
            binding.mDirtyFlags = -1L;
            rootLayout.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_private_message_emoticon_tab_row is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPRIVATEMESSAGEGROUPNOTICE: {
          if ("layout/activity_private_message_group_notice_0".equals(tag)) {
            Object viewIds = ActivityPrivateMessageGroupNoticeBindingImpl.sViewsWithIds;
            // Nine slots, 0 to 8. The constructor takes the button at 2, the image at 5, the root,
            // and the texts at 7, 8 and 6 in that order.
            Object[] bindings = BindingAccess.mapBindings(null, view, 9, null, ActivityPrivateMessageGroupNoticeBindingImpl.sViewsWithIds);
            AppCompatImageButton imageButton2 = (AppCompatImageButton) bindings[2];
            ShapeableImageView shapeableImageView5 = (ShapeableImageView) bindings[5];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            ConstraintLayout constraintLayout4 = (ConstraintLayout) bindings[4];
            TextView textView7 = (TextView) bindings[7];
            TextView textView8 = (TextView) bindings[8];
            TextView textView6 = (TextView) bindings[6];
            TextView textView3 = (TextView) bindings[3];
            ActivityPrivateMessageGroupNoticeBindingImpl binding = new ActivityPrivateMessageGroupNoticeBindingImpl(null,
                    view, imageButton2, shapeableImageView5, rootLayout, textView7, textView8, textView6);
            binding.mDirtyFlags = -1L;
            rootLayout.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_private_message_group_notice is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPRIVATEMESSAGETHREAD: {
          if ("layout/activity_private_message_thread_0".equals(tag)) {
            Object viewIds = ActivityPrivateMessageThreadBindingImpl.sViewsWithIds;
            // Forty-six slots, 0 to 45; the image at 45 is the highest index read. This layout
            // places similar views at other indices than the private-message layout of code 35
            // (the edit field is slot 32 here and 33 there), so each of the two cases needs its
            // own casts.
            Object[] bindings = BindingAccess.mapBindings(null, view, 46, null, ActivityPrivateMessageThreadBindingImpl.sViewsWithIds);
            FrameLayout frameLayout33 = (FrameLayout) bindings[33];
            ImageView imageView30 = (ImageView) bindings[30];
            AppCompatImageButton imageButton5 = (AppCompatImageButton) bindings[5];
            AppCompatImageButton imageButton36 = (AppCompatImageButton) bindings[36];
            AppCompatImageButton imageButton38 = (AppCompatImageButton) bindings[38];
            AppCompatImageButton imageButton39 = (AppCompatImageButton) bindings[39];
            AppCompatImageButton imageButton41 = (AppCompatImageButton) bindings[41];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TopFadingRecyclerView fadingRecyclerView22 = (TopFadingRecyclerView) bindings[22];
            NestedScrollView scrollView21 = (NestedScrollView) bindings[21];
            RecyclerView recyclerView20 = (RecyclerView) bindings[20];
            EditText editText32 = (EditText) bindings[32];
            ImageView imageView19 = (ImageView) bindings[19];
            ImageView imageView42 = (ImageView) bindings[42];
            ImageView imageView34 = (ImageView) bindings[34];
            ImageView imageView27 = (ImageView) bindings[27];
            ConstraintLayout constraintLayout25 = (ConstraintLayout) bindings[25];
            ConstraintLayout constraintLayout31 = (ConstraintLayout) bindings[31];
            ConstraintLayout constraintLayout26 = (ConstraintLayout) bindings[26];
            ConstraintLayout constraintLayout17 = (ConstraintLayout) bindings[17];
            ConstraintLayout constraintLayout16 = (ConstraintLayout) bindings[16];
            LinearLayout linearLayout18 = (LinearLayout) bindings[18];
            ConstraintLayout constraintLayout44 = (ConstraintLayout) bindings[44];
            ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
            ConstraintLayout constraintLayout43 = (ConstraintLayout) bindings[43];
            ConstraintLayout constraintLayout10 = (ConstraintLayout) bindings[10];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
            ConstraintLayout constraintLayout40 = (ConstraintLayout) bindings[40];
            ConstraintLayout constraintLayout4 = (ConstraintLayout) bindings[4];
            ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[7];
            FrameLayout frameLayout6 = (FrameLayout) bindings[6];
            TopFadingRecyclerView fadingRecyclerView15 = (TopFadingRecyclerView) bindings[15];
            ImageView imageView45 = (ImageView) bindings[45];
            RelativeLayout relativeLayout37 = (RelativeLayout) bindings[37];
            ConstraintLayout constraintLayout35 = (ConstraintLayout) bindings[35];
            CircularProgressIndicator progressIndicator23 = (CircularProgressIndicator) bindings[23];
            TextView textView9 = (TextView) bindings[9];
            TextView textView12 = (TextView) bindings[12];
            TextView textView8 = (TextView) bindings[8];
            TextView textView29 = (TextView) bindings[29];
            TextView textView28 = (TextView) bindings[28];
            TextView textView24 = (TextView) bindings[24];
            View dividerView14 = (View) bindings[14];
            View dividerView13 = (View) bindings[13];
            View dividerView11 = (View) bindings[11];
            // The picked sticker is shown (layoutFanName) and cleared (layoutSelectedEmoticon) on
            // the one view, @id/layoutFanName.
            ActivityPrivateMessageThreadBindingImpl binding = new ActivityPrivateMessageThreadBindingImpl(null,
                    view, frameLayout33, imageView30, imageButton36, imageButton38, rootLayout, fadingRecyclerView22,
                    scrollView21, recyclerView20, editText32, imageView19, imageView42, imageView27,
                    constraintLayout25, constraintLayout31, constraintLayout17, constraintLayout44, constraintLayout3,
                    constraintLayout43, constraintLayout10, constraintLayout44, frameLayout6, fadingRecyclerView15,
                    relativeLayout37, constraintLayout35, progressIndicator23, textView9, textView12, textView29,
                    textView28, textView24, dividerView14, dividerView13, dividerView11);
            binding.mDirtyFlags = -1L;
            rootLayout.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_private_message_thread is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            // activity_search is built through its one-argument constructor, while its four row
            // layouts (codes 40 to 43) are built inline below.
            return new ActivitySearchBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSEARCHARTISTSROW: {
          if ("layout/activity_search_artists_row_0".equals(tag)) {
            // Three slots and a null id table, as in the shimmer list row. The image at 1, the
            // root at 0 and the text at 2 are all passed and all have their tags cleared.
            Object[] bindings = BindingAccess.mapBindings(null, view, 3, null, null);
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView textView = (TextView) bindings[2];
            ActivitySearchArtistsRowBindingImpl binding = new ActivitySearchArtistsRowBindingImpl(null, view,
                    imageView, rootLayout, textView);
            binding.mDirtyFlags = -1L;
            imageView.setTag(null);
            rootLayout.setTag(null);
            textView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_search_artists_row is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSEARCHRECENTSEARCHROW: {
          if ("layout/activity_search_recent_search_row_0".equals(tag)) {
            Object viewIds = ActivitySearchRecentSearchRowBindingImpl.sViewsWithIds;
            // Three slots. The button at 2 keeps its tag, while the root and the text at 1 are
            // cleared.
            Object[] bindings = BindingAccess.mapBindings(null, view, 3, null, ActivitySearchRecentSearchRowBindingImpl.sViewsWithIds);
            AppCompatImageButton imageButton = (AppCompatImageButton) bindings[2];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView textView = (TextView) bindings[1];
            ActivitySearchRecentSearchRowBindingImpl binding = new ActivitySearchRecentSearchRowBindingImpl(null,
                    view, imageButton, rootLayout, textView);
            binding.mDirtyFlags = -1L;
            rootLayout.setTag(null);
            textView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_search_recent_search_row is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSEARCHRESULTROW: {
          if ("layout/activity_search_result_row_0".equals(tag)) {
            Object viewIds = ActivitySearchResultRowBindingImpl.sViewsWithIds;
            // Five slots. The frame layout at 4 is passed to the constructor but keeps its tag,
            // while slots 0 to 3 are cleared.
            Object[] bindings = BindingAccess.mapBindings(null, view, 5, null, ActivitySearchResultRowBindingImpl.sViewsWithIds);
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            FrameLayout frameLayout = (FrameLayout) bindings[4];
            TextView secondTextView = (TextView) bindings[3];
            TextView firstTextView = (TextView) bindings[2];
            ActivitySearchResultRowBindingImpl binding = new ActivitySearchResultRowBindingImpl(null, view, imageView,
                    rootLayout, frameLayout, secondTextView, firstTextView);
            binding.mDirtyFlags = -1L;
            imageView.setTag(null);
            rootLayout.setTag(null);
            secondTextView.setTag(null);
            firstTextView.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_search_result_row is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSEARCHRESULTROWSHIMMER: {
          if ("layout/activity_search_result_row_shimmer_0".equals(tag)) {
            Object viewIds = ActivitySearchResultRowShimmerBindingImpl.sViewsWithIds;
            // Four slots; this constructor receives only the root, and only the root's tag is
            // cleared.
            Object[] bindings = BindingAccess.mapBindings(null, view, 4, null, ActivitySearchResultRowShimmerBindingImpl.sViewsWithIds);
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView secondTextView = (TextView) bindings[3];
            TextView firstTextView = (TextView) bindings[2];
            ActivitySearchResultRowShimmerBindingImpl binding = new ActivitySearchResultRowShimmerBindingImpl(null,
                    view, rootLayout);
            binding.mDirtyFlags = -1L;
            rootLayout.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_search_result_row_shimmer is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYTESTRTMP: {
          if ("layout/activity_test_rtmp_0".equals(tag)) {
            Object viewIds = ActivityTestRtmpBindingImpl.sViewsWithIds;
            // Five slots; the binding is built from an int, the root and null, the same form as
            // the bookmark case at code 13.
            Object[] bindings = BindingAccess.mapBindings(null, view, 5, null, ActivityTestRtmpBindingImpl.sViewsWithIds);
            Button button4 = (Button) bindings[4];
            Button button2 = (Button) bindings[2];
            Button button3 = (Button) bindings[3];
            TextView textView1 = (TextView) bindings[1];
            ActivityTestRtmpBindingImpl binding = new ActivityTestRtmpBindingImpl(0, view, null);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_test_rtmp is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            Object viewIds = ActivityWebviewBindingImpl.viewIdToIndex;
            // Twenty-two slots, 0 to 21. This class's id table is named viewIdToIndex and its flag
            // field dirtyFlags, so the names written here differ from the private-message cases
            // even though the steps match.
            Object[] bindings = BindingAccess.mapBindings(null, view, 22, null, ActivityWebviewBindingImpl.viewIdToIndex);
            AppCompatImageButton imageButton9 = (AppCompatImageButton) bindings[9];
            Button button14 = (Button) bindings[14];
            AppCompatImageButton imageButton2 = (AppCompatImageButton) bindings[2];
            AppCompatImageButton imageButton4 = (AppCompatImageButton) bindings[4];
            AppCompatImageButton imageButton3 = (AppCompatImageButton) bindings[3];
            AppCompatImageButton imageButton5 = (AppCompatImageButton) bindings[5];
            ImageView imageView16 = (ImageView) bindings[16];
            ConstraintLayout constraintLayout15 = (ConstraintLayout) bindings[15];
            NestedScrollView scrollView20 = (NestedScrollView) bindings[20];
            ConstraintLayout constraintLayout12 = (ConstraintLayout) bindings[12];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            ConstraintLayout constraintLayout8 = (ConstraintLayout) bindings[8];
            ConstraintLayout constraintLayout19 = (ConstraintLayout) bindings[19];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            CustomSwipeRefreshLayout swipeRefreshLayout10 = (CustomSwipeRefreshLayout) bindings[10];
            TextView textView18 = (TextView) bindings[18];
            TextView textView21 = (TextView) bindings[21];
            TextView textView6 = (TextView) bindings[6];
            TextView textView7 = (TextView) bindings[7];
            TextView textView17 = (TextView) bindings[17];
            TextView textView13 = (TextView) bindings[13];
            WebView webView11 = (WebView) bindings[11];
            ActivityWebviewBindingImpl binding = new ActivityWebviewBindingImpl(null, view, imageButton2,
                    imageButton3, constraintLayout15, scrollView20, constraintLayout8, constraintLayout1, constraintLayout12,
                    constraintLayout19, swipeRefreshLayout10, textView18, textView21, textView6, textView7, webView11);
            binding.dirtyFlags = -1L;
            rootLayout.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case LAYOUT_BMFNEWSNACKBAR: {
          if ("layout/bmf_new_snackbar_0".equals(tag)) {
            Object viewIds = BmfNewSnackbarBindingImpl.viewIdToIndex;
            // Five slots. The root at 0 is a ConstraintLayout, and the button, image, text and
            // divider at 4, 2, 3 and 1 are passed in that order.
            Object[] bindings = BindingAccess.mapBindings(null, view, 5, null, BmfNewSnackbarBindingImpl.viewIdToIndex);
            Button button4 = (Button) bindings[4];
            ImageView imageView2 = (ImageView) bindings[2];
            TextView textView3 = (TextView) bindings[3];
            View dividerView1 = (View) bindings[1];
            BmfNewSnackbarBindingImpl binding = new BmfNewSnackbarBindingImpl(null, view, button4, imageView2,
                    textView3, dividerView1);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for bmf_new_snackbar is invalid. Received: " + tag);
        }
        case LAYOUT_BMFSNACKBAR: {
          if ("layout/bmf_snackbar_0".equals(tag)) {
            Object viewIds = BmfSnackbarBindingImpl.viewIdToIndex;
            // Two slots. The root at index 0 is a CardView here, not a ConstraintLayout, so the
            // cast on the clear line below names that type.
            Object[] bindings = BindingAccess.mapBindings(null, view, 2, null, BmfSnackbarBindingImpl.viewIdToIndex);
            TextView textView1 = (TextView) bindings[1];
            BmfSnackbarBindingImpl binding = new BmfSnackbarBindingImpl(null, view, textView1);
            binding.dirtyFlags = -1L;
            ((CardView) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for bmf_snackbar is invalid. Received: " + tag);
        }
        case LAYOUT_BOTTOMSHEETAUDIORECORD: {
          if ("layout/bottom_sheet_audio_record_0".equals(tag)) {
            Object viewIds = BottomSheetAudioRecordBindingImpl.viewIdToIndex;
            // Fourteen slots, 0 to 13, with a CoordinatorLayout root at 0. The two visualizer
            // views at 10 and 8 come from an outside library and are cast to its types.
            Object[] bindings = BindingAccess.mapBindings(null, view, 14, null, BottomSheetAudioRecordBindingImpl.viewIdToIndex);
            ImageView imageView11 = (ImageView) bindings[11];
            ImageView imageView9 = (ImageView) bindings[9];
            FrameLayout frameLayout6 = (FrameLayout) bindings[6];
            View dividerView5 = (View) bindings[5];
            ImageView imageView2 = (ImageView) bindings[2];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            CoordinatorLayout rootLayout = (CoordinatorLayout) bindings[0];
            ProgressBar progressBar12 = (ProgressBar) bindings[12];
            TextView textView4 = (TextView) bindings[4];
            TextView textView7 = (TextView) bindings[7];
            TextView textView3 = (TextView) bindings[3];
            View dividerView13 = (View) bindings[13];
            PlayerVisualizer playerVisualizer10 = (PlayerVisualizer) bindings[10];
            RecorderVisualizer recorderVisualizer8 = (RecorderVisualizer) bindings[8];
            BottomSheetAudioRecordBindingImpl binding = new BottomSheetAudioRecordBindingImpl(null, view, imageView11,
                    imageView9, frameLayout6, dividerView5, rootLayout, progressBar12, textView4, textView7,
                    dividerView13, playerVisualizer10, recorderVisualizer8);
            binding.dirtyFlags = -1L;
            rootLayout.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_audio_record is invalid. Received: " + tag);
        }
        case LAYOUT_BOTTOMSHEETCHATPLUS2MENU: {
          if ("layout/bottom_sheet_chat_plus2_menu_0".equals(tag)) {
            return new BottomSheetChatPlus2MenuBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_chat_plus2_menu is invalid. Received: " + tag);
        }
        case LAYOUT_BOTTOMSHEETCHATPLUSMENU: {
          if ("layout/bottom_sheet_chat_plus_menu_0".equals(tag)) {
            return new BottomSheetChatPlusMenuBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_chat_plus_menu is invalid. Received: " + tag);
        }
    }
    // Reached only when layoutId is none of the codes 1 to 50, because every case above returns a
    // binding or throws. getDataBinder never passes such a code, so this null shows up only for
    // direct calls with other values.
    return null;
  }

    /*
     * Maps layout tags 51 to 100 to their bindings, checking the tag and building the
     * binding with its views.
     */
    // Builds the binding for the given layout id once the root view's tag has been checked.
    public static ViewDataBinding createBindingForTag(final int layoutId, final View view, final Object tag) {
        // layoutId is the dense code 51 to 100 when this method is called from getDataBinder. The
        // structure mirrors bindLayoutForTag: one case per code, a tag check that throws
        // IllegalArgumentException on mismatch, and a null return after the switch for codes
        // outside this block.
        switch(layoutId) {
                case  LAYOUT_BOTTOMSHEETCIRCLEASK: {
                    if ("layout/bottom_sheet_circle_ask_0".equals(tag)) {
                            return new BottomSheetCircleAskBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_ask is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEASKALREADYQUESTION: {
                    if ("layout/bottom_sheet_circle_ask_already_question_0".equals(tag)) {
                            return new BottomSheetCircleAskAlreadyQuestionBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_ask_already_question is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEASKDETAIL: {
                    if ("layout/bottom_sheet_circle_ask_detail_0".equals(tag)) {
                            return new BottomSheetCircleAskDetailBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_ask_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEASKLIST: {
                    if ("layout/bottom_sheet_circle_ask_list_0".equals(tag)) {
                            return new BottomSheetCircleAskListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_ask_list is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEASKMINUTE: {
                    if ("layout/bottom_sheet_circle_ask_minute_0".equals(tag)) {
                            // Four slots, 0 to 3; the picker at 3 is the highest index read, and
                            // the constructor takes the frame at 2 and the picker.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 4, null, BottomSheetCircleAskMinuteBindingImpl.sViewsWithIds);
                            FrameLayout frame2 = (FrameLayout) bindings[2];
                            NumberPicker picker3 = (NumberPicker) bindings[3];
                            TextView text1 = (TextView) bindings[1];
                            BottomSheetCircleAskMinuteBindingImpl binding = new BottomSheetCircleAskMinuteBindingImpl(null, view,
                                    frame2, picker3);
                            // dirtyFlags is set before setRootTag and invalidateAll run, so both calls see it with all
                            // 64 bits set, since -1L is 0xFFFFFFFFFFFFFFFF. The cast of slot 0 on
                            // the next line throws ClassCastException unless the root is a
                            // ConstraintLayout.
                            binding.mDirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_ask_minute is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEASKQINFO: {
                    if ("layout/bottom_sheet_circle_ask_q_info_0".equals(tag)) {
                            return new BottomSheetCircleAskQInfoBindingImpl(view);
                    }
                    // A second tag is tried before the throw: "layout-land/" marks the landscape
                    // file of the same layout, and it builds
                    // BottomSheetCircleAskQInfoBindingLandImpl. This is the only case in the
                    // mapper that accepts two tags; a root with either string is bound, and any
                    // other string reaches the throw.
                    if ("layout-land/bottom_sheet_circle_ask_q_info_0".equals(tag)) {
                            return new BottomSheetCircleAskQInfoBindingLandImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_ask_q_info is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEASKQSEND: {
                    if ("layout/bottom_sheet_circle_ask_q_send_0".equals(tag)) {
                            return new BottomSheetCircleAskQSendBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_ask_q_send is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLECONFIRMIMAGE: {
                    if ("layout/bottom_sheet_circle_confirm_image_0".equals(tag)) {
                            return new BottomSheetCircleConfirmImageBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_confirm_image is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLECONFIRMVIDEO: {
                    if ("layout/bottom_sheet_circle_confirm_video_0".equals(tag)) {
                            // Eight slots, 0 to 7. The player view at 4 is the project's own
                            // VideoUiPlayerView, and the two buttons at 6 and 7 are the first two
                            // constructor arguments.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 8, null, BottomSheetCircleConfirmVideoBindingImpl.sViewsWithIds);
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
                            // As in the other cases, dirtyFlags gets all bits set before setRootTag and invalidateAll
                            // are called. Moving that assignment below either call changes what
                            // they see.
                            binding.mDirtyFlags = -1L;
                            coordinator0.setTag(null);
                            text1.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_confirm_video is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEFILTER: {
                    if ("layout/bottom_sheet_circle_filter_0".equals(tag)) {
                            // Eight slots; the list at 7 is the highest index read. Only the
                            // CoordinatorLayout root has its tag cleared.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 8, null, BottomSheetCircleFilterBindingImpl.sViewsWithIds);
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
                            binding.mDirtyFlags = -1L;
                            coordinator0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEFILTERROW: {
                    if ("layout/bottom_sheet_circle_filter_row_0".equals(tag)) {
                            // Four slots: text 1, card 2, image 3, root 0. The root and the text
                            // are cleared.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 4, null, BottomSheetCircleFilterRowBindingImpl.sViewsWithIds);
                            MaterialCardView card2 = (MaterialCardView) bindings[2];
                            ImageView image3 = (ImageView) bindings[3];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            TextView text1 = (TextView) bindings[1];
                            BottomSheetCircleFilterRowBindingImpl binding = new BottomSheetCircleFilterRowBindingImpl(null, view,
                                    card2, image3, constraint0, text1);
                            binding.mDirtyFlags = -1L;
                            constraint0.setTag(null);
                            text1.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_filter_row is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEKEYBOARD: {
                    if ("layout/bottom_sheet_circle_keyboard_0".equals(tag)) {
                            // Four slots. The edit field at 3 and the frame at 1 are passed along
                            // with the image at 2 and the root, and only the root is cleared.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 4, null, BottomSheetCircleKeyboardBindingImpl.sViewsWithIds);
                            ShapeableImageView shapeable2 = (ShapeableImageView) bindings[2];
                            EditText edit3 = (EditText) bindings[3];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            FrameLayout frame1 = (FrameLayout) bindings[1];
                            BottomSheetCircleKeyboardBindingImpl binding = new BottomSheetCircleKeyboardBindingImpl(null, view,
                                    shapeable2, edit3, constraint0, frame1);
                            binding.mDirtyFlags = -1L;
                            constraint0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_keyboard is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLELIVEMORE: {
                    if ("layout/bottom_sheet_circle_live_more_0".equals(tag)) {
                            // Ten slots, 0 to 9; the constructor takes only the CoordinatorLayout
                            // root.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 10, null, BottomSheetCircleLiveMoreBindingImpl.sViewsWithIds);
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
                            BottomSheetCircleLiveMoreBindingImpl binding = new BottomSheetCircleLiveMoreBindingImpl(null, view,
                                    coordinator0);
                            binding.mDirtyFlags = -1L;
                            coordinator0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_live_more is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEMENU: {
                    if ("layout/bottom_sheet_circle_menu_0".equals(tag)) {
                            // Twenty-five slots, 0 to 24. The id table field here is sViewIds, not
                            // sViewsWithIds; the name has to match what this binding class
                            // declares.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 25, null, BottomSheetCircleMenuBindingImpl.sViewIds);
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
                            BottomSheetCircleMenuBindingImpl binding = new BottomSheetCircleMenuBindingImpl(null, view,
                                    imageButton3, image12, shapeable17, image19, coordinator0, linear11, linear14, linear18,
                                    linear22, text9, text7, text4, text13, text20, text24, text5, view8, view10);
                            binding.mDirtyFlags = -1L;
                            coordinator0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEPMMESSAGECONFIRM: {
                    if ("layout/bottom_sheet_circle_pm_message_confirm_0".equals(tag)) {
                            // Seven slots. The root at index 0 is a LinearLayout, so the cast on
                            // the clear line names that type.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 7, null, BottomSheetCircleMessageConfirmBindingImpl.sViewIds);
                            Button button5 = (Button) bindings[5];
                            Button button6 = (Button) bindings[6];
                            BmfCheckBox checkBox4 = (BmfCheckBox) bindings[4];
                            NestedScrollView scroll2 = (NestedScrollView) bindings[2];
                            TextView text3 = (TextView) bindings[3];
                            TextView text1 = (TextView) bindings[1];
                            BottomSheetCircleMessageConfirmBindingImpl binding = new BottomSheetCircleMessageConfirmBindingImpl(null,
                                    view, button5, button6, checkBox4, text3);
                            binding.mDirtyFlags = -1L;
                            ((LinearLayout) bindings[0]).setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_pm_message_confirm is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEPMTIP: {
                    if ("layout/bottom_sheet_circle_pm_tip_0".equals(tag)) {
                            // Eight slots. The pager at 4 and the indicator at 5 are the project's
                            // rolling-banner views.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 8, null, BottomSheetCirclePMTipBindingImpl.sViewsWithIds);
                            Button button7 = (Button) bindings[7];
                            RollingViewPagerIndicator indicator5 = (RollingViewPagerIndicator) bindings[5];
                            RollingCustomViewPager pager4 = (RollingCustomViewPager) bindings[4];
                            NestedScrollView scroll3 = (NestedScrollView) bindings[3];
                            TextView text1 = (TextView) bindings[1];
                            TextView text6 = (TextView) bindings[6];
                            TextView text2 = (TextView) bindings[2];
                            BottomSheetCirclePMTipBindingImpl binding = new BottomSheetCirclePMTipBindingImpl(null, view,
                                    button7, indicator5, pager4, text1);
                            binding.mDirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            // Clears the tag on the view passed in as well as on slot 0, so the
                            // layout tag checked at the top of this case is gone from the root
                            // before setRootTag runs. Where slot 0 is the same object as view,
                            // this second call changes nothing further.
                            view.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_pm_tip is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEPMTIPROW01: {
                    if ("layout/bottom_sheet_circle_pm_tip_row01_0".equals(tag)) {
                            // Four slots; the image at 3 and the texts at 2 and 1 go to the
                            // constructor in that order.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 4, null, BottomSheetCirclePMTipRow01BindingImpl.sViewIds);
                            ShapeableImageView shapeable3 = (ShapeableImageView) bindings[3];
                            TextView text2 = (TextView) bindings[2];
                            TextView text1 = (TextView) bindings[1];
                            BottomSheetCirclePMTipRow01BindingImpl binding = new BottomSheetCirclePMTipRow01BindingImpl(null, view,
                                    shapeable3, text2, text1);
                            binding.mDirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_pm_tip_row01 is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEPMTIPROW02: {
                    if ("layout/bottom_sheet_circle_pm_tip_row02_0".equals(tag)) {
                            // Two slots; the image at 1 is read, and the binding is built from an
                            // int, the root and null. Row 03 below follows the same steps with its
                            // own class and tag.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 2, null, BottomSheetCirclePMTipRow02BindingImpl.sViewIds);
                            ShapeableImageView shapeable1 = (ShapeableImageView) bindings[1];
                            BottomSheetCirclePMTipRow02BindingImpl binding = new BottomSheetCirclePMTipRow02BindingImpl(0, view,
                                    null);
                            binding.mDirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_pm_tip_row02 is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEPMTIPROW03: {
                    if ("layout/bottom_sheet_circle_pm_tip_row03_0".equals(tag)) {
                            Object[] bindings = BindingAccess.mapBindings(null, view, 2, null, BottomSheetCirclePMTipRow03BindingImpl.sViewIds);
                            ShapeableImageView shapeable1 = (ShapeableImageView) bindings[1];
                            BottomSheetCirclePMTipRow03BindingImpl binding = new BottomSheetCirclePMTipRow03BindingImpl(0, view,
                                    null);
                            binding.mDirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_pm_tip_row03 is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLEREPLY: {
                    if ("layout/bottom_sheet_circle_reply_0".equals(tag)) {
                            return new BottomSheetCircleReplyBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_reply is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCIRCLETRANSLATESETTING: {
                    if ("layout/bottom_sheet_circle_translate_setting_0".equals(tag)) {
                            return new BottomSheetCircleTranslateSettingBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_circle_translate_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCLOSEPOPUP: {
                    if ("layout/bottom_sheet_close_popup_0".equals(tag)) {
                            // Eighteen slots, 0 to 17. Three tags are cleared: the root, the image
                            // at 1 and the text at 2.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 18, null, BottomSheetClosePopupBindingImpl.sViewsWithIds);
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
                            BottomSheetClosePopupBindingImpl binding = new BottomSheetClosePopupBindingImpl(null, view,
                                    shapeable11, imageButton4, image16, shapeable1, card10, card13, constraint9, constraint6,
                                    constraint15, coordinator0, recycler8, text2, view5, view14);
                            binding.mDirtyFlags = -1L;
                            coordinator0.setTag(null);
                            shapeable1.setTag(null);
                            text2.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_close_popup is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCLOSEPOPUPMYSTAGEROW: {
                    if ("layout/bottom_sheet_close_popup_mystage_row_0".equals(tag)) {
                            // Three slots. This class's id table is viewIdMap and its flag field
                            // dirtyFlags.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 3, null, BottomSheetClosePopupMystageRowBindingImpl.viewIdMap);
                            ShapeableImageView shapeable1 = (ShapeableImageView) bindings[1];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            FrameLayout frame2 = (FrameLayout) bindings[2];
                            BottomSheetClosePopupMystageRowBindingImpl binding = new BottomSheetClosePopupMystageRowBindingImpl(null,
                                    view, shapeable1, constraint0, frame2);
                            binding.dirtyFlags = -1L;
                            constraint0.setTag(null);
                            shapeable1.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_close_popup_mystage_row is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETEMOTICONSORT: {
                    if ("layout/bottom_sheet_emoticon_sort_0".equals(tag)) {
                            // Twelve slots, 0 to 11; only the root's tag is cleared.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 12, null, BottomSheetEmoticonSortBindingImpl.viewIdMap);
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
                            BottomSheetEmoticonSortBindingImpl binding = new BottomSheetEmoticonSortBindingImpl(null, view,
                                    imageButton2, constraint1, coordinator0, constraint3, recycler10, text11, text6, text7,
                                    view9, view8);
                            binding.dirtyFlags = -1L;
                            coordinator0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_emoticon_sort is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETEMOTICONSORTNOTICEROW: {
                    if ("layout/bottom_sheet_emoticon_sort_notice_row_0".equals(tag)) {
                            // A count of 1 gives a one-element array, and only index 0 is read,
                            // straight from the call result. The tag clear that follows is on the
                            // view passed in rather than on slot 0.
                            ConstraintLayout constraint0 = (ConstraintLayout) BindingAccess.mapBindings(null, view, 1, null, null)[0];
                            BottomSheetEmoticonSortNoticeRowBindingImpl binding = new BottomSheetEmoticonSortNoticeRowBindingImpl(null,
                                    view, constraint0);
                            binding.dirtyFlags = -1L;
                            view.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_emoticon_sort_notice_row is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETEMOTICONSORTROW: {
                    if ("layout/bottom_sheet_emoticon_sort_row_0".equals(tag)) {
                            // Five slots. Only the root at 0 is cleared, while the button, image
                            // and two texts are passed with their tags kept.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 5, null, BottomSheetEmoticonSortRowBindingImpl.viewIdMap);
                            AppCompatImageButton imageButton2 = (AppCompatImageButton) bindings[2];
                            ImageView image1 = (ImageView) bindings[1];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            TextView text4 = (TextView) bindings[4];
                            TextView text3 = (TextView) bindings[3];
                            BottomSheetEmoticonSortRowBindingImpl binding = new BottomSheetEmoticonSortRowBindingImpl(null, view,
                                    imageButton2, image1, constraint0, text4, text3);
                            binding.dirtyFlags = -1L;
                            constraint0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_emoticon_sort_row is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETFULL: {
                    if ("layout/bottom_sheet_full_0".equals(tag)) {
                            // Two slots, and both are passed: the frame at 1 and the root at 0.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 2, null, BottomSheetFullBindingImpl.viewIdMap);
                            FrameLayout frame1 = (FrameLayout) bindings[1];
                            CoordinatorLayout coordinator0 = (CoordinatorLayout) bindings[0];
                            BottomSheetFullBindingImpl binding = new BottomSheetFullBindingImpl(null, view, frame1, coordinator0);
                            binding.dirtyFlags = -1L;
                            coordinator0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_full is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETHISTORYMSGCOPY: {
                    if ("layout/bottom_sheet_history_msg_copy_0".equals(tag)) {
                            return new BottomSheetHistoryMsgCopyBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_history_msg_copy is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETMORE: {
                    if ("layout/bottom_sheet_more_0".equals(tag)) {
                            // Eight slots. The texts at 6, 7, 3, 4 and 5 and the root are passed.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 8, null, BottomSheetMoreBindingImpl.viewIdMap);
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
                            constraint0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_more is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETMULTI: {
                    if ("layout/bottom_sheet_multi_0".equals(tag)) {
                            // Six slots, 0 to 5, and each of them is passed to the constructor.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 6, null, BottomSheetMultiBindingImpl.viewIdMap);
                            ConstraintLayout constraint2 = (ConstraintLayout) bindings[2];
                            ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
                            FrameLayout frame5 = (FrameLayout) bindings[5];
                            ImageView image4 = (ImageView) bindings[4];
                            CoordinatorLayout coordinator0 = (CoordinatorLayout) bindings[0];
                            LinearLayout linear3 = (LinearLayout) bindings[3];
                            BottomSheetMultiBindingImpl binding = new BottomSheetMultiBindingImpl(null, view, constraint2,
                                    constraint1, frame5, image4, coordinator0, linear3);
                            binding.dirtyFlags = -1L;
                            coordinator0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_multi is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETPMDDAY: {
                    if ("layout/bottom_sheet_pm_dday_0".equals(tag)) {
                            // Eleven slots, 0 to 10; the animation view at 2 comes from the Lottie
                            // library and is cast to its type.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 11, null, BottomSheetPmDdayBindingImpl.sViewsWithIds);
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
                            BottomSheetPmDdayBindingImpl binding = new BottomSheetPmDdayBindingImpl(null, view, lottie2, image10,
                                    constraint0, card5, card7, frame4, shapeable6, shapeable8, text9);
                            binding.mDirtyFlags = -1L;
                            constraint0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_pm_dday is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETPMMORE: {
                    if ("layout/bottom_sheet_pm_more_0".equals(tag)) {
                            return new BottomSheetPMMoreBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_pm_more is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETPMNICKNAMESETTING: {
                    if ("layout/bottom_sheet_pm_nickname_setting_0".equals(tag)) {
                            // Nine slots. The root here is the LinearLayout at index 0, passed in
                            // and then cleared through its local.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 9, null, BottomSheetPmNicknameSettingBindingImpl.sViewsWithIds);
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
                            binding.mDirtyFlags = -1L;
                            linear0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_pm_nickname_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETPMSELECTBG: {
                    if ("layout/bottom_sheet_pm_select_bg_0".equals(tag)) {
                            // Nine slots. The two lists at 5 and 8 are passed along with the frame
                            // and linear layouts.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 9, null, BottomSheetPmSelectBgBindingImpl.sViewsWithIds);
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
                            binding.mDirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_pm_select_bg is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETPMSELECTBGCOLORROW: {
                    if ("layout/bottom_sheet_pm_select_bg_color_row_0".equals(tag)) {
                            // Three slots: root 0, frame 1, image 2.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 3, null, BottomSheetPmSelectBgColorRowBindingImpl.sViewsWithIds);
                            ShapeableImageView shapeable2 = (ShapeableImageView) bindings[2];
                            FrameLayout frame1 = (FrameLayout) bindings[1];
                            BottomSheetPmSelectBgColorRowBindingImpl binding = new BottomSheetPmSelectBgColorRowBindingImpl(null,
                                    view, shapeable2, frame1);
                            binding.mDirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_pm_select_bg_color_row is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETPMSELECTBGCONFIRM: {
                    if ("layout/bottom_sheet_pm_select_bg_confirm_0".equals(tag)) {
                            // Twenty-two slots, 0 to 21; the circular indicator at 21 is the
                            // highest index read.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 22, null, BottomSheetPmSelectBgConfirmBindingImpl.sViewsWithIds);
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
                            BottomSheetPmSelectBgConfirmBindingImpl binding = new BottomSheetPmSelectBgConfirmBindingImpl(null,
                                    view, frame2, button18, circular21, image8, shapeable3, shapeable13, shapeable5, constraint19,
                                    linear15, linearProgress20, switchButton16, text11, text12, text7, text9, text17, view14);
                            binding.mDirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_pm_select_bg_confirm is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETPMSELECTBGIMAGECONFIRM: {
                    if ("layout/bottom_sheet_pm_select_bg_image_confirm_0".equals(tag)) {
                            // Ten slots, 0 to 9; the circular indicator at 9 is the highest index
                            // read.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 10, null, BottomSheetPmSelectBgImageConfirmBindingImpl.sViewsWithIds);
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
                            binding.mDirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_pm_select_bg_image_confirm is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETPMSELECTBGIMAGEROW: {
                    if ("layout/bottom_sheet_pm_select_bg_image_row_0".equals(tag)) {
                            // Four slots. Three tags are cleared here: the root, the image at 1
                            // and the linear layout at 2.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 4, null, BottomSheetPmSelectBgImageRowBindingImpl.viewIdToIndex);
                            ShapeableImageView shapeable1 = (ShapeableImageView) bindings[1];
                            LinearLayout linear2 = (LinearLayout) bindings[2];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            TextView text3 = (TextView) bindings[3];
                            BottomSheetPmSelectBgImageRowBindingImpl binding = new BottomSheetPmSelectBgImageRowBindingImpl(null,
                                    view, shapeable1, linear2, constraint0, text3);
                            binding.dirtyFlags = -1L;
                            constraint0.setTag(null);
                            shapeable1.setTag(null);
                            linear2.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_pm_select_bg_image_row is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETPMSELECTBGTYPE: {
                    if ("layout/bottom_sheet_pm_select_bg_type_0".equals(tag)) {
                            // Six slots; the card at 5 is the highest index read.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 6, null, BottomSheetPmSelectBgTypeBindingImpl.viewIdToIndex);
                            FrameLayout frame2 = (FrameLayout) bindings[2];
                            LinearLayout linear3 = (LinearLayout) bindings[3];
                            LinearLayout linear4 = (LinearLayout) bindings[4];
                            CardView card5 = (CardView) bindings[5];
                            TextView text1 = (TextView) bindings[1];
                            BottomSheetPmSelectBgTypeBindingImpl binding = new BottomSheetPmSelectBgTypeBindingImpl(null, view,
                                    frame2, linear3, linear4, card5);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_pm_select_bg_type is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETPMTOPMENU: {
                    if ("layout/bottom_sheet_pm_top_menu_0".equals(tag)) {
                            // Thirteen slots, 0 to 12, and the root at 0 is a LinearLayout.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 13, null, BottomSheetPmTopMenuBindingImpl.viewIdToIndex);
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
                            BottomSheetPmTopMenuBindingImpl binding = new BottomSheetPmTopMenuBindingImpl(null, view, shapeable1,
                                    linear10, linear8, linear12, linear6, linear9, card11, linear3, recycler7, text5, text2);
                            binding.dirtyFlags = -1L;
                            ((LinearLayout) bindings[0]).setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_pm_top_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETPOPTHEMECOLORROW: {
                    if ("layout/bottom_sheet_pop_theme_color_row_0".equals(tag)) {
                            // Three slots. The root is a FrameLayout at index 0, passed in and
                            // cleared through its local.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 3, null, BottomSheetPopThemeColorRowBindingImpl.viewIdToIndex);
                            ImageView image2 = (ImageView) bindings[2];
                            ShapeableImageView shapeable1 = (ShapeableImageView) bindings[1];
                            FrameLayout frame0 = (FrameLayout) bindings[0];
                            BottomSheetPopThemeColorRowBindingImpl binding = new BottomSheetPopThemeColorRowBindingImpl(null, view,
                                    image2, shapeable1, frame0);
                            binding.dirtyFlags = -1L;
                            frame0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_pop_theme_color_row is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETPOPTHEMESETTING: {
                    if ("layout/bottom_sheet_pop_theme_setting_0".equals(tag)) {
                            // Eleven slots, 0 to 10; the button at 10 is the highest index read.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 11, null, BottomSheetPopThemeSettingBindingImpl.viewIdToIndex);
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
                            coordinator0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_pop_theme_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETPOPTHEMESETTINGCHATROW: {
                    if ("layout/bottom_sheet_pop_theme_setting_chat_row_0".equals(tag)) {
                            // Three slots. This constructor takes the root view first and null
                            // last, unlike the (null, view, ...) form of the neighbouring cases,
                            // so argument lists cannot be copied between cases without checking
                            // each class's parameters.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 3, null, BottomSheetPopThemeSettingChatRowBindingImpl.viewIdToIndex);
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            ConstraintLayout constraint2 = (ConstraintLayout) bindings[2];
                            TextView text1 = (TextView) bindings[1];
                            BottomSheetPopThemeSettingChatRowBindingImpl binding = new BottomSheetPopThemeSettingChatRowBindingImpl(view,
                                    text1, constraint0, null);
                            binding.dirtyFlags = -1L;
                            constraint0.setTag(null);
                            text1.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_pop_theme_setting_chat_row is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETWEBVIEW: {
                    if ("layout/bottom_sheet_webview_0".equals(tag)) {
                            // Five slots; the view at 1 is the SDK's CornerTopView.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 5, null, BottomSheetWebviewBindingImpl.viewIdToIndex);
                            AppCompatImageButton imageButton2 = (AppCompatImageButton) bindings[2];
                            AppCompatImageButton imageButton3 = (AppCompatImageButton) bindings[3];
                            CornerTopView cornerTop1 = (CornerTopView) bindings[1];
                            FrameLayout frame4 = (FrameLayout) bindings[4];
                            CoordinatorLayout coordinator0 = (CoordinatorLayout) bindings[0];
                            BottomSheetWebviewBindingImpl binding = new BottomSheetWebviewBindingImpl(null, view, imageButton2,
                                    imageButton3, cornerTop1, frame4, coordinator0);
                            binding.dirtyFlags = -1L;
                            coordinator0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_webview is invalid. Received: " + tag);
                }
                case  LAYOUT_CIRCLESNACKBAR: {
                    if ("layout/circle_snackbar_0".equals(tag)) {
                            // Three slots with a CardView root, like the other snackbar layout at
                            // code 47.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 3, null, CircleSnackbarBindingImpl.viewIdToIndex);
                            TextView text1 = (TextView) bindings[1];
                            TextView text2 = (TextView) bindings[2];
                            CircleSnackbarBindingImpl binding = new CircleSnackbarBindingImpl(null, view, text1, text2);
                            binding.dirtyFlags = -1L;
                            ((CardView) bindings[0]).setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for circle_snackbar is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCIRCLE: {
                    if ("layout/dialog_circle_0".equals(tag)) {
                            // Six slots; both constraint layouts at 0 and 1 are passed.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 6, null, DialogCircleBindingImpl.sViewsWithIds);
                            Button button4 = (Button) bindings[4];
                            Button button5 = (Button) bindings[5];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
                            TextView text3 = (TextView) bindings[3];
                            TextView text2 = (TextView) bindings[2];
                            DialogCircleBindingImpl binding = new DialogCircleBindingImpl(null, view, button4, button5,
                                    constraint0, constraint1, text3, text2);
                            binding.dirtyFlags = -1L;
                            constraint0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_circle is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCIRCLEASKMINUTE: {
                    if ("layout/dialog_circle_ask_minute_0".equals(tag)) {
                            // Six slots; only the root goes to the constructor.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 6, null, DialogCircleAskMinuteBindingImpl.sViewsWithIds);
                            Button button4 = (Button) bindings[4];
                            Button button5 = (Button) bindings[5];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
                            NumberPicker picker3 = (NumberPicker) bindings[3];
                            TextView text2 = (TextView) bindings[2];
                            DialogCircleAskMinuteBindingImpl binding = new DialogCircleAskMinuteBindingImpl(null, view, constraint0);
                            binding.dirtyFlags = -1L;
                            constraint0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_circle_ask_minute is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCIRCLELIVEROTATION: {
                    if ("layout/dialog_circle_live_rotation_0".equals(tag)) {
                            // Eight slots; the two cards at 6 and 5 are passed in that order.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 8, null, DialogCircleLiveRotationBindingImpl.sViewsWithIds);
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
                            constraint0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_circle_live_rotation is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCONTENT7DAY: {
                    if ("layout/dialog_content7day_0".equals(tag)) {
                            // Seven slots; the project's BmfCheckBox sits at index 5.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 7, null, DialogContent7DayBindingImpl.sViewsWithIds);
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
                            constraint0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_content7day is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGHOMETUTORIAL: {
                    if ("layout/dialog_home_tutorial_0".equals(tag)) {
                            // Slots 0 to 7 are read, and 8 is passed. Slot 2 must be the project's
                            // RollingViewPager; text6 (buttonNeverView) and text7 (buttonClose)
                            // are the first two constructor arguments, in that order.
                            Object[] bindings = BindingAccess.mapBindings(null, view, 8, null, DialogHomeTutorialBindingImpl.sViewsWithIds);
                            TextView text7 = (TextView) bindings[7];
                            TextView text6 = (TextView) bindings[6];
                            MaterialCardView card1 = (MaterialCardView) bindings[1];
                            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
                            LinearLayout linear3 = (LinearLayout) bindings[3];
                            RollingViewPager pager2 = (RollingViewPager) bindings[2];
                            TextView text4 = (TextView) bindings[4];
                            TextView text5 = (TextView) bindings[5];
                            DialogHomeTutorialBindingImpl binding = new DialogHomeTutorialBindingImpl(null, view, text6, text7,
                                    constraint0, linear3, pager2, text4, text5);
                            binding.dirtyFlags = -1L;
                            constraint0.setTag(null);
                            BindingAccess.setRootTag(binding, view);
                            binding.invalidateAll();
                            return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_home_tutorial is invalid. Received: " + tag);
                }
        }
        // Reached only when layoutId is not one of the codes 51 to 100, because every case inside
        // the switch returns or throws.
        return null;
    }

    /**
     * Returns androidx's base-adapter mapper and the SDK core module's generated mapper. Layouts
     * defined in those modules are not in this class's table, so getDataBinder here returns null
     * for them.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added below. Each call builds a fresh list
        // and fresh mapper instances, so nothing is shared between calls.
        ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(2);
        // Fully qualified names keep these apart from this class, which shares the simple name
        // DataBinderMapperImpl with both.
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.elrivan.bstage.sdk.core.DataBinderMapperImpl());
        // The LINE SDK's own mapper is left out: its stand-in has no data-bound layouts.
        return mappers;
    }

    /**
     * Resolves a tag string to an R.layout id by reflection on the field name, then accepts it
     * only if the table has a code for it. Example: "layout/activity_main_0" has its '/' at index
     * 6, so name = substring(7, length - 2) = "activity_main", whose field value is in the table
     * and is returned. A tag for a layout of another module finds either no field or an id with no
     * code, and both give 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Tags read "layout/<name>_0" or "layout-land/<name>_0"; 0 means not a layout of this mapper.
        if (tag == null || tag.indexOf('/') < 0 || !tag.endsWith("_0")) {
            // Returns 0 for null, for a string with no '/', and for one not ending in "_0"; no
            // exception escapes for these inputs.
            return 0;
        }
        // Since the string ends in "_0", neither of its last two characters is '/', so the first
        // '/' lies at or before length - 3 and the start index never exceeds the end; substring
        // cannot throw here. For "layout-land/bottom_sheet_circle_ask_q_info_0" this yields
        // "bottom_sheet_circle_ask_q_info", the same name as the default variant.
        String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
        try {
            // getField looks up a public field by exact name. A name containing a further '/', or
            // any name R.layout lacks, throws NoSuchFieldException, caught below; getInt(null)
            // works because the R fields are static.
            int layoutId = R.layout.class.getField(name).getInt(null);
            // The table returns 0 for unknown keys and every stored code is 1 or more, so > 0
            // means exactly "listed here". The method returns the resource id itself, not the
            // dense code.
            return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // Reflection failures (no such field, no access) are reported as 0, the same answer as
            // a malformed tag.
            return 0;
        }
    }

    /**
     * Returns null for every id, so this mapper turns no BR id into a name.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The layouts declare no BR variables.
        return null;
    }

  /**
   * Entry point for one root view: maps the resource id to its code, checks that a tag is present,
   * and picks one of three blocks by code range. A binding comes back for each listed layout whose
   * root carries the right tag; an unlisted id yields null, and a listed layout with a missing or
   * wrong tag throws.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id from another module, or any unknown id, get returns 0, so no tag is read and the
    // method goes straight to the final return null; the view is not touched in that case, even if
    // it is null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // getTag reads the plain tag, the one each case compares with its layout string; a keyed tag
      // set with setTag(int, Object) lives in a separate slot and is not seen here.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown as a plain RuntimeException before any case runs, so a missing tag is reported
        // differently from a wrong one, which each case reports as IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Localized layout ids are handled in groups of 50, one method per group.
      int group = (localizedLayoutId - 1) / 50;
      // Integer division: code 104 gives (104 - 1) / 50 = 2, code 51 gives 1, code 1 gives 0.
      // Codes in the table stop at 146, so the group never exceeds 2; a value of 3 or more would
      // fail all three tests and end at return null.
      if (group == 0) {
        // bindLayoutForTag receives the code, not the resource id, which is why its cases compare
        // against the LAYOUT_ constants.
        return bindLayoutForTag(localizedLayoutId, view, tag);
      }
      if (group == 1) {
        return createBindingForTag(localizedLayoutId, view, tag);
      }
      if (group == 2) {
        // The cases below are literals that have to equal the constants 101 to 146 declared above;
        // the constant names do not appear in this switch, so a renumbered constant would silently
        // stop matching.
        switch(localizedLayoutId) {
          // 101 is the code of dialog_home_tutorial_pager, the first code of this block.
          case 101: {
            if ("layout/dialog_home_tutorial_pager_0".equals(tag)) {
              return new DialogHomeTutorialPagerBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for dialog_home_tutorial_pager is invalid. Received: " + tag);
          }
          case 102: {
            if ("layout/dialog_login_account_select_0".equals(tag)) {
              return new DialogLoginAccountSelectBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for dialog_login_account_select is invalid. Received: " + tag);
          }
          case 103: {
            if ("layout/dialog_main_coach_mark_0".equals(tag)) {
              return new DialogMainCoachMarkBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for dialog_main_coach_mark is invalid. Received: " + tag);
          }
          case 104: {
            if ("layout/dialog_normal_0".equals(tag)) {
              return new DialogNormalBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for dialog_normal is invalid. Received: " + tag);
          }
          case 105: {
            if ("layout/dialog_pm_guide_0".equals(tag)) {
              return new DialogPmGuideBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for dialog_pm_guide is invalid. Received: " + tag);
          }
          case 106: {
            if ("layout/dialog_pop_guide_0".equals(tag)) {
              return new DialogPopGuideBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for dialog_pop_guide is invalid. Received: " + tag);
          }
          case 107: {
            if ("layout/dialog_progress_0".equals(tag)) {
              return new DialogProgressBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
          }
          case 108: {
            if ("layout/dialog_progress_dim_0".equals(tag)) {
              return new DialogProgressDimBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for dialog_progress_dim is invalid. Received: " + tag);
          }
          case 109: {
            if ("layout/dialog_progress_small_0".equals(tag)) {
              return new DialogProgressSmallBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for dialog_progress_small is invalid. Received: " + tag);
          }
          case 110: {
            if ("layout/dialog_select_0".equals(tag)) {
              return new DialogSelectBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for dialog_select is invalid. Received: " + tag);
          }
          case 111: {
            if ("layout/dialog_select_row_0".equals(tag)) {
              return new DialogSelectRowBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for dialog_select_row is invalid. Received: " + tag);
          }
          case 112: {
            if ("layout/fragment_circle_chat_0".equals(tag)) {
              return new FragmentCircleChatBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for fragment_circle_chat is invalid. Received: " + tag);
          }
          case 113: {
            if ("layout/fragment_circle_chat_notice_row_0".equals(tag)) {
              return new FragmentCircleChatNoticeRowBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for fragment_circle_chat_notice_row is invalid. Received: " + tag);
          }
          case 114: {
            if ("layout/fragment_circle_chat_row_0".equals(tag)) {
              return new FragmentCircleChatRowBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for fragment_circle_chat_row is invalid. Received: " + tag);
          }
          case 115: {
            if ("layout/fragment_circle_history_0".equals(tag)) {
              return new FragmentCircleHistoryBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for fragment_circle_history is invalid. Received: " + tag);
          }
          case 116: {
            // From this case on the test is inverted: a wrong tag throws first and the building
            // steps follow unindented. The accepted string and the message are the same as in the
            // earlier form.
            if (!"layout/fragment_circle_history_pop_row_0".equals(tag)) {
              String message = "The tag for fragment_circle_history_pop_row is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            // The count passed to mapBindings sets the array length and must be greater than
            // every index read below. Here the highest index is 1, so 2 is the minimum. The last
            // argument is null here, unlike the later cases, which pass the class's viewsWithIds.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 2, null, null);
            TextView view1 = (TextView) mappedViews[1];
            FragmentCircleHistoryPopRowBindingImpl impl = new FragmentCircleHistoryPopRowBindingImpl(null,
                view, view1);
            // -1L sets all 64 bits of the flag mask. This is done before the first invalidateAll() call, so
            // that call runs with every bit set.
            impl.popRowDirtyFlags = -1L;
            ((ConstraintLayout) mappedViews[0]).setTag(null);
            view1.setTag(null);
            // setRootTag and invalidateAll run last, after every field has been filled in and every tag cleared.
            BindingAccess.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          case 117: {
            if (!"layout/fragment_circle_history_read_row_0".equals(tag)) {
              // Same order as the case above: check the tag, collect the views, build, set the
              // flags, clear the tags, then call setRootTag and invalidateAll.
              String message = "The tag for fragment_circle_history_read_row is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleHistoryReadRowBindingImpl.sViewsWithIds;
            // Two slots. The root at index 0 is a LinearLayout here, unlike the ConstraintLayout
            // root of the pop row above.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 2, null, FragmentCircleHistoryReadRowBindingImpl.sViewsWithIds);
            TextView view1 = (TextView) mappedViews[1];
            FragmentCircleHistoryReadRowBindingImpl impl = new FragmentCircleHistoryReadRowBindingImpl(null,
                view, view1);
            // This class names its flag field dirtyFlags, while code 116 uses popRowDirtyFlags and
            // code 120 mDirtyFlags; each assignment names the field its own class declares.
            impl.dirtyFlags = -1L;
            ((LinearLayout) mappedViews[0]).setTag(null);
            BindingAccess.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          case 118: {
            if ("layout/fragment_circle_history_row_0".equals(tag)) {
              return new FragmentCircleHistoryRowBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for fragment_circle_history_row is invalid. Received: " + tag);
          }
          case 119: {
            if ("layout/fragment_circle_history_row_origin_0".equals(tag)) {
              return new FragmentCircleHistoryOriginRowBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for fragment_circle_history_row_origin is invalid. Received: " + tag);
          }
          case 120: {
            if (!"layout/fragment_circle_history_thread_row_0".equals(tag)) {
              String message = "The tag for fragment_circle_history_thread_row is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleHistoryThreadRowBindingImpl.sViewsWithIds;
            // Six slots, 0 to 5. The constructor takes the image at 3, the animation view at 4,
            // the linear layout at 1 and the text at 2, and those four plus the root have their
            // tags cleared.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 6, null, FragmentCircleHistoryThreadRowBindingImpl.sViewsWithIds);
            ImageView view1 = (ImageView) mappedViews[5];
            ImageView view2 = (ImageView) mappedViews[3];
            LottieAnimationView view3 = (LottieAnimationView) mappedViews[4];
            LinearLayout layout = (LinearLayout) mappedViews[1];
            TextView view4 = (TextView) mappedViews[2];
            FragmentCircleHistoryThreadRowBindingImpl impl = new FragmentCircleHistoryThreadRowBindingImpl(null,
                view, view2, view3, layout, view4);
            impl.mDirtyFlags = -1L;
            view2.setTag(null);
            view3.setTag(null);
            layout.setTag(null);
            ((ConstraintLayout) mappedViews[0]).setTag(null);
            view4.setTag(null);
            BindingAccess.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          case 121: {
            if ("layout/fragment_circle_live_host_0".equals(tag)) {
              return new FragmentCircleLiveHostBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for fragment_circle_live_host is invalid. Received: " + tag);
          }
          case 122: {
            if ("layout/fragment_circle_live_participant_0".equals(tag)) {
              return new FragmentCircleLiveParticipantBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for fragment_circle_live_participant is invalid. Received: " + tag);
          }
          case 123: {
            if (!"layout/fragment_circle_my_message_row_0".equals(tag)) {
              String message = "The tag for fragment_circle_my_message_row is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleMyMessageRowBindingImpl.sViewsWithIds;
            // Sixteen slots, 0 to 15; the text at 15 is the highest index read. The constructor
            // takes the view at 5, the root and the text at 1.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 16, null, FragmentCircleMyMessageRowBindingImpl.sViewsWithIds);
            ConstraintLayout layout = (ConstraintLayout) mappedViews[9];
            ImageView view1 = (ImageView) mappedViews[13];
            View view2 = (View) mappedViews[5];
            ConstraintLayout layout1 = (ConstraintLayout) mappedViews[0];
            ConstraintLayout layout2 = (ConstraintLayout) mappedViews[2];
            ConstraintLayout layout3 = (ConstraintLayout) mappedViews[3];
            ConstraintLayout layout4 = (ConstraintLayout) mappedViews[10];
            ConstraintLayout layout5 = (ConstraintLayout) mappedViews[14];
            LinearLayout layout6 = (LinearLayout) mappedViews[6];
            LinearLayout layout7 = (LinearLayout) mappedViews[11];
            TextView view3 = (TextView) mappedViews[4];
            TextView view4 = (TextView) mappedViews[1];
            TextView view5 = (TextView) mappedViews[12];
            TextView view6 = (TextView) mappedViews[7];
            TextView view7 = (TextView) mappedViews[8];
            TextView view8 = (TextView) mappedViews[15];
            FragmentCircleMyMessageRowBindingImpl impl = new FragmentCircleMyMessageRowBindingImpl(null,
                view, view2, layout1, view4);
            impl.mDirtyFlags = -1L;
            layout1.setTag(null);
            view4.setTag(null);
            BindingAccess.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          case 124: {
            if (!"layout/fragment_circle_private_message_row_0".equals(tag)) {
              String message = "The tag for fragment_circle_private_message_row is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object includes = FragmentCirclePrivateMessageRowBindingImpl.sIncludes;
            // Forty-nine slots, 0 to 48. The includes table passed as the fourth argument is what
            // lets slots 2 and 3 hold binding objects for included layouts, which is why the
            // result is an Object[] rather than a View[].
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 49, FragmentCirclePrivateMessageRowBindingImpl.sIncludes,
                FragmentCirclePrivateMessageRowBindingImpl.sViewsWithIds);
            FrameLayout layout = (FrameLayout) mappedViews[25];
            FrameLayout layout1 = (FrameLayout) mappedViews[19];
            ImageView view1 = (ImageView) mappedViews[28];
            View view2 = (View) mappedViews[23];
            CardView view3 = (CardView) mappedViews[7];
            ConstraintLayout layout2 = (ConstraintLayout) mappedViews[42];
            ConstraintLayout layout3 = (ConstraintLayout) mappedViews[16];
            ShapeableImageView view4 = (ShapeableImageView) mappedViews[46];
            ImageView view5 = (ImageView) mappedViews[1];
            ShapeableImageView view6 = (ShapeableImageView) mappedViews[43];
            FrameLayout layout4 = (FrameLayout) mappedViews[48];
            ImageView view7 = (ImageView) mappedViews[9];
            ShapeableImageView view8 = (ShapeableImageView) mappedViews[11];
            ImageView view9 = (ImageView) mappedViews[26];
            ImageView view10 = (ImageView) mappedViews[21];
            ImageView view11 = (ImageView) mappedViews[36];
            ImageView view12 = (ImageView) mappedViews[40];
            ImageView view13 = (ImageView) mappedViews[32];
            LinearLayout layout5 = (LinearLayout) mappedViews[17];
            LinearLayout layout6 = (LinearLayout) mappedViews[18];
            ConstraintLayout layout7 = (ConstraintLayout) mappedViews[4];
            ConstraintLayout layout8 = (ConstraintLayout) mappedViews[5];
            ConstraintLayout layout9 = (ConstraintLayout) mappedViews[0];
            ConstraintLayout layout10 = (ConstraintLayout) mappedViews[10];
            ConstraintLayout layout11 = (ConstraintLayout) mappedViews[6];
            ConstraintLayout layout12 = (ConstraintLayout) mappedViews[29];
            LinearLayout layout13 = (LinearLayout) mappedViews[44];
            ConstraintLayout layout14 = (ConstraintLayout) mappedViews[12];
            // Slot 3 holds the binding of the included read-row layout and slot 2, two lines down,
            // that of the thread-row layout. These casts are to binding types, so a layout change
            // that replaced the include with a plain view would fail here with ClassCastException.
            FragmentCircleHistoryReadRowBinding binding = (FragmentCircleHistoryReadRowBinding) mappedViews[3];
            ConstraintLayout layout15 = (ConstraintLayout) mappedViews[13];
            FragmentCircleHistoryThreadRowBinding binding1 = (FragmentCircleHistoryThreadRowBinding) mappedViews[2];
            LinearLayout layout16 = (LinearLayout) mappedViews[30];
            LinearLayout layout17 = (LinearLayout) mappedViews[35];
            LinearLayout layout18 = (LinearLayout) mappedViews[39];
            LinearLayout layout19 = (LinearLayout) mappedViews[31];
            ProgressBar bar = (ProgressBar) mappedViews[20];
            ProgressBar bar1 = (ProgressBar) mappedViews[27];
            TextView view14 = (TextView) mappedViews[8];
            AccurateWidthTextView view15 = (AccurateWidthTextView) mappedViews[37];
            AccurateWidthTextView view16 = (AccurateWidthTextView) mappedViews[41];
            TextView view17 = (TextView) mappedViews[15];
            TextView view18 = (TextView) mappedViews[14];
            TextView view19 = (TextView) mappedViews[47];
            TextView view20 = (TextView) mappedViews[24];
            AccurateWidthTextView view21 = (AccurateWidthTextView) mappedViews[34];
            AccurateWidthTextView view22 = (AccurateWidthTextView) mappedViews[33];
            TextView view23 = (TextView) mappedViews[45];
            View view24 = (View) mappedViews[38];
            SeekBar bar2 = (SeekBar) mappedViews[22];
            FragmentCirclePrivateMessageRowBindingImpl impl = new FragmentCirclePrivateMessageRowBindingImpl(null,
                view, layout, layout1, view1, view2, view3, layout2, layout3, view4, view5, view6,
                layout4, view8, view9, view10, view11, view12, view13, layout5, layout9, layout11,
                layout12, layout13, binding, layout15, binding1, layout16, layout17, layout18,
                layout19, bar, bar1, view14, view15, view16, view17, view18, view19, view20, view21,
                view22, view23, view24, bar2);
            impl.mDirtyFlags = -1L;
            view5.setTag(null);
            layout9.setTag(null);
            // An included binding field can be null, so each one gets impl assigned as its containing binding
            // only when it is present. The same guarded pair appears in every case that uses
            // includes.
            ViewDataBinding readRowBinding = impl.includeHistoryRead;
            if (readRowBinding != null) {
              BindingAccess.setContainedBinding(impl, readRowBinding);
            }
            ViewDataBinding threadRowBinding = impl.includeHistoryThread;
            if (threadRowBinding != null) {
              BindingAccess.setContainedBinding(impl, threadRowBinding);
            }
            // The parent links above are set before setRootTag and invalidateAll. Any work those calls do on the
            // included bindings then already sees the link.
            BindingAccess.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          case 125: {
            if (!"layout/fragment_circle_private_my_message_row_0".equals(tag)) {
              String message = "The tag for fragment_circle_private_my_message_row is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object includes = FragmentCirclePrivateMyMessageRowBindingImpl.sIncludes;
            // Thirty-nine slots, 0 to 38, with includes again; here the read row is at slot 2 and
            // the thread row at slot 1, one lower than in the layout handled by code 124.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 39, FragmentCirclePrivateMyMessageRowBindingImpl.sIncludes,
                FragmentCirclePrivateMyMessageRowBindingImpl.sViewsWithIds);
            FrameLayout layout = (FrameLayout) mappedViews[21];
            FrameLayout layout1 = (FrameLayout) mappedViews[15];
            View view1 = (View) mappedViews[19];
            CardView view2 = (CardView) mappedViews[6];
            ConstraintLayout layout2 = (ConstraintLayout) mappedViews[33];
            ConstraintLayout layout3 = (ConstraintLayout) mappedViews[12];
            ShapeableImageView view3 = (ShapeableImageView) mappedViews[37];
            ShapeableImageView view4 = (ShapeableImageView) mappedViews[34];
            FrameLayout layout4 = (FrameLayout) mappedViews[38];
            View view5 = (View) mappedViews[8];
            ImageView view6 = (ImageView) mappedViews[22];
            ImageView view7 = (ImageView) mappedViews[17];
            ImageView view8 = (ImageView) mappedViews[31];
            ImageView view9 = (ImageView) mappedViews[27];
            LinearLayout layout5 = (LinearLayout) mappedViews[13];
            LinearLayout layout6 = (LinearLayout) mappedViews[14];
            ConstraintLayout layout7 = (ConstraintLayout) mappedViews[3];
            ConstraintLayout layout8 = (ConstraintLayout) mappedViews[0];
            ConstraintLayout layout9 = (ConstraintLayout) mappedViews[4];
            ConstraintLayout layout10 = (ConstraintLayout) mappedViews[5];
            ConstraintLayout layout11 = (ConstraintLayout) mappedViews[24];
            LinearLayout layout12 = (LinearLayout) mappedViews[35];
            FragmentCircleHistoryReadRowBinding binding = (FragmentCircleHistoryReadRowBinding) mappedViews[2];
            LinearLayout layout13 = (LinearLayout) mappedViews[9];
            FragmentCircleHistoryThreadRowBinding binding1 = (FragmentCircleHistoryThreadRowBinding) mappedViews[1];
            LinearLayout layout14 = (LinearLayout) mappedViews[25];
            LinearLayout layout15 = (LinearLayout) mappedViews[30];
            LinearLayout layout16 = (LinearLayout) mappedViews[26];
            ProgressBar bar = (ProgressBar) mappedViews[16];
            ProgressBar bar1 = (ProgressBar) mappedViews[23];
            TextView view10 = (TextView) mappedViews[7];
            AccurateWidthTextView view11 = (AccurateWidthTextView) mappedViews[32];
            TextView view12 = (TextView) mappedViews[10];
            TextView view13 = (TextView) mappedViews[11];
            TextView view14 = (TextView) mappedViews[20];
            AccurateWidthTextView view15 = (AccurateWidthTextView) mappedViews[29];
            AccurateWidthTextView view16 = (AccurateWidthTextView) mappedViews[28];
            TextView view17 = (TextView) mappedViews[36];
            SeekBar bar2 = (SeekBar) mappedViews[18];
            FragmentCirclePrivateMyMessageRowBindingImpl impl = new FragmentCirclePrivateMyMessageRowBindingImpl(null,
                view, layout, layout1, view1, view2, layout2, view3, view4, layout4, view5, view6,
                view7, view8, view9, layout5, layout6, layout8, layout10, layout11, layout12,
                binding, layout13, binding1, layout14, layout15, layout16, bar, bar1, view10,
                view11, view12, view13, view14, view15, view16, view17, bar2);
            impl.mDirtyFlags = -1L;
            layout8.setTag(null);
            ViewDataBinding readRowBinding = impl.historyReadRow;
            if (readRowBinding != null) {
              BindingAccess.setContainedBinding(impl, readRowBinding);
            }
            ViewDataBinding threadRowBinding = impl.historyThreadRow;
            if (threadRowBinding != null) {
              BindingAccess.setContainedBinding(impl, threadRowBinding);
            }
            // Stores the binding under the R.id.dataBinding key on the root. View.setTag(int,
            // Object) accepts only keys that are resource ids, as this one is, and the plain tag
            // checked at the top is a different slot; this case does not call setRootTag.
            view.setTag(R.id.dataBinding, impl);
            impl.invalidateAll();
            return impl;
          }
          case 126: {
            if (!"layout/fragment_circle_private_my_pop_row_0".equals(tag)) {
              String message = "The tag for fragment_circle_private_my_pop_row is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object includes = FragmentCirclePrivateMyPopRowBindingImpl.sIncludes;
            // Fourteen slots, 0 to 13; the read row sits at 3 and the thread row at 2.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 14, FragmentCirclePrivateMyPopRowBindingImpl.sIncludes,
                FragmentCirclePrivateMyPopRowBindingImpl.sViewsWithIds);
            CardView view1 = (CardView) mappedViews[7];
            View view2 = (View) mappedViews[9];
            ConstraintLayout layout = (ConstraintLayout) mappedViews[4];
            ConstraintLayout layout1 = (ConstraintLayout) mappedViews[0];
            ConstraintLayout layout2 = (ConstraintLayout) mappedViews[5];
            ConstraintLayout layout3 = (ConstraintLayout) mappedViews[6];
            ConstraintLayout layout4 = (ConstraintLayout) mappedViews[13];
            FragmentCircleHistoryReadRowBinding binding = (FragmentCircleHistoryReadRowBinding) mappedViews[3];
            LinearLayout layout5 = (LinearLayout) mappedViews[10];
            FragmentCircleHistoryThreadRowBinding binding1 = (FragmentCircleHistoryThreadRowBinding) mappedViews[2];
            TextView view3 = (TextView) mappedViews[8];
            TextView view4 = (TextView) mappedViews[1];
            TextView view5 = (TextView) mappedViews[11];
            TextView view6 = (TextView) mappedViews[12];
            FragmentCirclePrivateMyPopRowBindingImpl impl = new FragmentCirclePrivateMyPopRowBindingImpl(null,
                view, view1, view2, layout1, layout3, layout4, binding, layout5, binding1, view3,
                view4, view5, view6);
            impl.mDirtyFlags = -1L;
            layout1.setTag(null);
            ViewDataBinding readRowBinding = impl.historyReadRow;
            if (readRowBinding != null) {
              BindingAccess.setContainedBinding(impl, readRowBinding);
            }
            ViewDataBinding threadRowBinding = impl.historyThreadRow;
            if (threadRowBinding != null) {
              BindingAccess.setContainedBinding(impl, threadRowBinding);
            }
            // This tag is cleared after the parent links are set and before the keyed tag is
            // stored. invalidateAll() still comes last.
            view4.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.invalidateAll();
            return impl;
          }
          case 127: {
            if (!"layout/fragment_circle_private_noti_row_0".equals(tag)) {
              String message = "The tag for fragment_circle_private_noti_row is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCirclePrivateNotiRowBindingImpl.sViewsWithIds;
            // Two slots. The constructor takes the root view first, then the text at 1, the root
            // layout and null, the same argument form as the chat-row case at code 93.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 2, null, FragmentCirclePrivateNotiRowBindingImpl.sViewsWithIds);
            ConstraintLayout layout = (ConstraintLayout) mappedViews[0];
            TextView view1 = (TextView) mappedViews[1];
            FragmentCirclePrivateNotiRowBindingImpl impl = new FragmentCirclePrivateNotiRowBindingImpl(view,
                view1, layout, null);
            impl.mDirtyFlags = -1L;
            layout.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.invalidateAll();
            return impl;
          }
          case 128: {
            if (!"layout/fragment_circle_private_pop_row_0".equals(tag)) {
              String message = "The tag for fragment_circle_private_pop_row is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object includes = FragmentCirclePrivatePopRowBindingImpl.sIncludes;
            // Seventeen slots, 0 to 16; the read row is at 4 and the thread row at 3, one slot
            // higher than in the my-pop row at code 126.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 17, FragmentCirclePrivatePopRowBindingImpl.sIncludes,
                FragmentCirclePrivatePopRowBindingImpl.sViewsWithIds);
            CardView view1 = (CardView) mappedViews[9];
            ImageView view2 = (ImageView) mappedViews[1];
            ShapeableImageView view3 = (ShapeableImageView) mappedViews[11];
            ConstraintLayout layout = (ConstraintLayout) mappedViews[5];
            ConstraintLayout layout1 = (ConstraintLayout) mappedViews[6];
            ConstraintLayout layout2 = (ConstraintLayout) mappedViews[0];
            ConstraintLayout layout3 = (ConstraintLayout) mappedViews[7];
            ConstraintLayout layout4 = (ConstraintLayout) mappedViews[8];
            ConstraintLayout layout5 = (ConstraintLayout) mappedViews[16];
            ConstraintLayout layout6 = (ConstraintLayout) mappedViews[12];
            FragmentCircleHistoryReadRowBinding binding = (FragmentCircleHistoryReadRowBinding) mappedViews[4];
            ConstraintLayout layout7 = (ConstraintLayout) mappedViews[13];
            FragmentCircleHistoryThreadRowBinding binding1 = (FragmentCircleHistoryThreadRowBinding) mappedViews[3];
            TextView view4 = (TextView) mappedViews[10];
            TextView view5 = (TextView) mappedViews[2];
            TextView view6 = (TextView) mappedViews[15];
            TextView view7 = (TextView) mappedViews[14];
            FragmentCirclePrivatePopRowBindingImpl impl = new FragmentCirclePrivatePopRowBindingImpl(null,
                view, view1, view2, view3, layout1, layout2, layout4, layout5, binding, layout7,
                binding1, view4, view5, view6, view7);
            impl.mDirtyFlags = -1L;
            view2.setTag(null);
            layout2.setTag(null);
            ViewDataBinding readRowBinding = impl.readRow;
            if (readRowBinding != null) {
              BindingAccess.setContainedBinding(impl, readRowBinding);
            }
            ViewDataBinding threadRowBinding = impl.threadRow;
            if (threadRowBinding != null) {
              BindingAccess.setContainedBinding(impl, threadRowBinding);
            }
            view5.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.invalidateAll();
            return impl;
          }
          case 129: {
            if (!"layout/fragment_circle_star_chat_0".equals(tag)) {
              String message = "The tag for fragment_circle_star_chat is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleStarChatBindingImpl.sViewsWithIds;
            // Eight slots, 0 to 7; the list at 3 is the SDK's TopFadingRecyclerView.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 8, null, FragmentCircleStarChatBindingImpl.sViewsWithIds);
            ConstraintLayout layout = (ConstraintLayout) mappedViews[5];
            LinearLayout layout1 = (LinearLayout) mappedViews[1];
            TopFadingRecyclerView view1 = (TopFadingRecyclerView) mappedViews[3];
            TextView view2 = (TextView) mappedViews[7];
            TextView view3 = (TextView) mappedViews[2];
            View view4 = (View) mappedViews[6];
            View view5 = (View) mappedViews[4];
            FragmentCircleStarChatBindingImpl impl = new FragmentCircleStarChatBindingImpl(null, view,
                layout, layout1, view1, view2, view3, view4, view5);
            impl.mDirtyFlags = -1L;
            ((ConstraintLayout) mappedViews[0]).setTag(null);
            BindingAccess.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          case 130: {
            if (!"layout/fragment_circle_star_chat_ask_answering_row_0".equals(tag)) {
              String message = "The tag for fragment_circle_star_chat_ask_answering_row is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleStarChatAskAnsweringRowBindingImpl.sViewsWithIds;
            // Four slots; the constructor takes the image at 2 and the root.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 4, null,
                FragmentCircleStarChatAskAnsweringRowBindingImpl.sViewsWithIds);
            ShapeableImageView view1 = (ShapeableImageView) mappedViews[2];
            ConstraintLayout layout = (ConstraintLayout) mappedViews[0];
            LinearLayout layout1 = (LinearLayout) mappedViews[1];
            TextView view2 = (TextView) mappedViews[3];
            FragmentCircleStarChatAskAnsweringRowBindingImpl impl = new FragmentCircleStarChatAskAnsweringRowBindingImpl(null,
                view, view1, layout);
            impl.mDirtyFlags = -1L;
            layout.setTag(null);
            // The binding is stored under the keyed tag on the view passed in, and invalidateAll() runs after
            // that.
            view.setTag(R.id.dataBinding, impl);
            impl.invalidateAll();
            return impl;
          }
          case 131: {
            if (!"layout/fragment_circle_star_chat_ask_row_0".equals(tag)) {
              String message = "The tag for fragment_circle_star_chat_ask_row is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleStarChatAskRowBindingImpl.sViewsWithIds;
            // Seventeen slots, 0 to 16. The gradient view at 13 and the AppCompat text view at 14
            // are cast by those exact classes.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 17, null, FragmentCircleStarChatAskRowBindingImpl.sViewsWithIds);
            ShapeableImageView view1 = (ShapeableImageView) mappedViews[11];
            GradientView view2 = (GradientView) mappedViews[13];
            ImageView view3 = (ImageView) mappedViews[7];
            ShapeableImageView view4 = (ShapeableImageView) mappedViews[3];
            ConstraintLayout layout = (ConstraintLayout) mappedViews[0];
            ConstraintLayout layout1 = (ConstraintLayout) mappedViews[1];
            ConstraintLayout layout2 = (ConstraintLayout) mappedViews[4];
            ConstraintLayout layout3 = (ConstraintLayout) mappedViews[5];
            ConstraintLayout layout4 = (ConstraintLayout) mappedViews[9];
            LinearLayout layout5 = (LinearLayout) mappedViews[10];
            TextView view5 = (TextView) mappedViews[2];
            TextView view6 = (TextView) mappedViews[15];
            TextView view7 = (TextView) mappedViews[8];
            TextView view8 = (TextView) mappedViews[6];
            AppCompatTextView view9 = (AppCompatTextView) mappedViews[14];
            TextView view10 = (TextView) mappedViews[12];
            TextView view11 = (TextView) mappedViews[16];
            FragmentCircleStarChatAskRowBindingImpl impl = new FragmentCircleStarChatAskRowBindingImpl(null,
                view, view1, view2, view4, layout2, layout1, layout3, layout4, layout5, view5, view6,
                view7, view8, view9, view10, view11);
            impl.mDirtyFlags = -1L;
            layout.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.invalidateAll();
            return impl;
          }
          case 132: {
            if (!"layout/fragment_circle_star_chat_image_row_0".equals(tag)) {
              String message = "The tag for fragment_circle_star_chat_image_row is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleStarChatImageRowBindingImpl.sViewsWithIds;
            // Twelve slots, 0 to 11; the constructor takes the frame at 10 first.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 12, null,
                FragmentCircleStarChatImageRowBindingImpl.sViewsWithIds);
            ImageView view1 = (ImageView) mappedViews[7];
            FrameLayout layout = (FrameLayout) mappedViews[10];
            ShapeableImageView view2 = (ShapeableImageView) mappedViews[3];
            ShapeableImageView view3 = (ShapeableImageView) mappedViews[9];
            ConstraintLayout layout1 = (ConstraintLayout) mappedViews[0];
            ConstraintLayout layout2 = (ConstraintLayout) mappedViews[1];
            ConstraintLayout layout3 = (ConstraintLayout) mappedViews[4];
            ConstraintLayout layout4 = (ConstraintLayout) mappedViews[5];
            TextView view4 = (TextView) mappedViews[2];
            TextView view5 = (TextView) mappedViews[8];
            TextView view6 = (TextView) mappedViews[6];
            TextView view7 = (TextView) mappedViews[11];
            FragmentCircleStarChatImageRowBindingImpl impl = new FragmentCircleStarChatImageRowBindingImpl(null,
                view, layout, view2, view3, layout3, layout2, layout4, view4, view5, view6, view7);
            impl.mDirtyFlags = -1L;
            layout1.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.invalidateAll();
            return impl;
          }
          case 133: {
            if (!"layout/fragment_circle_star_chat_row_0".equals(tag)) {
              String message = "The tag for fragment_circle_star_chat_row is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleStarChatRowBindingImpl.sViewsWithIds;
            // Seventeen slots, 0 to 16. ImageViews at 7, 15 and 11 and one ShapeableImageView at 3
            // are told apart only by index.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 17, null, FragmentCircleStarChatRowBindingImpl.sViewsWithIds);
            ImageView view1 = (ImageView) mappedViews[7];
            ImageView view2 = (ImageView) mappedViews[15];
            ImageView view3 = (ImageView) mappedViews[11];
            ShapeableImageView view4 = (ShapeableImageView) mappedViews[3];
            ConstraintLayout layout = (ConstraintLayout) mappedViews[0];
            ConstraintLayout layout1 = (ConstraintLayout) mappedViews[1];
            ConstraintLayout layout2 = (ConstraintLayout) mappedViews[9];
            ConstraintLayout layout3 = (ConstraintLayout) mappedViews[4];
            LinearLayout layout4 = (LinearLayout) mappedViews[10];
            ConstraintLayout layout5 = (ConstraintLayout) mappedViews[5];
            TextView view5 = (TextView) mappedViews[2];
            TextView view6 = (TextView) mappedViews[14];
            TextView view7 = (TextView) mappedViews[13];
            TextView view8 = (TextView) mappedViews[12];
            TextView view9 = (TextView) mappedViews[8];
            TextView view10 = (TextView) mappedViews[6];
            TextView view11 = (TextView) mappedViews[16];
            FragmentCircleStarChatRowBindingImpl impl = new FragmentCircleStarChatRowBindingImpl(null,
                view, view2, view3, view4, layout, layout1, layout2, layout4, layout5, view5, view6,
                view7, view8, view9, view10, view11);
            impl.mDirtyFlags = -1L;
            layout.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.invalidateAll();
            return impl;
          }
          case 134: {
            if (!"layout/fragment_circle_top_0".equals(tag)) {
              String message = "The tag for fragment_circle_top is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleTopBindingImpl.sViewsWithIds;
            // Fifteen slots, 0 to 14. The root is cleared from slot 0 directly, and setRootTag is
            // used here, not the keyed tag.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 15, null, FragmentCircleTopBindingImpl.sViewsWithIds);
            AppCompatImageButton button = (AppCompatImageButton) mappedViews[2];
            AppCompatImageButton button1 = (AppCompatImageButton) mappedViews[5];
            ImageView view1 = (ImageView) mappedViews[13];
            ImageView view2 = (ImageView) mappedViews[8];
            ImageView view3 = (ImageView) mappedViews[9];
            ConstraintLayout layout = (ConstraintLayout) mappedViews[6];
            ConstraintLayout layout1 = (ConstraintLayout) mappedViews[1];
            ConstraintLayout layout2 = (ConstraintLayout) mappedViews[10];
            FrameLayout layout3 = (FrameLayout) mappedViews[3];
            TextView view4 = (TextView) mappedViews[12];
            TextView view5 = (TextView) mappedViews[11];
            ProgressBar bar = (ProgressBar) mappedViews[4];
            View view6 = (View) mappedViews[14];
            View view7 = (View) mappedViews[7];
            FragmentCircleTopBindingImpl impl = new FragmentCircleTopBindingImpl(null, view, button,
                button1, view1, view2, view3, layout, layout2, layout3, view4, view5, bar, view6,
                view7);
            impl.mDirtyFlags = -1L;
            ((ConstraintLayout) mappedViews[0]).setTag(null);
            BindingAccess.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          case 135: {
            if (!"layout/fragment_image_preview_0".equals(tag)) {
              String message = "The tag for fragment_image_preview is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentImagePreviewBindingImpl.sViewsWithIds;
            // Twelve slots; the image at 1 is the SDK's TouchImageView.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 12, null, FragmentImagePreviewBindingImpl.sViewsWithIds);
            FrameLayout layout = (FrameLayout) mappedViews[8];
            BmfCheckRadio radio = (BmfCheckRadio) mappedViews[10];
            FrameLayout layout1 = (FrameLayout) mappedViews[9];
            ConstraintLayout layout2 = (ConstraintLayout) mappedViews[0];
            ConstraintLayout layout3 = (ConstraintLayout) mappedViews[4];
            FrameLayout layout4 = (FrameLayout) mappedViews[3];
            FrameLayout layout5 = (FrameLayout) mappedViews[11];
            TouchImageView view1 = (TouchImageView) mappedViews[1];
            ShapeableImageView view2 = (ShapeableImageView) mappedViews[5];
            TextView view3 = (TextView) mappedViews[6];
            TextView view4 = (TextView) mappedViews[7];
            View view5 = (View) mappedViews[2];
            FragmentImagePreviewBindingImpl impl = new FragmentImagePreviewBindingImpl(null, view,
                layout, radio, layout1, layout2, layout3, layout4, layout5, view1, view2, view3,
                view4, view5);
            impl.mDirtyFlags = -1L;
            layout2.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.invalidateAll();
            return impl;
          }
          case 136: {
            if (!"layout/fragment_private_audio_record_0".equals(tag)) {
              String message = "The tag for fragment_private_audio_record is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentPrivateAudioRecordBindingImpl.sViewsWithIds;
            // Seven slots, 0 to 6; the recorder visualizer sits at 3.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 7, null, FragmentPrivateAudioRecordBindingImpl.sViewsWithIds);
            FrameLayout layout = (FrameLayout) mappedViews[5];
            ConstraintLayout layout1 = (ConstraintLayout) mappedViews[1];
            ImageView view1 = (ImageView) mappedViews[6];
            ImageView view2 = (ImageView) mappedViews[4];
            TextView view3 = (TextView) mappedViews[2];
            RecorderVisualizer visualizer = (RecorderVisualizer) mappedViews[3];
            FragmentPrivateAudioRecordBindingImpl impl = new FragmentPrivateAudioRecordBindingImpl(null,
                view, layout, view1, view2, view3, visualizer);
            impl.mDirtyFlags = -1L;
            ((ConstraintLayout) mappedViews[0]).setTag(null);
            BindingAccess.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          case 137: {
            if (!"layout/fragment_private_locker_0".equals(tag)) {
              String message = "The tag for fragment_private_locker is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentPrivateLockerBindingImpl.sViewsWithIds;
            // Thirteen slots, 0 to 12; the circular indicator at 12 is the highest index read.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 13, null, FragmentPrivateLockerBindingImpl.sViewsWithIds);
            ConstraintLayout layout = (ConstraintLayout) mappedViews[1];
            AppCompatImageButton button = (AppCompatImageButton) mappedViews[2];
            Button button1 = (Button) mappedViews[11];
            TextView view1 = (TextView) mappedViews[4];
            ConstraintLayout layout1 = (ConstraintLayout) mappedViews[0];
            LinearLayout layout2 = (LinearLayout) mappedViews[6];
            FrameLayout layout3 = (FrameLayout) mappedViews[3];
            TopFadingRecyclerView view2 = (TopFadingRecyclerView) mappedViews[10];
            LinearLayout layout4 = (LinearLayout) mappedViews[9];
            CircularProgressIndicator indicator = (CircularProgressIndicator) mappedViews[12];
            TextView view3 = (TextView) mappedViews[5];
            TextView view4 = (TextView) mappedViews[7];
            View view5 = (View) mappedViews[8];
            FragmentPrivateLockerBindingImpl impl = new FragmentPrivateLockerBindingImpl(null, view,
                button, button1, view1, layout, layout3, view2, layout4, indicator, view3, view4,
                view5);
            impl.mDirtyFlags = -1L;
            layout1.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.invalidateAll();
            return impl;
          }
          case 138: {
            if (!"layout/fragment_private_video_record_0".equals(tag)) {
              String message = "The tag for fragment_private_video_record is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentPrivateVideoRecordBindingImpl.sViewsWithIds;
            // Ten slots, 0 to 9; the SurfaceView sits at 1.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 10, null, FragmentPrivateVideoRecordBindingImpl.sViewsWithIds);
            FrameLayout layout = (FrameLayout) mappedViews[8];
            ImageView view1 = (ImageView) mappedViews[6];
            ConstraintLayout layout1 = (ConstraintLayout) mappedViews[3];
            ConstraintLayout layout2 = (ConstraintLayout) mappedViews[0];
            ConstraintLayout layout3 = (ConstraintLayout) mappedViews[4];
            ImageView view2 = (ImageView) mappedViews[9];
            ImageView view3 = (ImageView) mappedViews[7];
            SurfaceView view4 = (SurfaceView) mappedViews[1];
            TextView view5 = (TextView) mappedViews[5];
            FrameLayout layout4 = (FrameLayout) mappedViews[2];
            FragmentPrivateVideoRecordBindingImpl impl = new FragmentPrivateVideoRecordBindingImpl(null,
                view, layout, view1, layout2, view2, view3, view4, view5, layout4);
            impl.mDirtyFlags = -1L;
            layout2.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.invalidateAll();
            return impl;
          }
          case 139: {
            if (!"layout/fragment_webview_0".equals(tag)) {
              String message = "The tag for fragment_webview is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentWebviewBindingImpl.sViewsWithIds;
            // Twenty-one slots, 0 to 20. The web view at 10 is the SDK's ObservableWebView, while
            // the activity webview case at code 45 casts a plain WebView at 11.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 21, null, FragmentWebviewBindingImpl.sViewsWithIds);
            AppCompatImageButton button = (AppCompatImageButton) mappedViews[9];
            Button button1 = (Button) mappedViews[13];
            AppCompatImageButton button2 = (AppCompatImageButton) mappedViews[2];
            AppCompatImageButton button3 = (AppCompatImageButton) mappedViews[4];
            AppCompatImageButton button4 = (AppCompatImageButton) mappedViews[3];
            AppCompatImageButton button5 = (AppCompatImageButton) mappedViews[5];
            ImageView view1 = (ImageView) mappedViews[15];
            ConstraintLayout layout = (ConstraintLayout) mappedViews[14];
            NestedScrollView view2 = (NestedScrollView) mappedViews[19];
            ConstraintLayout layout1 = (ConstraintLayout) mappedViews[11];
            ConstraintLayout layout2 = (ConstraintLayout) mappedViews[0];
            ConstraintLayout layout3 = (ConstraintLayout) mappedViews[8];
            ConstraintLayout layout4 = (ConstraintLayout) mappedViews[18];
            ConstraintLayout layout5 = (ConstraintLayout) mappedViews[1];
            TextView view3 = (TextView) mappedViews[17];
            TextView view4 = (TextView) mappedViews[20];
            TextView view5 = (TextView) mappedViews[6];
            TextView view6 = (TextView) mappedViews[7];
            TextView view7 = (TextView) mappedViews[16];
            TextView view8 = (TextView) mappedViews[12];
            ObservableWebView view9 = (ObservableWebView) mappedViews[10];
            FragmentWebviewBindingImpl impl = new FragmentWebviewBindingImpl(null, view, button2,
                button4, layout5, view2, layout3, layout, layout1, layout4, view5, view6, view3,
                view4, view9);
            impl.mDirtyFlags = -1L;
            layout2.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.invalidateAll();
            return impl;
          }
          case 140: {
            if (!"layout/holder_private_locker_0".equals(tag)) {
              String message = "The tag for holder_private_locker is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = HolderPrivateLockerBindingImpl.sViewsWithIds;
            // Nine slots, 0 to 8; the frame layout at 8 is the highest index read.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 9, null, HolderPrivateLockerBindingImpl.sViewsWithIds);
            BmfCheckRadio radio = (BmfCheckRadio) mappedViews[5];
            ConstraintLayout layout = (ConstraintLayout) mappedViews[0];
            FrameLayout layout1 = (FrameLayout) mappedViews[8];
            ShapeableImageView view1 = (ShapeableImageView) mappedViews[3];
            ShapeableImageView view2 = (ShapeableImageView) mappedViews[1];
            ShapeableImageView view3 = (ShapeableImageView) mappedViews[2];
            LinearLayout layout2 = (LinearLayout) mappedViews[6];
            TextView view4 = (TextView) mappedViews[7];
            ImageView view5 = (ImageView) mappedViews[4];
            HolderPrivateLockerBindingImpl impl = new HolderPrivateLockerBindingImpl(null, view, radio,
                layout, layout1, view1, view2, layout2, view4, view5);
            impl.mDirtyFlags = -1L;
            layout.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.invalidateAll();
            return impl;
          }
          case 141: {
            if (!"layout/sheet_circle_ask_row_0".equals(tag)) {
              String message = "The tag for sheet_circle_ask_row is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = SheetCircleAskRowBindingImpl.sViewsWithIds;
            // Six slots. The gradient and AppCompat text types of the star-chat ask row at code
            // 131 appear here at indices 3 and 4.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 6, null, SheetCircleAskRowBindingImpl.sViewsWithIds);
            GradientView view1 = (GradientView) mappedViews[3];
            ShapeableImageView view2 = (ShapeableImageView) mappedViews[1];
            ConstraintLayout layout = (ConstraintLayout) mappedViews[0];
            AppCompatTextView view3 = (AppCompatTextView) mappedViews[4];
            TextView view4 = (TextView) mappedViews[2];
            TextView view5 = (TextView) mappedViews[5];
            SheetCircleAskRowBindingImpl impl = new SheetCircleAskRowBindingImpl(null, view, view1,
                view2, layout, view3, view4, view5);
            impl.mDirtyFlags = -1L;
            layout.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.invalidateAll();
            return impl;
          }
          case 142: {
            if (!"layout/view_bubble_message_0".equals(tag)) {
              String message = "The tag for view_bubble_message is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = ViewBubbleMessageBindingImpl.sViewsWithIds;
            // Six slots; the constructor gets only the root.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 6, null, ViewBubbleMessageBindingImpl.sViewsWithIds);
            ImageView view1 = (ImageView) mappedViews[1];
            ImageView view2 = (ImageView) mappedViews[5];
            LinearLayout layout = (LinearLayout) mappedViews[2];
            ConstraintLayout layout1 = (ConstraintLayout) mappedViews[0];
            TextView view3 = (TextView) mappedViews[4];
            TextView view4 = (TextView) mappedViews[3];
            ViewBubbleMessageBindingImpl impl = new ViewBubbleMessageBindingImpl(null, view, layout1);
            impl.mDirtyFlags = -1L;
            layout1.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.invalidateAll();
            return impl;
          }
          case 143: {
            if (!"layout/view_circle_ask_question_0".equals(tag)) {
              String message = "The tag for view_circle_ask_question is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = ViewCircleAskQuestionBindingImpl.sViewsWithIds;
            // Six slots; the constructor takes the frame at 5, the gradient view at 2, the root
            // and the texts at 3 and 4.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 6, null, ViewCircleAskQuestionBindingImpl.sViewsWithIds);
            FrameLayout layout = (FrameLayout) mappedViews[5];
            CardView view1 = (CardView) mappedViews[1];
            GradientView view2 = (GradientView) mappedViews[2];
            ConstraintLayout layout1 = (ConstraintLayout) mappedViews[0];
            AppCompatTextView view3 = (AppCompatTextView) mappedViews[3];
            TextView view4 = (TextView) mappedViews[4];
            ViewCircleAskQuestionBindingImpl impl = new ViewCircleAskQuestionBindingImpl(null, view,
                layout, view2, layout1, view3, view4);
            impl.mDirtyFlags = -1L;
            layout1.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.invalidateAll();
            return impl;
          }
          case 144: {
            if (!"layout/widget_check_box_0".equals(tag)) {
              String message = "The tag for widget_check_box is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = WidgetCheckBoxBindingImpl.sViewsWithIds;
            // Four slots, with a LinearLayout root.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 4, null, WidgetCheckBoxBindingImpl.sViewsWithIds);
            FrameLayout layout = (FrameLayout) mappedViews[1];
            ImageView view1 = (ImageView) mappedViews[2];
            TextView view2 = (TextView) mappedViews[3];
            WidgetCheckBoxBindingImpl impl = new WidgetCheckBoxBindingImpl(null, view, layout, view1,
                view2);
            impl.mDirtyFlags = -1L;
            ((LinearLayout) mappedViews[0]).setTag(null);
            BindingAccess.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          case 145: {
            if (!"layout/widget_layout_tab_0".equals(tag)) {
              String message = "The tag for widget_layout_tab is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = WidgetLayoutTabBindingImpl.sViewsWithIds;
            // Two slots, with a RelativeLayout root; the binding is built from an int, the root
            // and null.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 2, null, WidgetLayoutTabBindingImpl.sViewsWithIds);
            TextView view1 = (TextView) mappedViews[1];
            WidgetLayoutTabBindingImpl impl = new WidgetLayoutTabBindingImpl(0, view, null);
            impl.mDirtyFlags = -1L;
            ((RelativeLayout) mappedViews[0]).setTag(null);
            BindingAccess.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          case 146: {
            if (!"layout/widget_radio_check_0".equals(tag)) {
              String message = "The tag for widget_radio_check is invalid. Received: " + tag;
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = WidgetCheckRadioBindingImpl.sViewsWithIds;
            // Three slots. This builds WidgetCheckRadioBindingImpl for the layout
            // widget_radio_check, so the two words are swapped between layout and class name.
            Object[] mappedViews = BindingAccess.mapBindings(null, view, 3, null, WidgetCheckRadioBindingImpl.sViewsWithIds);
            FrameLayout layout = (FrameLayout) mappedViews[1];
            ImageView view1 = (ImageView) mappedViews[2];
            WidgetCheckRadioBindingImpl impl = new WidgetCheckRadioBindingImpl(null, view, layout,
                view1);
            impl.mDirtyFlags = -1L;
            ((LinearLayout) mappedViews[0]).setTag(null);
            BindingAccess.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          // Codes 147 to 150 land in group 2 with no case and break out here to the final return
          // null.
          default:
            break;
        }
      }
    }
    // This is the only path that returns null from getDataBinder. It covers ids missing from the table (value
    // 0), ids 147 to 150, and ids of 151 or more.
    return null;
  }

  /**
   * Overload for layouts given as several root views. It throws when the array is not empty, the
   * layout is listed, and the first view has no plain tag; otherwise it returns null. A null array
   * fails on views.length with NullPointerException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The && chain stops early: an empty array never reaches views[0], and an unlisted layout
    // never reads a tag. Only the first view's tag is checked.
    if (views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Returns null for every call that does not throw, including listed layouts whose first view
    // is tagged.
    return null;
  }
}
