/*
 * Abstract binding that stores final references to the views of a bottom sheet: a close button, a
 * message text and image, two divider views and four LinearLayout option rows. It also holds a
 * nullable Boolean, mChatMuted. BottomSheetPMMoreBindingImpl builds it from its mapped view array
 * and reads mChatMuted when it recomputes the mute label. The base is registered with zero
 * observed fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetPMMoreBinding extends ViewDataBinding {
  public final AppCompatImageButton closeButton;

  public final ImageView emoticonImage;

  public final View lineMarginView;

  public final View lineView;

  public final TextView messageText;

  public final CoordinatorLayout rootLayout;

  public final LinearLayout select15Layout;

  public final LinearLayout select16Layout;

  public final LinearLayout select2Layout;

  public final LinearLayout select3Layout;

  /**
   * Read by the Impl's executeBindings() only when bit 0x1 or 0x2 is dirty. Assigning this field by itself sets
   * no dirty bit.
   */
  public Boolean mChatMuted;

  /**
   * The parameter order, not the field order, decides the wiring: the Impl passes bindings[0]
   * third, so it lands in rootLayout, and bindings[10] lands in select15Layout.
   */
  public BottomSheetPMMoreBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatImageButton closeButton, ImageView emoticonImage, CoordinatorLayout rootLayout,
      LinearLayout select15Layout, LinearLayout select16Layout, LinearLayout select2Layout,
      LinearLayout select3Layout, TextView messageText, View lineView, View lineMarginView) {
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.emoticonImage = emoticonImage;
    this.rootLayout = rootLayout;
    this.select15Layout = select15Layout;
    this.select16Layout = select16Layout;
    this.select2Layout = select2Layout;
    this.select3Layout = select3Layout;
    this.messageText = messageText;
    this.lineView = lineView;
    this.lineMarginView = lineMarginView;
  }
}
