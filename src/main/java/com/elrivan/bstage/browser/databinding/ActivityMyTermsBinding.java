/*
 * Exposes the RecyclerView of layout activity_my_terms as a final field and inflates that layout
 * through DataBindingUtil. Nothing is observed, so LOCAL_FIELD_COUNT and the super call both use
 * 0.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.elrivan.bstage.browser.R;

public abstract class ActivityMyTermsBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final RecyclerView list;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ActivityMyTermsBinding(DataBindingComponent bindingComponent, View root, RecyclerView list) {
        super(bindingComponent, root, 0);
        this.list = list;
    }

    public static ActivityMyTermsBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the returned root is not attached to any view tree, so the
        // caller must add it.
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_terms, null, false);
    }
}
