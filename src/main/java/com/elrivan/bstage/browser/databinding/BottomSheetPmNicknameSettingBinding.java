/*
 * Exposes the nickname sheet's views, including an SDK SwitchButton, as final fields. A concrete
 * subclass finds them under root. The constructor calls ViewDataBinding with bindingComponent and
 * root, then stores each view once.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.elrivan.bstage.sdk.core.common.view.SwitchButton;

/**
 * Views of the nickname setting sheet.
 */
public abstract class BottomSheetPmNicknameSettingBinding extends ViewDataBinding {
    public final FrameLayout btnBack;
    public final Button buttonOk;
    public final EditText etNickname;
    public final LinearLayout nicknameLayout;
    public final LinearLayout rootLayout;
    public final SwitchButton switchUserCount;
    public final TextView textError;
    public final TextView counterText;

    /**
     * nicknameLayout and rootLayout are both LinearLayout, and textError and counterText are both
     * TextView. A swapped pair in the subclass's call would compile and bind the wrong view.
     */
    public BottomSheetPmNicknameSettingBinding(DataBindingComponent bindingComponent, View root
            , FrameLayout btnBack
            , Button buttonOk
            , EditText etNickname
            , LinearLayout nicknameLayout
            , LinearLayout rootLayout
            , SwitchButton switchUserCount
            , TextView textError
            , TextView counterText) {
        // The 0 tells ViewDataBinding there are no observable local fields.
        super(bindingComponent, root, 0);
        this.btnBack = btnBack;
        this.buttonOk = buttonOk;
        this.etNickname = etNickname;
        this.nicknameLayout = nicknameLayout;
        this.rootLayout = rootLayout;
        this.switchUserCount = switchUserCount;
        this.textError = textError;
        this.counterText = counterText;
    }
}
