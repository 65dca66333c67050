/*
 * Holds typed references to the 26 views of a live-host layout, so callers can reach those views
 * without lookups. The constructor stores each view passed in, in a fixed parameter order that a
 * subclass must follow, and declares no observable local fields. No variables or expressions are
 * defined here.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class FragmentCircleLiveHostBinding extends ViewDataBinding {
    /**
     * It is assigned 0 in the static initializer rather than at its declaration, so Java does not
     * treat it as a compile-time constant and reads it at run time.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Every view field is final and set exactly once in the constructor, so a binding keeps the
     * same view objects for its whole life.
     */
    public final AppCompatImageButton buttonAudio;
    public final AppCompatImageButton buttonBack;
    public final Button buttonCircleStart;
    public final AppCompatImageButton buttonClose;
    public final AppCompatImageButton buttonFilter;
    public final Button buttonLiveDebug;
    public final AppCompatImageButton buttonSwitchCamera;
    public final AppCompatImageButton buttonVideo;
    /**
     * It is typed as the Material ShapeableImageView, so the layout must supply that class or the
     * subclass cast fails.
     */
    public final ShapeableImageView imgProfile;
    public final ConstraintLayout layoutAskFloating;
    public final ConstraintLayout layoutBlackProfile;
    public final LinearLayout layoutCover;
    public final ConstraintLayout layoutDebug;
    public final ConstraintLayout layoutHealthCheck;
    public final ConstraintLayout layoutHostButtons;
    public final FrameLayout layoutIndicator;
    public final LinearLayout layoutRightButtons;
    public final ConstraintLayout layoutSettings;
    public final ConstraintLayout layoutSettingsInner;
    public final LinearProgressIndicator linearProgressIndicator;
    public final FrameLayout liveFrame;
    public final Spinner liveSpinner1;
    public final Spinner liveSpinner2;
    public final TextView textAskTimer;
    public final TextView txtDebug;
    /**
     * It is typed only as View, so callers get no widget-specific methods on it without a cast.
     */
    public final View viewAskDot;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters arrive in a fixed order, and a subclass must pass each view in exactly this
     * position. Swapping two parameters of the same type, such as two AppCompatImageButtons, still
     * compiles but binds the wrong view.
     */
    public FragmentCircleLiveHostBinding(DataBindingComponent _bindingComponent, View _root
        , AppCompatImageButton buttonAudio
        , AppCompatImageButton buttonBack
        , Button buttonCircleStart
        , AppCompatImageButton buttonClose
        , AppCompatImageButton buttonFilter
        , Button buttonLiveDebug
        , AppCompatImageButton buttonSwitchCamera
        , AppCompatImageButton buttonVideo
        , ShapeableImageView imgProfile
        , ConstraintLayout layoutAskFloating
        , ConstraintLayout layoutBlackProfile
        , LinearLayout layoutCover
        , ConstraintLayout layoutDebug
        , ConstraintLayout layoutHealthCheck
        , ConstraintLayout layoutHostButtons
        , FrameLayout layoutIndicator
        , LinearLayout layoutRightButtons
        , ConstraintLayout layoutSettings
        , ConstraintLayout layoutSettingsInner
        , LinearProgressIndicator linearProgressIndicator
        , FrameLayout liveFrame
        , Spinner liveSpinner1
        , Spinner liveSpinner2
        , TextView textAskTimer
        , TextView txtDebug
        , View viewAskDot
    ) {
        // The 0 tells the ViewDataBinding base that this layout observes no local fields.
        super(_bindingComponent, _root, 0);
        this.buttonAudio = buttonAudio;
        this.buttonBack = buttonBack;
        this.buttonCircleStart = buttonCircleStart;
        this.buttonClose = buttonClose;
        this.buttonFilter = buttonFilter;
        this.buttonLiveDebug = buttonLiveDebug;
        this.buttonSwitchCamera = buttonSwitchCamera;
        this.buttonVideo = buttonVideo;
        this.imgProfile = imgProfile;
        this.layoutAskFloating = layoutAskFloating;
        this.layoutBlackProfile = layoutBlackProfile;
        this.layoutCover = layoutCover;
        this.layoutDebug = layoutDebug;
        this.layoutHealthCheck = layoutHealthCheck;
        this.layoutHostButtons = layoutHostButtons;
        this.layoutIndicator = layoutIndicator;
        this.layoutRightButtons = layoutRightButtons;
        this.layoutSettings = layoutSettings;
        this.layoutSettingsInner = layoutSettingsInner;
        this.linearProgressIndicator = linearProgressIndicator;
        this.liveFrame = liveFrame;
        this.liveSpinner1 = liveSpinner1;
        this.liveSpinner2 = liveSpinner2;
        this.textAskTimer = textAskTimer;
        this.txtDebug = txtDebug;
        this.viewAskDot = viewAskDot;
    }
}
