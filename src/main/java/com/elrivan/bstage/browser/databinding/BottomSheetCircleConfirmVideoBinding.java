/*
 * Base class for the confirm-video bottom sheet binding. It holds final references to the cancel
 * and OK buttons, the VideoUiPlayerView, the root CoordinatorLayout and the description text, each
 * set once in the constructor.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.ui.circle.view.VideoUiPlayerView;

public abstract class BottomSheetCircleConfirmVideoBinding extends ViewDataBinding {

    public final Button buttonCancel;
    public final Button buttonOk;
    public final VideoUiPlayerView img;
    public final CoordinatorLayout layoutBottom;
    public final TextView txtDesc;

    public BottomSheetCircleConfirmVideoBinding(DataBindingComponent component, View view
        , Button buttonCancel
        , Button buttonOk
        , VideoUiPlayerView img
        , CoordinatorLayout layoutBottom
        , TextView txtDesc
        ) {
        // Passes 0 as the count of observed local fields; the subclass sets the txtDesc text
        // itself in executeBindings().
        super(component, view, 0);
        this.buttonCancel = buttonCancel;
        this.buttonOk = buttonOk;
        this.img = img;
        this.layoutBottom = layoutBottom;
        this.txtDesc = txtDesc;
    }
}
