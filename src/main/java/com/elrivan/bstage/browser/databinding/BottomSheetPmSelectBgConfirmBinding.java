/*
 * Abstract binding that keeps final references to seventeen views: a back button, an OK button,
 * two progress indicators, a SwitchButton, profile and background images, name, time and notice
 * texts, two layouts and a divider. It registers zero observed fields with ViewDataBinding, so it
 * tracks no changes of its own. BottomSheetPmSelectBgConfirmBindingImpl supplies the views through
 * the constructor.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.common.view.SwitchButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class BottomSheetPmSelectBgConfirmBinding extends ViewDataBinding {
  public final Button buttonOk;

  public final CircularProgressIndicator circularProgress;

  public final ImageView backgroundImage;

  public final ShapeableImageView bubbleImage;

  public final LinearLayout myLayout;

  public final ShapeableImageView myProfileImage;

  public final TextView myTimeText;

  public final TextView myNameText;

  public final FrameLayout btnBack;

  public final LinearProgressIndicator linearProgress;

  public final SwitchButton switchInversion;

  public final ConstraintLayout starLayout;

  public final TextView starNameText;

  public final ShapeableImageView starProfileImage;

  public final TextView starNoticeText;

  public final TextView timeText;

  public final View dividerLine;

  /**
   * Three ShapeableImageView and five TextView parameters sit side by side, so swapping two of the
   * same type still compiles but stores the wrong view. For example, bubbleImage is the sixth view
   * argument and myProfileImage is the seventh.
   */
  public BottomSheetPmSelectBgConfirmBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout btnBack, Button buttonOk, CircularProgressIndicator circularProgress,
      ImageView backgroundImage, ShapeableImageView starProfileImage, ShapeableImageView bubbleImage,
      ShapeableImageView myProfileImage, ConstraintLayout starLayout, LinearLayout myLayout,
      LinearProgressIndicator linearProgress, SwitchButton switchInversion, TextView starNameText,
      TextView myNameText, TextView timeText, TextView myTimeText, TextView starNoticeText,
      View dividerLine) {
    // Zero here means no observable fields are tracked, which is why the subclass's
    // onFieldChange() has nothing to handle.
    super(_bindingComponent, _root, 0);
    this.btnBack = btnBack;
    this.buttonOk = buttonOk;
    this.circularProgress = circularProgress;
    this.backgroundImage = backgroundImage;
    this.starProfileImage = starProfileImage;
    this.bubbleImage = bubbleImage;
    this.myProfileImage = myProfileImage;
    this.starLayout = starLayout;
    this.myLayout = myLayout;
    this.linearProgress = linearProgress;
    this.switchInversion = switchInversion;
    this.starNameText = starNameText;
    this.myNameText = myNameText;
    this.timeText = timeText;
    this.myTimeText = myTimeText;
    this.starNoticeText = starNoticeText;
    this.dividerLine = dividerLine;
  }
}
