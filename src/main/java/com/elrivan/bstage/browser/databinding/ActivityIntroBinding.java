/*
 * Holds the intro screen's two image views and its container layout, fixed by the constructor, and
 * offers a static inflate that builds the binding straight from the activity_intro layout.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.elrivan.bstage.browser.R;

public abstract class ActivityIntroBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ConstraintLayout containerLayout;

    public final ImageView imageViewPrimary;

    public final ImageView imageViewSecondary;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActivityIntroBinding(DataBindingComponent bindingComponent, View root,
            ImageView imageViewPrimary, ImageView imageViewSecondary,
            ConstraintLayout containerLayout) {
        super(bindingComponent, root, 0);
        this.imageViewPrimary = imageViewPrimary;
        this.imageViewSecondary = imageViewSecondary;
        this.containerLayout = containerLayout;
    }

    /**
     * Inflates with a null parent and attachToParent set to false, so the returned binding's root
     * view is not attached to any hierarchy and the caller must add it.
     */
    public static ActivityIntroBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_intro, null, false);
    }
}
