/*
 * Holds a circle chat notice row's card, root ConstraintLayout and text view as public final
 * fields, assigned once in the constructor. It declares no variables and observes no fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCircleChatNoticeRowBinding extends ViewDataBinding {

    /**
     * Set to 0 by the static block and not read in this class.
     */
    public static final int DEFAULT_VALUE;

    public final CardView cardView;

    public final ConstraintLayout layoutRoot;

    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentCircleChatNoticeRowBinding(DataBindingComponent _bindingComponent, View _root
        , CardView cardView, ConstraintLayout layoutRoot, TextView textView) {
        // The 0 means the base class tracks no observed fields for this row.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.layoutRoot = layoutRoot;
        this.textView = textView;
    }
}
