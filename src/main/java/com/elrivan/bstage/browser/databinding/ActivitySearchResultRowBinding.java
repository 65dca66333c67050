/*
 * Declares the views of a search result row and the searchViewItem variable that the Impl reads
 * from. The constructor stores the five views it receives and registers no observed local fields
 * with ViewDataBinding.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.ui.search.model.SearchViewItem;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivitySearchResultRowBinding extends ViewDataBinding {

    /**
     * Public and not final. Changing it does not mark the binding dirty, so the views update only
     * after a later invalidateAll().
     */
    public SearchViewItem searchViewItem;
    public final ShapeableImageView imgFavicon;
    public final ConstraintLayout layoutRoot;
    public final FrameLayout layoutImg;
    public final TextView textDesc;
    public final TextView textTitle;

    public ActivitySearchResultRowBinding(DataBindingComponent bindingComponent, View root,
        ShapeableImageView imgFavicon
        , ConstraintLayout layoutRoot
        , FrameLayout layoutImg
        , TextView textDesc
        , TextView textTitle
    ) {
        super(bindingComponent, root, 0);
        this.imgFavicon = imgFavicon;
        this.layoutRoot = layoutRoot;
        this.layoutImg = layoutImg;
        this.textDesc = textDesc;
        this.textTitle = textTitle;
    }
}
