/*
 * Holds twenty-two typed references for the circle video-playback screen, from the media3
 * PlayerView and the seek bar to the dimming views, the skip buttons and their Lottie animations,
 * and fixes them in its constructor. ActivityCircleVODPlayerBindingImpl looks each view up by id
 * and passes it in by position, so the constructor's parameter order, not the field order, is the
 * contract between the two classes. Passing 0 to ViewDataBinding means no observable fields are
 * tracked.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrivan.bstage.sdk.core.common.view.MirrorLottieAnimationView;

public abstract class ActivityCircleVODPlayerBinding extends ViewDataBinding {

    /**
     * Blank final set to 0 in the static block, so it is not a compile-time constant.
     */
    public static final int DEFAULT_VALUE;

    public final View backgroundDimView;

    public final ImageView backwardButton;

    public final ImageView closeButton;

    public final View dimLeftButton;

    public final View dimRightButton;

    public final ImageView forwardButton;

    public final FrameLayout playButton;

    public final ImageView rotationButton;

    public final LottieAnimationView nextAnimation;

    public final AppCompatSeekBar progressSeekBar;

    public final FrameLayout dimFrame;

    public final TextView currentTimeText;

    public final PlayerView playerView;

    public final TextView nameText;

    public final ConstraintLayout progressLayout;

    public final ImageView playIcon;

    /**
     * Typed as MirrorLottieAnimationView, while nextAnimation is a plain LottieAnimationView; the
     * Impl casts slot 19 to this type, so the layout view must match or construction throws
     * ClassCastException.
     */
    public final MirrorLottieAnimationView previousAnimation;

    public final TextView totalTimeText;

    public final TextView nextTenText;

    public final TextView previousTenText;

    public final ImageView thumbnailImage;

    public final ConstraintLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The six ImageView parameters share a type, as do the three plain View parameters and the
     * five TextViews, so reordering within any of these groups compiles but binds the wrong views.
     */
    public ActivityCircleVODPlayerBinding(DataBindingComponent bindingComponent, View root,
            View backgroundDimView, ImageView backwardButton,
            ImageView closeButton, View dimLeftButton, View dimRightButton, ImageView forwardButton,
            FrameLayout playButton, ImageView rotationButton, ConstraintLayout progressLayout,
            FrameLayout dimFrame, ConstraintLayout rootLayout, ImageView playIcon,
            ImageView thumbnailImage, LottieAnimationView nextAnimation,
            MirrorLottieAnimationView previousAnimation, AppCompatSeekBar progressSeekBar,
            TextView currentTimeText, TextView nameText, TextView nextTenText,
            TextView previousTenText, TextView totalTimeText, PlayerView playerView) {
        super(bindingComponent, root, 0);
        this.backgroundDimView = backgroundDimView;
        this.backwardButton = backwardButton;
        this.closeButton = closeButton;
        this.dimLeftButton = dimLeftButton;
        this.dimRightButton = dimRightButton;
        this.forwardButton = forwardButton;
        this.playButton = playButton;
        this.rotationButton = rotationButton;
        this.nextAnimation = nextAnimation;
        this.progressSeekBar = progressSeekBar;
        this.dimFrame = dimFrame;
        this.currentTimeText = currentTimeText;
        this.playerView = playerView;
        this.nameText = nameText;
        this.progressLayout = progressLayout;
        this.playIcon = playIcon;
        this.previousAnimation = previousAnimation;
        this.totalTimeText = totalTimeText;
        this.nextTenText = nextTenText;
        this.previousTenText = previousTenText;
        this.thumbnailImage = thumbnailImage;
        this.rootLayout = rootLayout;
    }
}
