package com.elrivan.bstage.browser;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;

/**
 * Resolves layout resource IDs to small binding codes through INTERNAL_LAYOUT_ID_LOOKUP. Each code
 * from 1 to 146 belongs to exactly one layout listed in the static block, and no two layouts share
 * a code. The R.layout keys can change from one build to the next, while the codes are fixed right
 * here, so anything that switches on a code stays stable across builds.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource IDs to binding codes.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(146);

  /**
   * Codes start at 1, not 0. SparseIntArray.get(key) returns 0 for a key it does not hold, so a
   * result of 0 can only mean "this layout has no binding". Never assign 0 as a code.
   */
  private static final int LAYOUT_ACTIVITYCIRCLE = 1;

  /**
   * Constant names are the layout file name with the underscores dropped and the rest upper-cased.
   * For example, activity_circle_create becomes LAYOUT_ACTIVITYCIRCLECREATE with code 2.
   */
  private static final int LAYOUT_ACTIVITYCIRCLECREATE = 2;

  private static final int LAYOUT_ACTIVITYCIRCLEEMOTICONROW = 3;

  private static final int LAYOUT_ACTIVITYCIRCLEFINISH = 4;

  private static final int LAYOUT_ACTIVITYCIRCLEHISTORY = 5;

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

  /**
   * Codes follow the sorted order of the layout names. Here "activity_main_kq_stage_row" (19)
   * comes just before "activity_main_list" (20) because "k" sorts before "l". Inserting a new
   * layout in name order renumbers every constant after it, so each later constant and its put()
   * have to move together.
   */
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

  private static final int LAYOUT_ACTIVITYWEBVIEW = 45;

  private static final int LAYOUT_BMFNEWSNACKBAR = 46;

  private static final int LAYOUT_BMFSNACKBAR = 47;

  private static final int LAYOUT_BOTTOMSHEETAUDIORECORD = 48;

  /**
   * Plain character order applies, so "plus2" sorts before "plus_". The digit '2' is 0x32 and the
   * underscore is 0x5F, which is why bottom_sheet_chat_plus2_menu gets 49 and
   * bottom_sheet_chat_plus_menu gets 50.
   */
  private static final int LAYOUT_BOTTOMSHEETCHATPLUS2MENU = 49;

  private static final int LAYOUT_BOTTOMSHEETCHATPLUSMENU = 50;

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

  private static final int LAYOUT_BOTTOMSHEETCIRCLEPMMESSAGECONFIRM = 65;

  private static final int LAYOUT_BOTTOMSHEETCIRCLEPMTIP = 66;

  /**
   * Digits and leading zeros in a layout name stay in the constant name as written.
   * bottom_sheet_circle_pm_tip_row01 therefore maps to LAYOUT_BOTTOMSHEETCIRCLEPMTIPROW01.
   */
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

  /**
   * This name also keeps its digit unchanged: dialog_content7day becomes LAYOUT_DIALOGCONTENT7DAY,
   * code 99.
   */
  private static final int LAYOUT_DIALOGCONTENT7DAY = 99;

  private static final int LAYOUT_DIALOGHOMETUTORIAL = 100;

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

  private static final int LAYOUT_FRAGMENTCIRCLEHISTORYREADROW = 117;

  private static final int LAYOUT_FRAGMENTCIRCLEHISTORYROW = 118;

  private static final int LAYOUT_FRAGMENTCIRCLEHISTORYROWORIGIN = 119;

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
   * This is the highest code. It matches the capacity given to INTERNAL_LAYOUT_ID_LOOKUP, and it
   * matches the count of put() calls below.
   */
  private static final int LAYOUT_WIDGETRADIOCHECK = 146;

  static {
    // The static initializer runs once, when the class is first initialized, and it finishes
    // before any static member can be read. Because of that, a lookup never sees a partly filled
    // table. SparseIntArray keeps its keys sorted, so each put() does a binary search and shifts
    // entries only when a key falls before keys already present. The order of these lines changes
    // only that cost, never the final mapping. If two lines used the same R.layout key, the later
    // put() would replace the earlier value and one code would become unreachable. Each key must
    // therefore appear once.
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
    // The snackbar layouts sit outside the activity_ and bottom_sheet_ groups and are numbered by
    // the same name order: bmf_new_snackbar is 46 and bmf_snackbar is 47.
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
    // The three numbered tip rows are separate layouts with separate codes, 67 to 69. They are not
    // variants sharing one entry.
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
    // circle_snackbar (95) falls between the bottom_sheet_ and dialog_ groups because "ci" sorts
    // after "bo" and before "di".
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
    // fragment_circle_history_row_origin (119) comes after fragment_circle_history_row (118)
    // because a shorter name that is a prefix of a longer one sorts first.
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
    // This is the last entry, and it carries the highest code, 146. Its code, the capacity passed
    // to the SparseIntArray constructor and the count of put() calls all have to agree whenever a
    // layout is added or removed.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_radio_check, LAYOUT_WIDGETRADIOCHECK);
  }
}
