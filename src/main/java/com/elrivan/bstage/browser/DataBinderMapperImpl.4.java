package com.elrivan.bstage.browser;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.media3.common.util.h;

import com.airbnb.lottie.LottieAnimationView;
import com.elrivan.bstage.browser.common.BmfCheckRadio;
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
import com.elrivan.bstage.sdk.core.common.view.AccurateWidthTextView;
import com.elrivan.bstage.sdk.core.common.view.GradientView;
import com.elrivan.bstage.sdk.core.common.view.ObservableWebView;
import com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView;
import com.elrivan.bstage.sdk.core.common.view.TouchImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.imn.iivisu.RecorderVisualizer;

/**
 * Maps layout resource ids to binding objects. Each known layout must pass an exact tag check
 * before its binding is built, and any id this mapper does not know yields null instead of an
 * exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are localized ids from 1 to 146, which b uses to
   * choose a case. The 146 is only the starting capacity. SparseIntArray.get returns 0 for a
   * missing key, so 0 is never a valid localized id.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(146);

  @Override
  public final ViewDataBinding b(int layoutId, View view) {
    // A result of 0 means the layout is not in the table. That skips every check below and reaches
    // the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag is an error only for known layouts. An unknown layout with a null tag still
      // gets null back, not an exception.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Localized layout ids are handled in groups of 50, one method per group.
      int group = (localizedLayoutId - 1) / 50;
      // Worked numbers: id 1 and id 50 give group 0, id 51 and id 100 give group 1, and id 101
      // gives (101 - 1) / 50 = 2. The boundaries sit at multiples of 50, so a renumbered id can
      // move to a different group.
      if (group == 0) {
        return bindLayoutForTag(localizedLayoutId, view, tag);
      }
      if (group == 1) {
        return createBindingForTag(localizedLayoutId, view, tag);
      }
      if (group == 2) {
        // Group 2 spans ids 101 to 150, but cases exist only up to 146. Ids 147 to 150 fall to
        // default and return null, and so does any id of 151 or more, because no branch handles
        // group 3.
        switch(localizedLayoutId) {
          case 101: {
            // The tag must match the whole string exactly, "_0" suffix included. The literal is
            // the receiver of equals, so a tag that is not a String never matches and goes to the
            // throw.
            if ("layout/dialog_home_tutorial_pager_0".equals(tag)) {
              return new DialogHomeTutorialPagerBindingImpl(view);
            }
            // A tag that does not match throws instead of returning null. This keeps null meaning
            // "layout not known here" and never "wrong view passed in".
            throw new IllegalArgumentException(h.m(tag, "The tag for dialog_home_tutorial_pager is invalid. Received: "));
          }
          case 102: {
            if ("layout/dialog_login_account_select_0".equals(tag)) {
              return new DialogLoginAccountSelectBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for dialog_login_account_select is invalid. Received: "));
          }
          case 103: {
            if ("layout/dialog_main_coach_mark_0".equals(tag)) {
              return new DialogMainCoachMarkBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for dialog_main_coach_mark is invalid. Received: "));
          }
          case 104: {
            if ("layout/dialog_normal_0".equals(tag)) {
              return new DialogNormalBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for dialog_normal is invalid. Received: "));
          }
          case 105: {
            if ("layout/dialog_pm_guide_0".equals(tag)) {
              return new DialogPmGuideBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for dialog_pm_guide is invalid. Received: "));
          }
          case 106: {
            if ("layout/dialog_pop_guide_0".equals(tag)) {
              return new DialogPopGuideBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for dialog_pop_guide is invalid. Received: "));
          }
          case 107: {
            if ("layout/dialog_progress_0".equals(tag)) {
              return new DialogProgressBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for dialog_progress is invalid. Received: "));
          }
          case 108: {
            if ("layout/dialog_progress_dim_0".equals(tag)) {
              return new DialogProgressDimBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for dialog_progress_dim is invalid. Received: "));
          }
          case 109: {
            if ("layout/dialog_progress_small_0".equals(tag)) {
              return new DialogProgressSmallBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for dialog_progress_small is invalid. Received: "));
          }
          case 110: {
            if ("layout/dialog_select_0".equals(tag)) {
              return new DialogSelectBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for dialog_select is invalid. Received: "));
          }
          case 111: {
            if ("layout/dialog_select_row_0".equals(tag)) {
              return new DialogSelectRowBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for dialog_select_row is invalid. Received: "));
          }
          case 112: {
            if ("layout/fragment_circle_chat_0".equals(tag)) {
              return new FragmentCircleChatBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for fragment_circle_chat is invalid. Received: "));
          }
          case 113: {
            if ("layout/fragment_circle_chat_notice_row_0".equals(tag)) {
              return new FragmentCircleChatNoticeRowBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for fragment_circle_chat_notice_row is invalid. Received: "));
          }
          case 114: {
            if ("layout/fragment_circle_chat_row_0".equals(tag)) {
              return new FragmentCircleChatRowBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for fragment_circle_chat_row is invalid. Received: "));
          }
          case 115: {
            if ("layout/fragment_circle_history_0".equals(tag)) {
              return new FragmentCircleHistoryBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for fragment_circle_history is invalid. Received: "));
          }
          case 116: {
            // The check is inverted here so that the construction steps after it run without
            // nesting. The outcome for a bad tag is the same exception as in the cases above.
            if (!"layout/fragment_circle_history_pop_row_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_circle_history_pop_row is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            // The count passed to ViewDataBinding.h sets the array length and must be greater than
            // every index read below. Here the highest index is 1, so 2 is the minimum. The last
            // argument is null here, unlike the later cases, which pass the class's viewsWithIds.
            Object[] mappedViews = ViewDataBinding.h(view, 2, null, null);
            // Each cast must match the type of the view in that slot. A layout edit that changes a
            // view's type fails here with a ClassCastException before any binding exists.
            TextView view1 = (TextView) mappedViews[1];
            FragmentCircleHistoryPopRowBindingImpl impl = new FragmentCircleHistoryPopRowBindingImpl(null,
                view, view1);
            // -1L sets all 64 bits of the flag mask. This is done before the first f() call, so
            // that call runs with every bit set.
            impl.dirtyFlags = -1L;
            ((ConstraintLayout) mappedViews[0]).setTag(null);
            impl.textView.setTag(null);
            // n and f run last, after every field has been filled in and every tag cleared.
            impl.n(view);
            impl.f();
            return impl;
          }
          case 117: {
            if (!"layout/fragment_circle_history_read_row_0".equals(tag)) {
              // Same order as the case above: check the tag, collect the views, build, set the
              // flags, clear the tags, then call n and f.
              String message = h.m(tag, "The tag for fragment_circle_history_read_row is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleHistoryReadRowBindingImpl.viewsWithIds;
            // The highest slot read is 1, so the count is 2.
            Object[] mappedViews = ViewDataBinding.h(view, 2, null, FragmentCircleHistoryReadRowBindingImpl.viewsWithIds);
            TextView view1 = (TextView) mappedViews[1];
            FragmentCircleHistoryReadRowBindingImpl impl = new FragmentCircleHistoryReadRowBindingImpl(null,
                view, view1);
            impl.dirtyFlags = -1L;
            ((LinearLayout) mappedViews[0]).setTag(null);
            impl.n(view);
            impl.f();
            return impl;
          }
          case 118: {
            if ("layout/fragment_circle_history_row_0".equals(tag)) {
              return new FragmentCircleHistoryRowBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for fragment_circle_history_row is invalid. Received: "));
          }
          case 119: {
            // The tag reads fragment_circle_history_row_origin, while the class name puts Origin
            // before Row. When you trace this layout, search by the tag text.
            if ("layout/fragment_circle_history_row_origin_0".equals(tag)) {
              return new FragmentCircleHistoryOriginRowBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for fragment_circle_history_row_origin is invalid. Received: "));
          }
          case 120: {
            if (!"layout/fragment_circle_history_thread_row_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_circle_history_thread_row is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleHistoryThreadRowBindingImpl.viewsWithIds;
            // Slots 0 to 5 are used, so the count is 6. Slot 0 is only cleared below and is not
            // passed to the constructor.
            Object[] mappedViews = ViewDataBinding.h(view, 6, null, FragmentCircleHistoryThreadRowBindingImpl.viewsWithIds);
            ImageView view1 = (ImageView) mappedViews[5];
            ImageView view2 = (ImageView) mappedViews[3];
            LottieAnimationView view3 = (LottieAnimationView) mappedViews[4];
            LinearLayout layout = (LinearLayout) mappedViews[1];
            TextView view4 = (TextView) mappedViews[2];
            FragmentCircleHistoryThreadRowBindingImpl impl = new FragmentCircleHistoryThreadRowBindingImpl(null,
                view, view2, view3, layout, view4);
            // All four child views handed to the binding have their tags cleared, along with slot
            // 0.
            impl.dirtyFlags = -1L;
            impl.imageView.setTag(null);
            impl.animationView.setTag(null);
            impl.linearLayout.setTag(null);
            ((ConstraintLayout) mappedViews[0]).setTag(null);
            impl.textView.setTag(null);
            impl.n(view);
            impl.f();
            return impl;
          }
          case 121: {
            if ("layout/fragment_circle_live_host_0".equals(tag)) {
              return new FragmentCircleLiveHostBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for fragment_circle_live_host is invalid. Received: "));
          }
          case 122: {
            if ("layout/fragment_circle_live_participant_0".equals(tag)) {
              return new FragmentCircleLiveParticipantBindingImpl(view);
            }
            throw new IllegalArgumentException(h.m(tag, "The tag for fragment_circle_live_participant is invalid. Received: "));
          }
          case 123: {
            if (!"layout/fragment_circle_my_message_row_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_circle_my_message_row is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleMyMessageRowBindingImpl.viewsWithIds;
            // The highest slot read is 15, so the count is 16.
            Object[] mappedViews = ViewDataBinding.h(view, 16, null, FragmentCircleMyMessageRowBindingImpl.viewsWithIds);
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
            impl.dirtyFlags = -1L;
            // Only the two views reached through impl fields have their tags cleared here.
            impl.rootLayout.setTag(null);
            impl.textView.setTag(null);
            impl.n(view);
            impl.f();
            return impl;
          }
          case 124: {
            if (!"layout/fragment_circle_private_message_row_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_circle_private_message_row is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object includes = FragmentCirclePrivateMessageRowBindingImpl.includes;
            // This is one of the four cases that pass an includes table. The array then holds
            // bindings for included layouts as well as plain views, which is why some slots below
            // are cast to binding types. The highest slot is 48, so the count is 49.
            Object[] mappedViews = ViewDataBinding.h(view, 49, FragmentCirclePrivateMessageRowBindingImpl.includes,
                FragmentCirclePrivateMessageRowBindingImpl.viewsWithIds);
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
            // Slots 3 and 2 hold the included read-row and thread-row bindings, not views.
            // Swapping them in the layout would break these casts.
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
            impl.dirtyFlags = -1L;
            impl.imageView.setTag(null);
            impl.rootLayout.setTag(null);
            // An included binding field can be null, so each one gets impl assigned to its R field
            // only when it is present. The same guarded pair appears in every case that uses
            // includes.
            ViewDataBinding readRowBinding = impl.readRowBinding;
            if (readRowBinding != null) {
              readRowBinding.R = impl;
            }
            ViewDataBinding threadRowBinding = impl.threadRowBinding;
            if (threadRowBinding != null) {
              threadRowBinding.R = impl;
            }
            // The parent links above are set before n and f. Any work those calls do on the
            // included bindings then already sees the link.
            impl.n(view);
            impl.f();
            return impl;
          }
          case 125: {
            if (!"layout/fragment_circle_private_my_message_row_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_circle_private_my_message_row is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object includes = FragmentCirclePrivateMyMessageRowBindingImpl.includes;
            // The highest slot is 38, so the count is 39. Here the thread-row binding sits in slot
            // 1 and the read-row binding in slot 2, the reverse of the case above.
            Object[] mappedViews = ViewDataBinding.h(view, 39, FragmentCirclePrivateMyMessageRowBindingImpl.includes,
                FragmentCirclePrivateMyMessageRowBindingImpl.viewsWithIds);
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
            impl.dirtyFlags = -1L;
            impl.rootLayout.setTag(null);
            ViewDataBinding readRowBinding = impl.readRowBinding;
            if (readRowBinding != null) {
              readRowBinding.R = impl;
            }
            ViewDataBinding threadRowBinding = impl.threadRowBinding;
            if (threadRowBinding != null) {
              threadRowBinding.R = impl;
            }
            // This case calls View.setTag with the R.id.dataBinding key instead of calling n. A
            // keyed tag is stored apart from the plain tag, so it does not bring back the tag that
            // was checked at the top. Afterwards, getTag(R.id.dataBinding) on this view returns
            // impl.
            view.setTag(R.id.dataBinding, impl);
            impl.f();
            return impl;
          }
          case 126: {
            if (!"layout/fragment_circle_private_my_pop_row_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_circle_private_my_pop_row is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object includes = FragmentCirclePrivateMyPopRowBindingImpl.includes;
            // The highest slot is 13, so the count is 14. The included bindings are in slots 2 and
            // 3.
            Object[] mappedViews = ViewDataBinding.h(view, 14, FragmentCirclePrivateMyPopRowBindingImpl.includes,
                FragmentCirclePrivateMyPopRowBindingImpl.viewsWithIds);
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
            impl.dirtyFlags = -1L;
            impl.rootLayout.setTag(null);
            ViewDataBinding readRowBinding = impl.readRowBinding;
            if (readRowBinding != null) {
              readRowBinding.R = impl;
            }
            ViewDataBinding threadRowBinding = impl.threadRowBinding;
            if (threadRowBinding != null) {
              threadRowBinding.R = impl;
            }
            // This tag is cleared after the parent links are set and before the keyed tag is
            // stored. f() still comes last.
            impl.textView.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.f();
            return impl;
          }
          case 127: {
            if (!"layout/fragment_circle_private_noti_row_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_circle_private_noti_row is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCirclePrivateNotiRowBindingImpl.viewsWithIds;
            // The highest slot is 1, so the count is 2.
            Object[] mappedViews = ViewDataBinding.h(view, 2, null, FragmentCirclePrivateNotiRowBindingImpl.viewsWithIds);
            ConstraintLayout layout = (ConstraintLayout) mappedViews[0];
            TextView view1 = (TextView) mappedViews[1];
            // This constructor takes the root view first and null last, the reverse of the other
            // cases. Keep that order when editing the arguments.
            FragmentCirclePrivateNotiRowBindingImpl impl = new FragmentCirclePrivateNotiRowBindingImpl(view,
                view1, layout, null);
            impl.dirtyFlags = -1L;
            impl.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.f();
            return impl;
          }
          case 128: {
            if (!"layout/fragment_circle_private_pop_row_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_circle_private_pop_row is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object includes = FragmentCirclePrivatePopRowBindingImpl.includes;
            // The highest slot is 16, so the count is 17. The included bindings are in slots 3 and
            // 4.
            Object[] mappedViews = ViewDataBinding.h(view, 17, FragmentCirclePrivatePopRowBindingImpl.includes,
                FragmentCirclePrivatePopRowBindingImpl.viewsWithIds);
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
            impl.dirtyFlags = -1L;
            // Both views are cleared before the parent links are set. The text view is cleared
            // only after the links.
            impl.imageView.setTag(null);
            impl.rootLayout.setTag(null);
            ViewDataBinding readRowBinding = impl.readRowBinding;
            if (readRowBinding != null) {
              readRowBinding.R = impl;
            }
            ViewDataBinding threadRowBinding = impl.threadRowBinding;
            if (threadRowBinding != null) {
              threadRowBinding.R = impl;
            }
            impl.textView.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.f();
            return impl;
          }
          case 129: {
            if (!"layout/fragment_circle_star_chat_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_circle_star_chat is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleStarChatBindingImpl.viewsWithIds;
            // The highest slot is 7, so the count is 8. Only slot 0 has its tag cleared. The other
            // views are passed to the constructor with their tags left as they are.
            Object[] mappedViews = ViewDataBinding.h(view, 8, null, FragmentCircleStarChatBindingImpl.viewsWithIds);
            ConstraintLayout layout = (ConstraintLayout) mappedViews[5];
            LinearLayout layout1 = (LinearLayout) mappedViews[1];
            TopFadingRecyclerView view1 = (TopFadingRecyclerView) mappedViews[3];
            TextView view2 = (TextView) mappedViews[7];
            TextView view3 = (TextView) mappedViews[2];
            View view4 = (View) mappedViews[6];
            View view5 = (View) mappedViews[4];
            FragmentCircleStarChatBindingImpl impl = new FragmentCircleStarChatBindingImpl(null, view,
                layout, layout1, view1, view2, view3, view4, view5);
            impl.dirtyFlags = -1L;
            ((ConstraintLayout) mappedViews[0]).setTag(null);
            impl.n(view);
            impl.f();
            return impl;
          }
          case 130: {
            if (!"layout/fragment_circle_star_chat_ask_answering_row_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_circle_star_chat_ask_answering_row is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleStarChatAskAnsweringRowBindingImpl.viewsWithIds;
            // The highest slot is 3, so the count is 4.
            Object[] mappedViews = ViewDataBinding.h(view, 4, null,
                FragmentCircleStarChatAskAnsweringRowBindingImpl.viewsWithIds);
            ShapeableImageView view1 = (ShapeableImageView) mappedViews[2];
            ConstraintLayout layout = (ConstraintLayout) mappedViews[0];
            LinearLayout layout1 = (LinearLayout) mappedViews[1];
            TextView view2 = (TextView) mappedViews[3];
            FragmentCircleStarChatAskAnsweringRowBindingImpl impl = new FragmentCircleStarChatAskAnsweringRowBindingImpl(null,
                view, view1, layout);
            impl.dirtyFlags = -1L;
            impl.rootLayout.setTag(null);
            // The binding is stored under the keyed tag on the view passed in, and f() runs after
            // that.
            view.setTag(R.id.dataBinding, impl);
            impl.f();
            return impl;
          }
          case 131: {
            if (!"layout/fragment_circle_star_chat_ask_row_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_circle_star_chat_ask_row is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleStarChatAskRowBindingImpl.viewsWithIds;
            // The highest slot is 16, so the count is 17.
            Object[] mappedViews = ViewDataBinding.h(view, 17, null, FragmentCircleStarChatAskRowBindingImpl.viewsWithIds);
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
                view, view1, view2, view4, layout, layout1, layout3, layout4, layout5, view5, view6,
                view7, view8, view9, view10, view11);
            impl.dirtyFlags = -1L;
            impl.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.f();
            return impl;
          }
          case 132: {
            if (!"layout/fragment_circle_star_chat_image_row_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_circle_star_chat_image_row is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleStarChatImageRowBindingImpl.viewsWithIds;
            // The highest slot is 11, so the count is 12.
            Object[] mappedViews = ViewDataBinding.h(view, 12, null,
                FragmentCircleStarChatImageRowBindingImpl.viewsWithIds);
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
                view, layout, view2, view3, layout1, layout2, layout4, view4, view5, view6, view7);
            impl.dirtyFlags = -1L;
            impl.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.f();
            return impl;
          }
          case 133: {
            if (!"layout/fragment_circle_star_chat_row_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_circle_star_chat_row is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleStarChatRowBindingImpl.viewsWithIds;
            // The highest slot is 16, so the count is 17.
            Object[] mappedViews = ViewDataBinding.h(view, 17, null, FragmentCircleStarChatRowBindingImpl.viewsWithIds);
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
            impl.dirtyFlags = -1L;
            impl.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.f();
            return impl;
          }
          case 134: {
            if (!"layout/fragment_circle_top_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_circle_top is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentCircleTopBindingImpl.viewsWithIds;
            // The highest slot is 14, so the count is 15.
            Object[] mappedViews = ViewDataBinding.h(view, 15, null, FragmentCircleTopBindingImpl.viewsWithIds);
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
            impl.dirtyFlags = -1L;
            ((ConstraintLayout) mappedViews[0]).setTag(null);
            impl.n(view);
            impl.f();
            return impl;
          }
          case 135: {
            if (!"layout/fragment_image_preview_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_image_preview is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentImagePreviewBindingImpl.viewsWithIds;
            // The highest slot is 11, so the count is 12.
            Object[] mappedViews = ViewDataBinding.h(view, 12, null, FragmentImagePreviewBindingImpl.viewsWithIds);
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
            impl.dirtyFlags = -1L;
            impl.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.f();
            return impl;
          }
          case 136: {
            if (!"layout/fragment_private_audio_record_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_private_audio_record is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentPrivateAudioRecordBindingImpl.viewsWithIds;
            // The highest slot is 6, so the count is 7.
            Object[] mappedViews = ViewDataBinding.h(view, 7, null, FragmentPrivateAudioRecordBindingImpl.viewsWithIds);
            FrameLayout layout = (FrameLayout) mappedViews[5];
            ConstraintLayout layout1 = (ConstraintLayout) mappedViews[1];
            ImageView view1 = (ImageView) mappedViews[6];
            ImageView view2 = (ImageView) mappedViews[4];
            TextView view3 = (TextView) mappedViews[2];
            RecorderVisualizer visualizer = (RecorderVisualizer) mappedViews[3];
            FragmentPrivateAudioRecordBindingImpl impl = new FragmentPrivateAudioRecordBindingImpl(null,
                view, layout, view1, view2, view3, visualizer);
            impl.dirtyFlags = -1L;
            ((ConstraintLayout) mappedViews[0]).setTag(null);
            impl.n(view);
            impl.f();
            return impl;
          }
          case 137: {
            if (!"layout/fragment_private_locker_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_private_locker is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentPrivateLockerBindingImpl.viewsWithIds;
            // The highest slot is 12, so the count is 13.
            Object[] mappedViews = ViewDataBinding.h(view, 13, null, FragmentPrivateLockerBindingImpl.viewsWithIds);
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
                button, button1, view1, layout1, layout3, view2, layout4, indicator, view3, view4,
                view5);
            impl.dirtyFlags = -1L;
            impl.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.f();
            return impl;
          }
          case 138: {
            if (!"layout/fragment_private_video_record_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_private_video_record is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentPrivateVideoRecordBindingImpl.viewsWithIds;
            // The highest slot is 9, so the count is 10.
            Object[] mappedViews = ViewDataBinding.h(view, 10, null, FragmentPrivateVideoRecordBindingImpl.viewsWithIds);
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
            impl.dirtyFlags = -1L;
            impl.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.f();
            return impl;
          }
          case 139: {
            if (!"layout/fragment_webview_0".equals(tag)) {
              String message = h.m(tag, "The tag for fragment_webview is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = FragmentWebviewBindingImpl.viewsWithIds;
            // The highest slot is 20, so the count is 21. With this many slots, check every index
            // against the layout after any edit.
            Object[] mappedViews = ViewDataBinding.h(view, 21, null, FragmentWebviewBindingImpl.viewsWithIds);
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
                button4, layout, view2, layout1, layout2, layout3, layout5, view3, view4, view5,
                view6, view9);
            impl.dirtyFlags = -1L;
            impl.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.f();
            return impl;
          }
          case 140: {
            if (!"layout/holder_private_locker_0".equals(tag)) {
              String message = h.m(tag, "The tag for holder_private_locker is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = HolderPrivateLockerBindingImpl.viewsWithIds;
            // The highest slot is 8, so the count is 9.
            Object[] mappedViews = ViewDataBinding.h(view, 9, null, HolderPrivateLockerBindingImpl.viewsWithIds);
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
            impl.dirtyFlags = -1L;
            impl.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.f();
            return impl;
          }
          case 141: {
            if (!"layout/sheet_circle_ask_row_0".equals(tag)) {
              String message = h.m(tag, "The tag for sheet_circle_ask_row is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = SheetCircleAskRowBindingImpl.viewsWithIds;
            // The highest slot is 5, so the count is 6.
            Object[] mappedViews = ViewDataBinding.h(view, 6, null, SheetCircleAskRowBindingImpl.viewsWithIds);
            GradientView view1 = (GradientView) mappedViews[3];
            ShapeableImageView view2 = (ShapeableImageView) mappedViews[1];
            ConstraintLayout layout = (ConstraintLayout) mappedViews[0];
            AppCompatTextView view3 = (AppCompatTextView) mappedViews[4];
            TextView view4 = (TextView) mappedViews[2];
            TextView view5 = (TextView) mappedViews[5];
            SheetCircleAskRowBindingImpl impl = new SheetCircleAskRowBindingImpl(null, view, view1,
                view2, layout, view3, view4, view5);
            impl.dirtyFlags = -1L;
            impl.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.f();
            return impl;
          }
          case 142: {
            if (!"layout/view_bubble_message_0".equals(tag)) {
              String message = h.m(tag, "The tag for view_bubble_message is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = ViewBubbleMessageBindingImpl.viewsWithIds;
            // The highest slot is 5, so the count is 6. Only slot 0 reaches the constructor.
            Object[] mappedViews = ViewDataBinding.h(view, 6, null, ViewBubbleMessageBindingImpl.viewsWithIds);
            ImageView view1 = (ImageView) mappedViews[1];
            ImageView view2 = (ImageView) mappedViews[5];
            LinearLayout layout = (LinearLayout) mappedViews[2];
            ConstraintLayout layout1 = (ConstraintLayout) mappedViews[0];
            TextView view3 = (TextView) mappedViews[4];
            TextView view4 = (TextView) mappedViews[3];
            ViewBubbleMessageBindingImpl impl = new ViewBubbleMessageBindingImpl(null, view, layout1);
            impl.dirtyFlags = -1L;
            impl.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.f();
            return impl;
          }
          case 143: {
            if (!"layout/view_circle_ask_question_0".equals(tag)) {
              String message = h.m(tag, "The tag for view_circle_ask_question is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = ViewCircleAskQuestionBindingImpl.viewsWithIds;
            // The highest slot is 5, so the count is 6.
            Object[] mappedViews = ViewDataBinding.h(view, 6, null, ViewCircleAskQuestionBindingImpl.viewsWithIds);
            FrameLayout layout = (FrameLayout) mappedViews[5];
            CardView view1 = (CardView) mappedViews[1];
            GradientView view2 = (GradientView) mappedViews[2];
            ConstraintLayout layout1 = (ConstraintLayout) mappedViews[0];
            AppCompatTextView view3 = (AppCompatTextView) mappedViews[3];
            TextView view4 = (TextView) mappedViews[4];
            ViewCircleAskQuestionBindingImpl impl = new ViewCircleAskQuestionBindingImpl(null, view,
                layout, view2, layout1, view3, view4);
            impl.dirtyFlags = -1L;
            impl.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, impl);
            impl.f();
            return impl;
          }
          case 144: {
            if (!"layout/widget_check_box_0".equals(tag)) {
              String message = h.m(tag, "The tag for widget_check_box is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = WidgetCheckBoxBindingImpl.viewsWithIds;
            // The highest slot is 3, so the count is 4.
            Object[] mappedViews = ViewDataBinding.h(view, 4, null, WidgetCheckBoxBindingImpl.viewsWithIds);
            FrameLayout layout = (FrameLayout) mappedViews[1];
            ImageView view1 = (ImageView) mappedViews[2];
            TextView view2 = (TextView) mappedViews[3];
            WidgetCheckBoxBindingImpl impl = new WidgetCheckBoxBindingImpl(null, view, layout, view1,
                view2);
            impl.dirtyFlags = -1L;
            ((LinearLayout) mappedViews[0]).setTag(null);
            impl.n(view);
            impl.f();
            return impl;
          }
          case 145: {
            if (!"layout/widget_layout_tab_0".equals(tag)) {
              String message = h.m(tag, "The tag for widget_layout_tab is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = WidgetLayoutTabBindingImpl.viewsWithIds;
            // The highest slot is 1, so the count is 2. Slot 0 is cast to RelativeLayout, unlike
            // the other roots here, so that cast must follow the layout's root type.
            Object[] mappedViews = ViewDataBinding.h(view, 2, null, WidgetLayoutTabBindingImpl.viewsWithIds);
            TextView view1 = (TextView) mappedViews[1];
            WidgetLayoutTabBindingImpl impl = new WidgetLayoutTabBindingImpl(0, view, null);
            impl.dirtyFlags = -1L;
            ((RelativeLayout) mappedViews[0]).setTag(null);
            impl.n(view);
            impl.f();
            return impl;
          }
          case 146: {
            // The tag reads widget_radio_check, while the class name puts Check before Radio.
            // Match the tag text, not the class name.
            if (!"layout/widget_radio_check_0".equals(tag)) {
              String message = h.m(tag, "The tag for widget_radio_check is invalid. Received: ");
              throw new IllegalArgumentException(message);
            }
            Object viewsWithIds = WidgetCheckRadioBindingImpl.viewsWithIds;
            // The highest slot is 2, so the count is 3.
            Object[] mappedViews = ViewDataBinding.h(view, 3, null, WidgetCheckRadioBindingImpl.viewsWithIds);
            FrameLayout layout = (FrameLayout) mappedViews[1];
            ImageView view1 = (ImageView) mappedViews[2];
            WidgetCheckRadioBindingImpl impl = new WidgetCheckRadioBindingImpl(null, view, layout,
                view1);
            impl.dirtyFlags = -1L;
            ((LinearLayout) mappedViews[0]).setTag(null);
            impl.n(view);
            impl.f();
            return impl;
          }
          default:
            break;
        }
      }
    }
    // This is the only path that returns null from b. It covers ids missing from the table (value
    // 0), ids 147 to 150, and ids of 151 or more.
    return null;
  }

  @Override
  public final ViewDataBinding c(View[] views, int layoutId) {
    // The conditions short-circuit in order. An empty array never reads views[0], and an unknown
    // id never reads the tag. A null tag throws only when the array is non-empty and the layout is
    // known.
    if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // This method returns null in every case, including a known layout whose first view has a tag.
    return null;
  }

}
