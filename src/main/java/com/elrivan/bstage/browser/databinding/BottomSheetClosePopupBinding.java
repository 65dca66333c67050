/*
 * Holds direct references to the views of a bottom sheet with two cards, a profile image, a title,
 * a list and a close button, plus a BookMarkViewItem slot for callers to fill. A subclass supplies
 * the views through the constructor, which stores each one once. All view fields are final, so the
 * set of views never changes after construction.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class BottomSheetClosePopupBinding extends ViewDataBinding {
    public final AppCompatImageButton closeButton;

    public final CardView cardBottom;
    public final CardView cardTop;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView imageView;
    public final ConstraintLayout layoutInner;
    public final ConstraintLayout layoutParent;
    public final ConstraintLayout layoutTop;
    public final ShapeableImageView profileImage;
    public final RecyclerView recyclerList;
    public final ShapeableImageView shapeImage;

    public final TextView titleText;
    public final View viewBottom;
    public final View viewTop;
    /**
     * Not final and not assigned in this class, so it stays null until a caller sets it; nothing
     * here redraws views when it changes.
     */
    public BookMarkViewItem bookMarkViewItem;

    /**
     * Views arrive in a different order from the field declarations (shapeImage first, closeButton
     * second), so a subclass must pass them in this parameter order. Swapping two views of the
     * same type, such as the two ShapeableImageViews or the two CardViews, still compiles but
     * wires the wrong view.
     */
    public BottomSheetClosePopupBinding(DataBindingComponent bindingComponent, View view, ShapeableImageView shapeImage, AppCompatImageButton closeButton, ImageView imageView, ShapeableImageView profileImage, CardView cardTop, CardView cardBottom, ConstraintLayout layoutTop, ConstraintLayout layoutInner, ConstraintLayout layoutParent, CoordinatorLayout coordinatorLayout, RecyclerView recyclerList, TextView titleText, View viewTop, View viewBottom) {
        // Zero tells the base binding there are no observable local fields to watch.
        super(bindingComponent, view, 0);
        this.shapeImage = shapeImage;
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.profileImage = profileImage;
        this.cardTop = cardTop;
        this.cardBottom = cardBottom;
        this.layoutTop = layoutTop;
        this.layoutInner = layoutInner;
        this.layoutParent = layoutParent;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.viewTop = viewTop;
        this.viewBottom = viewBottom;
    }
}
