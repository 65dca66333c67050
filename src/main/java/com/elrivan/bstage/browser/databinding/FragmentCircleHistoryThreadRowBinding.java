/*
 * Declares the view fields and item state for a thread row, and leaves the binding of an item and
 * of selection to a subclass.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem;

/**
 * Subclasses must supply setItem and setSelected. The history row calls setItem(null) during its
 * executeBindings pass.
 */
public abstract class FragmentCircleHistoryThreadRowBinding extends ViewDataBinding {
    public final ImageView profileImage;
    public final LottieAnimationView animationView;
    public final LinearLayout layoutContent;
    public final TextView textMessage;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    public Boolean selected;
    public abstract void setItem(CirclePrivateMessageItem item);
    public abstract void setSelected();
    /**
     * Holds the item; because setItem() is abstract, whether a call stores the item here depends
     * on the subclass.
     */
    public CirclePrivateMessageItem item;
    public FragmentCircleHistoryThreadRowBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView profileImage
        , LottieAnimationView animationView
        , LinearLayout layoutContent
        , TextView textMessage
    ) {
        // The 1 reserves one local field slot for observable data in the ViewDataBinding base.
        super(_bindingComponent, _root, 1);
        this.profileImage = profileImage;
        this.animationView = animationView;
        this.layoutContent = layoutContent;
        this.textMessage = textMessage;
    }
}
