/*
 * Declares the typed view references for the circle-creation screen and fixes them once, in its
 * constructor, from views that ActivityCircleCreateBindingImpl looks up by id and passes in. The
 * fields are public and final, so callers read views straight from the binding instead of calling
 * findViewById, and no field can be swapped after construction. Passing 0 to the ViewDataBinding
 * constructor means no observable fields are tracked.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.common.view.SwitchButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityCircleCreateBinding extends ViewDataBinding {

    /**
     * Blank final, so it is set in the static block below rather than at its declaration; that
     * makes it no compile-time constant, and readers get 0 at run time.
     */
    public static final int DEFAULT_VALUE;

    public final Button buttonCircleStart;

    public final MaterialCardView cardviewLive;

    public final MaterialCardView cardviewNormalChat;

    public final MaterialCardView cardviewVideoLandscape;

    public final MaterialCardView cardviewVideoPortrait;

    public final EditText editTitle;

    public final LinearLayout participantsLayout;

    public final ShapeableImageView imageStarProfile;

    public final ConstraintLayout rootLayout;

    public final TextView inputLengthText;

    public final SwitchButton switchUserCount;

    public final LinearLayout themeLayout;

    public final LinearLayout videoModeLayout;

    public final View divider;

    public final View secondDivider;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order differs from field order and is the contract ActivityCircleCreateBindingImpl
     * follows when it passes mapped views; the four MaterialCardView and three LinearLayout
     * parameters share types, so swapping two of them compiles but wires the wrong view.
     */
    public ActivityCircleCreateBinding(DataBindingComponent bindingComponent, View root,
            Button buttonCircleStart, MaterialCardView cardviewLive,
            MaterialCardView cardviewNormalChat, MaterialCardView cardviewVideoLandscape,
            MaterialCardView cardviewVideoPortrait, EditText editTitle,
            ShapeableImageView imageStarProfile, ConstraintLayout rootLayout,
            LinearLayout participantsLayout, LinearLayout videoModeLayout,
            LinearLayout themeLayout, SwitchButton switchUserCount, TextView inputLengthText,
            View divider, View secondDivider) {
        super(bindingComponent, root, 0);
        this.buttonCircleStart = buttonCircleStart;
        this.cardviewLive = cardviewLive;
        this.cardviewNormalChat = cardviewNormalChat;
        this.cardviewVideoLandscape = cardviewVideoLandscape;
        this.cardviewVideoPortrait = cardviewVideoPortrait;
        this.editTitle = editTitle;
        this.imageStarProfile = imageStarProfile;
        this.rootLayout = rootLayout;
        this.participantsLayout = participantsLayout;
        this.videoModeLayout = videoModeLayout;
        this.themeLayout = themeLayout;
        this.switchUserCount = switchUserCount;
        this.inputLengthText = inputLengthText;
        this.divider = divider;
        this.secondDivider = secondDivider;
    }
}
