/*
 * Holds the views of a menu sheet: a title, an app-version text, help, setting and term texts, and
 * a bottom layout, with no data variable.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetMoreBinding extends ViewDataBinding {
    public final ConstraintLayout layoutBottom;

    public final TextView textAppVersion;
    public final TextView textHelp;
    public final TextView textSetting;
    public final TextView textTitle;
    public final TextView textTerm1;

    /**
     * The five TextViews share a type and arrive in a different order from the fields (textTitle,
     * textAppVersion, layoutBottom, textHelp, ...), so a misordered call compiles but puts text in
     * the wrong view.
     */
    public BottomSheetMoreBinding(DataBindingComponent bindingComponent, View view, TextView textTitle, TextView textAppVersion, ConstraintLayout layoutBottom, TextView textHelp, TextView textSetting, TextView textTerm1) {
        super(bindingComponent, view, 0);
        this.textTitle = textTitle;
        this.textAppVersion = textAppVersion;
        this.layoutBottom = layoutBottom;
        this.textHelp = textHelp;
        this.textSetting = textSetting;
        this.textTerm1 = textTerm1;
    }
}
