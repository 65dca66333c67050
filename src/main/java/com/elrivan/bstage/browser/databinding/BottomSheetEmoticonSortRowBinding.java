/*
 * Holds the views of one sort row: a sort button, an icon, a title, a second text and the root
 * layout, with no data variable.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetEmoticonSortRowBinding extends ViewDataBinding {
    public final AppCompatImageButton buttonSort;

    public final ImageView iconImage;

    public final ConstraintLayout layoutRoot;

    public final TextView textHidden;
    public final TextView textTitle;

    /**
     * textTitle comes before textHidden in the parameters but after it among the fields. Both are
     * TextViews, so swapping them in a call compiles and shows text in the wrong view.
     */
    public BottomSheetEmoticonSortRowBinding(DataBindingComponent bindingComponent, View view, AppCompatImageButton buttonSort, ImageView iconImage, ConstraintLayout layoutRoot, TextView textTitle, TextView textHidden) {
        super(bindingComponent, view, 0);
        this.buttonSort = buttonSort;
        this.iconImage = iconImage;
        this.layoutRoot = layoutRoot;
        this.textHidden = textHidden;
        this.textTitle = textTitle;
    }
}
