/*
 * Base class for the confirm-image bottom sheet binding. It holds final references to the OK
 * button, the image and the root CoordinatorLayout, each set once from views the subclass has
 * already looked up.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetCircleConfirmImageBinding extends ViewDataBinding {

    public final Button buttonOk;
    public final ImageView img;
    public final CoordinatorLayout layoutBottom;

    public BottomSheetCircleConfirmImageBinding(DataBindingComponent component, View view
        , Button buttonOk
        , ImageView img
        , CoordinatorLayout layoutBottom
        ) {
        // Passes 0 as the count of observed local fields.
        super(component, view, 0);
        this.buttonOk = buttonOk;
        this.img = img;
        this.layoutBottom = layoutBottom;
    }
}
