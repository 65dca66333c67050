/*
 * Holds the circle chat fragment's message list and its new-message card as final fields. A
 * subclass passes both views in, and no fields are observed.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.common.view.TopFadingRecyclerView;

public abstract class FragmentCircleChatBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    /**
     * Typed as TopFadingRecyclerView, so the subclass cast fails if the view with id list is
     * another type.
     */
    public final TopFadingRecyclerView list;

    public final CardView viewNewMessage;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentCircleChatBinding(DataBindingComponent _bindingComponent, View _root
        , TopFadingRecyclerView list, CardView viewNewMessage) {
        super(_bindingComponent, _root, 0);
        this.list = list;
        this.viewNewMessage = viewNewMessage;
    }
}
