/*
 * Base class for one filter row binding. It holds final references to the card, icon, row layout
 * and label, plus mItem, the CircleFilterViewItem that the subclass reads when it binds the label.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.ui.bottomsheet.circlefilter.CircleFilterViewItem;
import com.google.android.material.card.MaterialCardView;

public abstract class BottomSheetCircleFilterRowBinding extends ViewDataBinding {
    /**
     * Assigned 0 in the static block below rather than at declaration; a blank static final must
     * be set exactly once before class initialization ends.
     */
    public static final int INITIAL_VALUE;
    public final MaterialCardView cardview;
    public final ImageView imgIcon;
    public final ConstraintLayout layoutRow;
    public final TextView tvMenu;
    public CircleFilterViewItem mItem;

    static {
        INITIAL_VALUE = 0;
    }

    public BottomSheetCircleFilterRowBinding(DataBindingComponent component, View view
        , MaterialCardView cardview
        , ImageView imgIcon
        , ConstraintLayout layoutRow
        , TextView tvMenu
        ) {
        super(component, view, 0);
        this.cardview = cardview;
        this.imgIcon = imgIcon;
        this.layoutRow = layoutRow;
        this.tvMenu = tvMenu;
    }
}
