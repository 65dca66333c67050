/*
 * Exposes the question send sheet's views, including an EditText for the message and an SDK
 * GradientView, as final fields. A concrete subclass resolves them under root. The constructor
 * calls ViewDataBinding with bindingComponent and root, then stores the eleven views one by one,
 * so they stay fixed for the binding's life.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.elrivan.bstage.sdk.core.common.view.GradientView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the question send sheet.
 */
public abstract class BottomSheetCircleAskQSendBinding extends ViewDataBinding {
    public final Button buttonOk;
    public final EditText etMessage;
    public final GradientView gradientView;
    public final ShapeableImageView avatarImage;
    public final ConstraintLayout layoutRoot;
    public final TextView tvCount;
    public final TextView descFirst;
    public final TextView descSecond;
    public final TextView tvFake;
    public final TextView titleText;
    public final TextView nicknameText;

    /**
     * Six parameters share the TextView type (tvCount, descFirst, descSecond, tvFake, titleText,
     * nicknameText), so a subclass must keep this exact order. Swapping any two still compiles but
     * binds the wrong view.
     */
    public BottomSheetCircleAskQSendBinding(DataBindingComponent bindingComponent, View root
            , Button buttonOk
            , EditText etMessage
            , GradientView gradientView
            , ShapeableImageView avatarImage
            , ConstraintLayout layoutRoot
            , TextView tvCount
            , TextView descFirst
            , TextView descSecond
            , TextView tvFake
            , TextView titleText
            , TextView nicknameText) {
        // The 0 means ViewDataBinding has no observable local fields to follow for this binding.
        super(bindingComponent, root, 0);
        this.buttonOk = buttonOk;
        this.etMessage = etMessage;
        this.gradientView = gradientView;
        this.avatarImage = avatarImage;
        this.layoutRoot = layoutRoot;
        this.tvCount = tvCount;
        this.descFirst = descFirst;
        this.descSecond = descSecond;
        this.tvFake = tvFake;
        this.titleText = titleText;
        this.nicknameText = nicknameText;
    }
}
