/*
 * Holds typed references to an emoticon tab row's two images and its content container, so callers
 * use fields instead of id lookups. The concrete subclass supplies the dirty-flag handling.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrivateMessageEmoticonTabRowBinding extends ViewDataBinding {

  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ConstraintLayout layoutContent;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ActivityPrivateMessageEmoticonTabRowBinding(DataBindingComponent component, View view,
      ImageView imgIcon, ImageView imgBackground, ConstraintLayout layoutContent) {
    // The 0 passed up matches LOCAL_FIELD_COUNT: the base class keeps no observer slots, so no
    // field change can trigger a rebind of this row.
    super(component, view, 0);
    this.imgIcon = imgIcon;
    this.imgBackground = imgBackground;
    this.layoutContent = layoutContent;
  }
}
