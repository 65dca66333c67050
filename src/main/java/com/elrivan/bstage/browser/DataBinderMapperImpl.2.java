package com.elrivan.bstage.browser;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.media3.common.util.h;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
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
import com.elrivan.bstage.browser.ui.circle.view.VideoUiPlayerView;
import com.elrivan.bstage.browser.ui.widgets.SlidingTabLayout;
import com.elrivan.bstage.sdk.core.common.view.CustomSwipeRefreshLayout;
import com.elrivan.bstage.sdk.core.common.view.SwitchButton;
import com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.imn.iivisu.PlayerVisualizer;
import com.imn.iivisu.RecorderVisualizer;

    /**
     * Maps the integer layout ids declared below to their bindings, and checks the root view's tag
     * before building one. The ids run from 1 to 50 with no gaps and no repeats. Declaration order
     * does not give the value: LAYOUT_ACTIVITYPMVODPLAYER is declared eighth but holds 34. A new
     * layout needs an id no other constant uses and a matching case in bindLayoutForTag.
     */
    public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The first seven ids and LAYOUT_ACTIVITYPMVODPLAYER have package access, so other classes in
   * com.elrivan.bstage.browser can name them. The remaining ids are private to this class. Every value
   * must stay unique, because two equal constants would make the switch in bindLayoutForTag fail
   * to compile.
   */
  static final int LAYOUT_ACTIVITYCIRCLE = 1;

  static final int LAYOUT_ACTIVITYCIRCLECREATE = 2;

  static final int LAYOUT_ACTIVITYCIRCLEEMOTICONROW = 3;

  static final int LAYOUT_ACTIVITYCIRCLEFINISH = 4;

  static final int LAYOUT_ACTIVITYCIRCLEHISTORY = 5;

  static final int LAYOUT_ACTIVITYCIRCLEMEDIAPREVIEW = 6;

  static final int LAYOUT_ACTIVITYCIRCLEVODPLAYER = 7;

  /**
   * The value 34 fills the slot between LAYOUT_ACTIVITYMYTERMSROW (33) and
   * LAYOUT_ACTIVITYPRIVATEMESSAGE (35), which keeps the run 1..50 unbroken.
   */
  static final int LAYOUT_ACTIVITYPMVODPLAYER = 34;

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

  private static final int LAYOUT_ACTIVITYMORE = 30;

  private static final int LAYOUT_ACTIVITYMY = 31;

  private static final int LAYOUT_ACTIVITYMYTERMS = 32;

  private static final int LAYOUT_ACTIVITYMYTERMSROW = 33;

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

  private static final int LAYOUT_BOTTOMSHEETCHATPLUS2MENU = 49;

  private static final int LAYOUT_BOTTOMSHEETCHATPLUSMENU = 50;

    // Creates the binding for the given layout once the root view's tag matches it.
    public static ViewDataBinding bindLayoutForTag(int layoutId, View view, Object tag) {
      // There are three outcomes. An id not listed here falls out of the switch and returns null.
      // A listed id whose tag does not match throws IllegalArgumentException. A match returns a
      // binding built for this call, and nothing is cached between calls.
      switch (layoutId) {
        case LAYOUT_ACTIVITYCIRCLE: {
          // The literal is the receiver of equals, so a null tag or a non-String tag gives false
          // and reaches the throw instead of a NullPointerException. The match is exact and
          // case-sensitive, including the "layout/" prefix and the "_0" suffix.
          if ("layout/activity_circle_0".equals(tag)) {
            // Cases that pass only the view to a one-argument constructor do all their setup
            // inside that constructor. The longer cases below do the same steps inline, in this
            // order: build the view array, cast the entries by index, construct the binding, set
            // dirtyFlags, clear tags, then call n and f.
            return new ActivityCircleBindingImpl(view);
          }
          // Every listed id ends in a throw like this one when its tag differs, and the message
          // names the layout the tag was checked against.
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_circle is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYCIRCLECREATE: {
          if ("layout/activity_circle_create_0".equals(tag)) {
            return new ActivityCircleCreateBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_circle_create is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYCIRCLEEMOTICONROW: {
          if ("layout/activity_circle_emoticon_row_0".equals(tag)) {
            return new ActivityCircleEmoticonRowBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_circle_emoticon_row is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYCIRCLEFINISH: {
          if ("layout/activity_circle_finish_0".equals(tag)) {
            return new ActivityCircleFinishBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_circle_finish is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYCIRCLEHISTORY: {
          if ("layout/activity_circle_history_0".equals(tag)) {
            return new ActivityCircleHistoryBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_circle_history is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYCIRCLEMEDIAPREVIEW: {
          // This id is matched against the activity_circle_media_pager tag, not one named after
          // "preview". Renaming the layout file means changing this literal and the message two
          // lines down.
          if ("layout/activity_circle_media_pager_0".equals(tag)) {
            return new ActivityCircleMediaPreviewBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_circle_media_pager is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYCIRCLEVODPLAYER: {
          if ("layout/activity_circle_vod_player_0".equals(tag)) {
            return new ActivityCircleVODPlayerBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_circle_vod_player is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYINTRO: {
          if ("layout/activity_intro_0".equals(tag)) {
            return new ActivityIntroBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_intro is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINBANNER: {
          if ("layout/activity_main_banner_0".equals(tag)) {
            return new ActivityMainBannerBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_banner is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINBANNERLISTROW: {
          if ("layout/activity_main_banner_list_row_0".equals(tag)) {
            return new ActivityMainBannerListRowBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_banner_list_row is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINBANNERROW: {
          if ("layout/activity_main_banner_row_0".equals(tag)) {
            return new ActivityMainBannerRowBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_banner_row is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINBOOKMARK: {
          if ("layout/activity_main_bookmark_0".equals(tag)) {
            Object viewIds = ActivityMainBookmarkBindingImpl.viewIds;
            // The count 2 is one more than the highest index read from the array, which is 1.
            // Every inline case keeps that relation, so reading a higher index means raising the
            // count.
            Object[] bindings = ViewDataBinding.h(view, 2, null, ActivityMainBookmarkBindingImpl.viewIds);
            RecyclerView recyclerView = (RecyclerView) bindings[1];
            // This constructor form receives the root view and none of the child views. The
            // RecyclerView cast on the line above still runs, so entry 1 must be a RecyclerView or
            // a ClassCastException is thrown.
            ActivityMainBookmarkBindingImpl binding = new ActivityMainBookmarkBindingImpl(0, view, null);
            // -1L has all 64 bits set (0xFFFFFFFFFFFFFFFF), so every bit of dirtyFlags starts set.
            // In every inline case this assignment comes before the tag clears and before n(view)
            // and f(), and that order is kept throughout.
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // n(view) runs only after every setTag(null) in its case, here and in every inline
            // case below.
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_bookmark is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINBOOKMARKROW: {
          if ("layout/activity_main_bookmark_row_0".equals(tag)) {
            return new ActivityMainBookmarkRowBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_bookmark_row is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINCARD: {
          if ("layout/activity_main_card_0".equals(tag)) {
            return new ActivityMainCardBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_card is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINCARDROW: {
          if ("layout/activity_main_card_row_0".equals(tag)) {
            Object viewIds = ActivityMainCardRowBindingImpl.viewIds;
            // The count 6 covers indexes 0 to 5. Each cast throws ClassCastException if the view
            // at that index has another type, so the indexes must follow the layout's view order.
            Object[] bindings = ViewDataBinding.h(view, 6, null, ActivityMainCardRowBindingImpl.viewIds);
            MaterialCardView cardView = (MaterialCardView) bindings[4];
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            LinearLayout linearLayout = (LinearLayout) bindings[5];
            TextView secondTextView = (TextView) bindings[3];
            TextView firstTextView = (TextView) bindings[2];
            // The arguments follow the constructor's parameter order, not the index order: 1, 0,
            // 5, 3, 2. The two TextViews share a type, so swapping them compiles and crosses the
            // texts. Note that secondTextView comes from index 3 and firstTextView from index 2.
            ActivityMainCardRowBindingImpl binding = new ActivityMainCardRowBindingImpl(null, view, imageView,
                    rootLayout, linearLayout, secondTextView, firstTextView);
            binding.dirtyFlags = -1L;
            // Only the image, root and the two text views get their tags cleared. The LinearLayout
            // at index 5 and the card at index 4 keep whatever tag they had.
            binding.imageView.setTag(null);
            binding.rootLayout.setTag(null);
            binding.secondTextView.setTag(null);
            binding.firstTextView.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_card_row is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINCATEGORYLIST: {
          if ("layout/activity_main_category_list_0".equals(tag)) {
            Object viewIds = ActivityMainCategoryListBindingImpl.viewIds;
            // Indexes 0 to 4 are read for a count of 5. The constructor gets no root argument, so
            // the root's tag is cleared by casting entry 0 directly.
            Object[] bindings = ViewDataBinding.h(view, 5, null, ActivityMainCategoryListBindingImpl.viewIds);
            SlidingTabLayout tabLayout = (SlidingTabLayout) bindings[2];
            TextView textView = (TextView) bindings[1];
            View dividerView = (View) bindings[4];
            ViewPager2 viewPager = (ViewPager2) bindings[3];
            ActivityMainCategoryListBindingImpl binding = new ActivityMainCategoryListBindingImpl(null, view,
                    tabLayout, textView, dividerView, viewPager);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // Only the root and textView lose their tags in this layout. The tab layout, divider
            // and pager keep theirs.
            binding.textView.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_category_list is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINCATEGORYLISTPAGER: {
          if ("layout/activity_main_category_list_pager_0".equals(tag)) {
            Object viewIds = ActivityMainCategoryListPagerBindingImpl.viewIds;
            // The count 3 covers indexes 0 to 2. The card at index 2 is cast but is not handed to
            // the constructor, so only rootLayout and recyclerView end up in the binding.
            Object[] bindings = ViewDataBinding.h(view, 3, null, ActivityMainCategoryListPagerBindingImpl.viewIds);
            MaterialCardView cardView = (MaterialCardView) bindings[2];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            RecyclerView recyclerView = (RecyclerView) bindings[1];
            ActivityMainCategoryListPagerBindingImpl binding = new ActivityMainCategoryListPagerBindingImpl(null,
                    view, rootLayout, recyclerView);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.recyclerView.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_category_list_pager is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINKQSTAGEROW: {
          if ("layout/activity_main_kq_stage_row_0".equals(tag)) {
            Object viewIds = ActivityMainKQStageRowBindingImpl.viewIds;
            // Indexes 0 to 4 are read. The ImageView at 4 is cast but not passed on. The binding's
            // tag clears cover indexes 0, 1 and 2 and leave the divider at 3 alone.
            Object[] bindings = ViewDataBinding.h(view, 5, null, ActivityMainKQStageRowBindingImpl.viewIds);
            ImageView iconView = (ImageView) bindings[4];
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView textView = (TextView) bindings[2];
            View dividerView = (View) bindings[3];
            ActivityMainKQStageRowBindingImpl binding = new ActivityMainKQStageRowBindingImpl(null, view, imageView,
                    rootLayout, textView, dividerView);
            binding.dirtyFlags = -1L;
            binding.imageView.setTag(null);
            binding.rootLayout.setTag(null);
            binding.textView.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_kq_stage_row is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINLIST: {
          if ("layout/activity_main_list_0".equals(tag)) {
            Object viewIds = ActivityMainListBindingImpl.viewIds;
            // Indexes 0 to 4 are read. The card at 3 is cast but not passed, while recyclerView,
            // textView and the divider go into the constructor in that order.
            Object[] bindings = ViewDataBinding.h(view, 5, null, ActivityMainListBindingImpl.viewIds);
            MaterialCardView cardView = (MaterialCardView) bindings[3];
            RecyclerView recyclerView = (RecyclerView) bindings[2];
            TextView textView = (TextView) bindings[1];
            View dividerView = (View) bindings[4];
            ActivityMainListBindingImpl binding = new ActivityMainListBindingImpl(null, view, recyclerView, textView,
                    dividerView);
            binding.dirtyFlags = -1L;
            // The recyclerView's tag is cleared along with the root and textView. The divider
            // keeps its tag.
            binding.recyclerView.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.textView.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_list is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINLISTLEFTROW: {
          if ("layout/activity_main_list_left_row_0".equals(tag)) {
            Object viewIds = ActivityMainListLeftRowBindingImpl.viewIds;
            // Entry 0 is the root and entry 4 is a ConstraintLayout inside it. The constructor
            // receives the one at index 4 as contentLayout, so the binding's ConstraintLayout
            // field is not the root.
            Object[] bindings = ViewDataBinding.h(view, 5, null, ActivityMainListLeftRowBindingImpl.viewIds);
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout contentLayout = (ConstraintLayout) bindings[4];
            TextView secondTextView = (TextView) bindings[3];
            TextView firstTextView = (TextView) bindings[2];
            // As in the card row, secondTextView is index 3 and firstTextView is index 2. Both are
            // TextViews, so an argument swap here compiles silently.
            ActivityMainListLeftRowBindingImpl binding = new ActivityMainListLeftRowBindingImpl(null, view, imageView,
                    contentLayout, secondTextView, firstTextView);
            binding.dirtyFlags = -1L;
            // The root is cleared through the array because the binding holds contentLayout, not
            // the root. contentLayout keeps its tag.
            binding.imageView.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.secondTextView.setTag(null);
            binding.firstTextView.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_list_left_row is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINLISTROW: {
          if ("layout/activity_main_list_row_0".equals(tag)) {
            Object viewIds = ActivityMainListRowBindingImpl.viewIds;
            // This layout reads the same indexes with the same types as
            // activity_main_list_left_row, and builds its binding the same way.
            Object[] bindings = ViewDataBinding.h(view, 5, null, ActivityMainListRowBindingImpl.viewIds);
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout contentLayout = (ConstraintLayout) bindings[4];
            TextView secondTextView = (TextView) bindings[3];
            TextView firstTextView = (TextView) bindings[2];
            ActivityMainListRowBindingImpl binding = new ActivityMainListRowBindingImpl(null, view, imageView,
                    contentLayout, secondTextView, firstTextView);
            binding.dirtyFlags = -1L;
            // The tag clears match the left-row case: the image, the root via the array, and both
            // text views. contentLayout is left as it is.
            binding.imageView.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.secondTextView.setTag(null);
            binding.firstTextView.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_list_row is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINMYSTAGE: {
          if ("layout/activity_main_mystage_0".equals(tag)) {
            Object viewIds = ActivityMainMystageBindingImpl.viewIds;
            // The count 8 covers indexes 0 to 7. The ConstraintLayout at index 3 is cast but is
            // not among the constructor arguments.
            Object[] bindings = ViewDataBinding.h(view, 8, null, ActivityMainMystageBindingImpl.viewIds);
            AppCompatImageButton imageButton = (AppCompatImageButton) bindings[2];
            AppCompatImageView imageView = (AppCompatImageView) bindings[6];
            ConstraintLayout contentLayout = (ConstraintLayout) bindings[3];
            MaterialCardView cardView = (MaterialCardView) bindings[5];
            RecyclerView recyclerView = (RecyclerView) bindings[4];
            TextView textView = (TextView) bindings[1];
            View dividerView = (View) bindings[7];
            ActivityMainMystageBindingImpl binding = new ActivityMainMystageBindingImpl(null, view, imageButton,
                    imageView, cardView, recyclerView, textView, dividerView);
            binding.dirtyFlags = -1L;
            // Only the image button, the root and textView lose their tags. The image view, card,
            // list and divider passed to the constructor keep theirs.
            binding.imageButton.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.textView.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_mystage is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINMYSTAGEROW: {
          if ("layout/activity_main_mystage_row_0".equals(tag)) {
            Object viewIds = ActivityMainMystageRowBindingImpl.viewIds;
            // Two ShapeableImageViews sit at indexes 4 and 1. They share a type, so swapping them
            // in the argument list compiles but crosses them in the binding.
            Object[] bindings = ViewDataBinding.h(view, 5, null, ActivityMainMystageRowBindingImpl.viewIds);
            ShapeableImageView secondShapeableImageView = (ShapeableImageView) bindings[4];
            ImageView imageView = (ImageView) bindings[2];
            ShapeableImageView shapeableImageView = (ShapeableImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            FrameLayout frameLayout = (FrameLayout) bindings[3];
            ActivityMainMystageRowBindingImpl binding = new ActivityMainMystageRowBindingImpl(null, view,
                    secondShapeableImageView, imageView, shapeableImageView, rootLayout, frameLayout);
            binding.dirtyFlags = -1L;
            // Tags are cleared for indexes 2, 1 and 0. The FrameLayout at 3 and the
            // ShapeableImageView at 4 keep theirs.
            binding.imageView.setTag(null);
            binding.shapeableImageView.setTag(null);
            binding.rootLayout.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_mystage_row is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINSHIMMERBANNER: {
          if ("layout/activity_main_shimmer_banner_0".equals(tag)) {
            Object viewIds = ActivityMainShimmerBannerBindingImpl.viewIds;
            // The count 3 covers indexes 0 to 2. The image at index 1 is cast but is not passed;
            // the constructor receives only the divider from index 2.
            Object[] bindings = ViewDataBinding.h(view, 3, null, ActivityMainShimmerBannerBindingImpl.viewIds);
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            View dividerView = (View) bindings[2];
            ActivityMainShimmerBannerBindingImpl binding = new ActivityMainShimmerBannerBindingImpl(null, view,
                    dividerView);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_shimmer_banner is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINSHIMMERCARD: {
          if ("layout/activity_main_shimmer_card_0".equals(tag)) {
            return new ActivityMainShimmerCardBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_shimmer_card is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINSHIMMERCARDROW: {
          if ("layout/activity_main_shimmer_card_row_0".equals(tag)) {
            Object viewIds = ActivityMainShimmerCardRowBindingImpl.viewIds;
            Object[] bindings = ViewDataBinding.h(view, 5, null, ActivityMainShimmerCardRowBindingImpl.viewIds);
            MaterialCardView cardView = (MaterialCardView) bindings[4];
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView secondTextView = (TextView) bindings[3];
            TextView firstTextView = (TextView) bindings[2];
            ActivityMainShimmerCardRowBindingImpl binding = new ActivityMainShimmerCardRowBindingImpl(null, view,
                    imageView, rootLayout, secondTextView, firstTextView);
            binding.dirtyFlags = -1L;
            binding.imageView.setTag(null);
            binding.rootLayout.setTag(null);
            binding.secondTextView.setTag(null);
            binding.firstTextView.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_shimmer_card_row is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINSHIMMERLIST: {
          if ("layout/activity_main_shimmer_list_0".equals(tag)) {
            return new ActivityMainShimmerListBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_shimmer_list is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMAINSHIMMERLISTROW: {
          if ("layout/activity_main_shimmer_list_row_0".equals(tag)) {
            // Unlike the other inline cases, null is passed as the last argument instead of a
            // viewIds table from the binding class. The count 4 still covers indexes 0 to 3.
            Object[] bindings = ViewDataBinding.h(view, 4, null, null);
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView secondTextView = (TextView) bindings[3];
            TextView firstTextView = (TextView) bindings[2];
            ActivityMainShimmerListRowBindingImpl binding = new ActivityMainShimmerListRowBindingImpl(null, view,
                    imageView, rootLayout, secondTextView, firstTextView);
            binding.dirtyFlags = -1L;
            binding.imageView.setTag(null);
            binding.rootLayout.setTag(null);
            binding.secondTextView.setTag(null);
            binding.firstTextView.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_main_shimmer_list_row is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMORE: {
          if ("layout/activity_more_0".equals(tag)) {
            Object viewIds = ActivityMoreBindingImpl.viewIds;
            // The count 9 covers indexes 0 to 8. The TextView at index 3 is cast but is not
            // passed. The five TextViews that are passed share a type, so their order in the
            // argument list (7, 8, 4, 5, 6) must match the constructor's parameters exactly.
            Object[] bindings = ViewDataBinding.h(view, 9, null, ActivityMoreBindingImpl.viewIds);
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
            // Only the root loses its tag in this layout.
            binding.rootLayout.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_more is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMY: {
          if ("layout/activity_my_0".equals(tag)) {
            Object viewIds = ActivityMyBindingImpl.viewIds;
            // The count 15 covers indexes 0 to 14. The constructor receives eight of the fourteen
            // child views: indexes 14, 3, 5, 13, 7, 8, 10 and 6, in that order.
            Object[] bindings = ViewDataBinding.h(view, 15, null, ActivityMyBindingImpl.viewIds);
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
            ActivityMyBindingImpl binding = new ActivityMyBindingImpl(null, view, linearLayout14, cardView3,
                    linearLayout5, linearLayout13, linearLayout7, switchButton8, textView10, textView6);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_my is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMYTERMS: {
          if ("layout/activity_my_terms_0".equals(tag)) {
            Object viewIds = ActivityMyTermsBindingImpl.viewIds;
            // Indexes 0 to 3 are read. The constructor receives only the RecyclerView at 3; the
            // image button and text view are cast and then dropped.
            Object[] bindings = ViewDataBinding.h(view, 4, null, ActivityMyTermsBindingImpl.viewIds);
            AppCompatImageButton imageButton = (AppCompatImageButton) bindings[1];
            RecyclerView recyclerView = (RecyclerView) bindings[3];
            TextView textView = (TextView) bindings[2];
            ActivityMyTermsBindingImpl binding = new ActivityMyTermsBindingImpl(null, view, recyclerView);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_my_terms is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYMYTERMSROW: {
          if ("layout/activity_my_terms_row_0".equals(tag)) {
            Object viewIds = ActivityMyTermsRowBindingImpl.viewIds;
            // Indexes 0 to 3 are read. The root is cleared through the array, and textView's tag
            // is cleared as well.
            Object[] bindings = ViewDataBinding.h(view, 4, null, ActivityMyTermsRowBindingImpl.viewIds);
            LinearLayout linearLayout = (LinearLayout) bindings[2];
            TextView textView = (TextView) bindings[1];
            View dividerView = (View) bindings[3];
            ActivityMyTermsRowBindingImpl binding = new ActivityMyTermsRowBindingImpl(null, view, linearLayout,
                    textView, dividerView);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.textView.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_my_terms_row is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYPMVODPLAYER: {
          if ("layout/activity_pm_vod_player_0".equals(tag)) {
            Object viewIds = ActivityPMVODPlayerBindingImpl.viewIds;
            // The count 11 covers indexes 0 to 10, and all eleven views reach the constructor.
            // Four of them are FrameLayouts (indexes 7, 8, 2 and 10), so their relative order in
            // the argument list decides which field holds which frame.
            Object[] bindings = ViewDataBinding.h(view, 11, null, ActivityPMVODPlayerBindingImpl.viewIds);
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
            binding.dirtyFlags = -1L;
            // Only the root loses its tag in this layout.
            binding.rootLayout.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_pm_vod_player is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYPRIVATEMESSAGE: {
          if ("layout/activity_private_message_0".equals(tag)) {
            Object viewIds = ActivityPrivateMessageBindingImpl.viewIds;
            // The count 55 is one more than the highest index read, 54 for the Button. The
            // constructor argument list is ordered by parameter, not by index, and many arguments
            // share the ConstraintLayout or ImageView type, so a misplaced argument compiles
            // unnoticed.
            Object[] bindings = ViewDataBinding.h(view, 55, null, ActivityPrivateMessageBindingImpl.viewIds);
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
            ActivityPrivateMessageBindingImpl binding = new ActivityPrivateMessageBindingImpl(null, view,
                    frameLayout34, imageButton6, imageButton37, button54, imageButton39, imageButton7, imageButton40,
                    rootLayout, fadingRecyclerView28, scrollView27, recyclerView26, editText33, frameLayout47,
                    imageView11, imageView25, imageView2, imageView43, shapeableImageView18, imageView15, imageView35,
                    constraintLayout32, constraintLayout23, constraintLayout45, linearLayout14, constraintLayout4,
                    constraintLayout44, cardView48, constraintLayout1, constraintLayout41, fadingRecyclerView21,
                    linearLayout17, shapeableImageView49, relativeLayout38, constraintLayout36, progressIndicator29,
                    textView12, textView50, textView51, textView10, progressBar8, textView20, textView19, textView16,
                    textView30, dividerView13);
            binding.dirtyFlags = -1L;
            // Only the root loses its tag; none of the fifty-odd child views are cleared here.
            binding.rootLayout.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_private_message is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYPRIVATEMESSAGEEMOTICONTABROW: {
          if ("layout/activity_private_message_emoticon_tab_row_0".equals(tag)) {
            Object viewIds = ActivityPrivateMessageEmoticonTabRowBindingImpl.viewIds;
            Object[] bindings = ViewDataBinding.h(view, 4, null, ActivityPrivateMessageEmoticonTabRowBindingImpl.viewIds);
            ImageView imageView2 = (ImageView) bindings[2];
            ImageView imageView3 = (ImageView) bindings[3];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            // The ConstraintLayout at index 1 is cast but not passed. The two ImageViews at 2 and
            // 3 share a type and are passed in index order.
            ActivityPrivateMessageEmoticonTabRowBindingImpl binding = new ActivityPrivateMessageEmoticonTabRowBindingImpl(null,
                    view, imageView2, imageView3, rootLayout);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_private_message_emoticon_tab_row is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYPRIVATEMESSAGEGROUPNOTICE: {
          if ("layout/activity_private_message_group_notice_0".equals(tag)) {
            Object viewIds = ActivityPrivateMessageGroupNoticeBindingImpl.viewIds;
            // The count 9 covers indexes 0 to 8. Of the four TextViews, the ones at 7, 8 and 6 are
            // passed in that order, and the one at 3 is cast but dropped.
            Object[] bindings = ViewDataBinding.h(view, 9, null, ActivityPrivateMessageGroupNoticeBindingImpl.viewIds);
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
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_private_message_group_notice is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYPRIVATEMESSAGETHREAD: {
          if ("layout/activity_private_message_thread_0".equals(tag)) {
            Object viewIds = ActivityPrivateMessageThreadBindingImpl.viewIds;
            // The count 46 is one more than the highest index read, 45. As in
            // activity_private_message, the argument list mixes indexes and repeats types, so its
            // order must track the constructor parameters.
            Object[] bindings = ViewDataBinding.h(view, 46, null, ActivityPrivateMessageThreadBindingImpl.viewIds);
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
            ActivityPrivateMessageThreadBindingImpl binding = new ActivityPrivateMessageThreadBindingImpl(null,
                    view, frameLayout33, imageView30, imageButton36, imageButton38, rootLayout, fadingRecyclerView22,
                    scrollView21, recyclerView20, editText32, imageView19, imageView42, imageView27,
                    constraintLayout25, constraintLayout31, constraintLayout17, constraintLayout44, constraintLayout3,
                    constraintLayout43, constraintLayout10, constraintLayout40, frameLayout6, fadingRecyclerView15,
                    relativeLayout37, constraintLayout35, progressIndicator23, textView9, textView12, textView29,
                    textView28, textView24, dividerView14, dividerView13, dividerView11);
            binding.dirtyFlags = -1L;
            // Only the root loses its tag here.
            binding.rootLayout.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_private_message_thread is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_search is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYSEARCHARTISTSROW: {
          if ("layout/activity_search_artists_row_0".equals(tag)) {
            // This case passes null as the last argument as well. The count 3 covers indexes 0 to
            // 2.
            Object[] bindings = ViewDataBinding.h(view, 3, null, null);
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView textView = (TextView) bindings[2];
            ActivitySearchArtistsRowBindingImpl binding = new ActivitySearchArtistsRowBindingImpl(null, view,
                    imageView, rootLayout, textView);
            binding.dirtyFlags = -1L;
            // All three views passed to the constructor get their tags cleared.
            binding.imageView.setTag(null);
            binding.rootLayout.setTag(null);
            binding.textView.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_search_artists_row is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYSEARCHRECENTSEARCHROW: {
          if ("layout/activity_search_recent_search_row_0".equals(tag)) {
            Object viewIds = ActivitySearchRecentSearchRowBindingImpl.viewIds;
            // The count 3 covers indexes 0 to 2. The image button at 2 goes into the binding but
            // keeps its tag; only the root and textView are cleared.
            Object[] bindings = ViewDataBinding.h(view, 3, null, ActivitySearchRecentSearchRowBindingImpl.viewIds);
            AppCompatImageButton imageButton = (AppCompatImageButton) bindings[2];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView textView = (TextView) bindings[1];
            ActivitySearchRecentSearchRowBindingImpl binding = new ActivitySearchRecentSearchRowBindingImpl(null,
                    view, imageButton, rootLayout, textView);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.textView.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_search_recent_search_row is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYSEARCHRESULTROW: {
          if ("layout/activity_search_result_row_0".equals(tag)) {
            Object viewIds = ActivitySearchResultRowBindingImpl.viewIds;
            // The count 5 covers indexes 0 to 4. The FrameLayout at index 4 is passed but not
            // cleared, while the image, root and both text views are cleared.
            Object[] bindings = ViewDataBinding.h(view, 5, null, ActivitySearchResultRowBindingImpl.viewIds);
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            FrameLayout frameLayout = (FrameLayout) bindings[4];
            TextView secondTextView = (TextView) bindings[3];
            TextView firstTextView = (TextView) bindings[2];
            ActivitySearchResultRowBindingImpl binding = new ActivitySearchResultRowBindingImpl(null, view, imageView,
                    rootLayout, frameLayout, secondTextView, firstTextView);
            binding.dirtyFlags = -1L;
            binding.imageView.setTag(null);
            binding.rootLayout.setTag(null);
            binding.secondTextView.setTag(null);
            binding.firstTextView.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_search_result_row is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYSEARCHRESULTROWSHIMMER: {
          if ("layout/activity_search_result_row_shimmer_0".equals(tag)) {
            Object viewIds = ActivitySearchResultRowShimmerBindingImpl.viewIds;
            // Indexes 0 to 3 are cast, but the constructor receives only rootLayout. The casts
            // still require the image at 1 and the text views at 2 and 3 to keep their types.
            Object[] bindings = ViewDataBinding.h(view, 4, null, ActivitySearchResultRowShimmerBindingImpl.viewIds);
            ShapeableImageView imageView = (ShapeableImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView secondTextView = (TextView) bindings[3];
            TextView firstTextView = (TextView) bindings[2];
            ActivitySearchResultRowShimmerBindingImpl binding = new ActivitySearchResultRowShimmerBindingImpl(null,
                    view, rootLayout);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_search_result_row_shimmer is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYTESTRTMP: {
          if ("layout/activity_test_rtmp_0".equals(tag)) {
            Object viewIds = ActivityTestRtmpBindingImpl.viewIds;
            // Like activity_main_bookmark, this uses the constructor form that takes no child
            // views. The three Buttons and the TextView are cast only, so their types are still
            // checked.
            Object[] bindings = ViewDataBinding.h(view, 5, null, ActivityTestRtmpBindingImpl.viewIds);
            Button button4 = (Button) bindings[4];
            Button button2 = (Button) bindings[2];
            Button button3 = (Button) bindings[3];
            TextView textView1 = (TextView) bindings[1];
            ActivityTestRtmpBindingImpl binding = new ActivityTestRtmpBindingImpl(0, view, null);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_test_rtmp is invalid. Received: "));
        }
        case LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            Object viewIds = ActivityWebviewBindingImpl.viewIds;
            // The count 22 covers indexes 0 to 21. The WebView comes from index 11 and the swipe
            // refresh layout from index 10. Both are passed, along with eleven other views, in
            // constructor parameter order.
            Object[] bindings = ViewDataBinding.h(view, 22, null, ActivityWebviewBindingImpl.viewIds);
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
                    imageButton3, constraintLayout15, scrollView20, constraintLayout12, rootLayout, constraintLayout8,
                    constraintLayout1, swipeRefreshLayout10, textView18, textView21, textView6, textView7, webView11);
            binding.dirtyFlags = -1L;
            // Only the root loses its tag in this layout.
            binding.rootLayout.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for activity_webview is invalid. Received: "));
        }
        case LAYOUT_BMFNEWSNACKBAR: {
          if ("layout/bmf_new_snackbar_0".equals(tag)) {
            Object viewIds = BmfNewSnackbarBindingImpl.viewIds;
            // The count 5 covers indexes 0 to 4. All four child views are passed, and the root
            // ConstraintLayout is cleared through the array.
            Object[] bindings = ViewDataBinding.h(view, 5, null, BmfNewSnackbarBindingImpl.viewIds);
            Button button4 = (Button) bindings[4];
            ImageView imageView2 = (ImageView) bindings[2];
            TextView textView3 = (TextView) bindings[3];
            View dividerView1 = (View) bindings[1];
            BmfNewSnackbarBindingImpl binding = new BmfNewSnackbarBindingImpl(null, view, button4, imageView2,
                    textView3, dividerView1);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for bmf_new_snackbar is invalid. Received: "));
        }
        case LAYOUT_BMFSNACKBAR: {
          if ("layout/bmf_snackbar_0".equals(tag)) {
            Object viewIds = BmfSnackbarBindingImpl.viewIds;
            // The root at index 0 is a CardView here, not a ConstraintLayout. The cast two lines
            // down throws ClassCastException if the layout's root type changes.
            Object[] bindings = ViewDataBinding.h(view, 2, null, BmfSnackbarBindingImpl.viewIds);
            TextView textView1 = (TextView) bindings[1];
            BmfSnackbarBindingImpl binding = new BmfSnackbarBindingImpl(null, view, textView1);
            binding.dirtyFlags = -1L;
            ((CardView) bindings[0]).setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for bmf_snackbar is invalid. Received: "));
        }
        case LAYOUT_BOTTOMSHEETAUDIORECORD: {
          if ("layout/bottom_sheet_audio_record_0".equals(tag)) {
            Object viewIds = BottomSheetAudioRecordBindingImpl.viewIds;
            // The count 14 covers indexes 0 to 13. The root at index 0 is a CoordinatorLayout, and
            // the binding holds it as rootLayout.
            Object[] bindings = ViewDataBinding.h(view, 14, null, BottomSheetAudioRecordBindingImpl.viewIds);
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
            // The ConstraintLayout at 1, the ImageView at 2 and the TextView at 3 are cast but not
            // passed. Three Views (indexes 5 and 13) and three TextViews share types, so argument
            // order matters here too.
            BottomSheetAudioRecordBindingImpl binding = new BottomSheetAudioRecordBindingImpl(null, view, imageView11,
                    imageView9, frameLayout6, dividerView5, rootLayout, progressBar12, textView4, textView7,
                    dividerView13, playerVisualizer10, recorderVisualizer8);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.n(view);
            binding.f();
            return binding;
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for bottom_sheet_audio_record is invalid. Received: "));
        }
        case LAYOUT_BOTTOMSHEETCHATPLUS2MENU: {
          if ("layout/bottom_sheet_chat_plus2_menu_0".equals(tag)) {
            return new BottomSheetChatPlus2MenuBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for bottom_sheet_chat_plus2_menu is invalid. Received: "));
        }
        case LAYOUT_BOTTOMSHEETCHATPLUSMENU: {
          if ("layout/bottom_sheet_chat_plus_menu_0".equals(tag)) {
            return new BottomSheetChatPlusMenuBindingImpl(view);
          }
          throw new IllegalArgumentException(h.m(tag,"The tag for bottom_sheet_chat_plus_menu is invalid. Received: "));
        }
    }
    // Only an id with no case reaches this line. Callers get null rather than an exception and
    // must check for it.
    return null;
  }

}
