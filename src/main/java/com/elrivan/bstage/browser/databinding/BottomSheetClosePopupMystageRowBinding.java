/*
 * Holds the thumbnail image, root layout and frame container of one row, plus a BookMarkViewItem
 * whose image URL the implementing class loads into the thumbnail.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class BottomSheetClosePopupMystageRowBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final ConstraintLayout layoutRoot;
    public final ShapeableImageView thumbImage;
    /**
     * Read by the subclass during binding; assigning it alone does not schedule a rebind.
     */
    public BookMarkViewItem bookMarkViewItem;

    /**
     * The parameter order (thumbImage, layoutRoot, frameContainer) differs from the field order.
     */
    public BottomSheetClosePopupMystageRowBinding(DataBindingComponent bindingComponent, View view, ShapeableImageView thumbImage, ConstraintLayout layoutRoot, FrameLayout frameContainer) {
        super(bindingComponent, view, 0);
        this.thumbImage = thumbImage;
        this.layoutRoot = layoutRoot;
        this.frameContainer = frameContainer;
    }
}
