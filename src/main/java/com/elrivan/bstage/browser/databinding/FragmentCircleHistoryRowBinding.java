/*
 * Holds a history row's status views together with the bindings of three embedded rows. Callers
 * reach an embedded row's views through its own binding, for example readRowView's fields, rather
 * than through this class. A subclass supplies everything, and the constructor forwards
 * bindingComponent and root to ViewDataBinding.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a history row: its status line and the three included message rows.
 */
public abstract class FragmentCircleHistoryRowBinding extends ViewDataBinding {
    public final ImageView imgStatus;
    public final ConstraintLayout layoutStatus;
    public final ConstraintLayout layoutRoot;
    public final FragmentCircleMyMessageRowBinding myMessageRowView;
    public final FragmentCircleHistoryReadRowBinding readRowView;
    public final FragmentCircleHistoryThreadRowBinding threadRowView;
    public final TextView txtStatus;

    /**
     * layoutStatus and layoutRoot are both ConstraintLayout and must stay in this order. Each
     * nested binding has a distinct type, so mixing those up would not compile.
     */
    public FragmentCircleHistoryRowBinding(DataBindingComponent bindingComponent, View root
            , ImageView imgStatus
            , ConstraintLayout layoutStatus
            , ConstraintLayout layoutRoot
            , FragmentCircleMyMessageRowBinding myMessageRowView
            , FragmentCircleHistoryReadRowBinding readRowView
            , FragmentCircleHistoryThreadRowBinding threadRowView
            , TextView txtStatus) {
        // The 0 declares no observable local fields for this row.
        super(bindingComponent, root, 0);
        this.imgStatus = imgStatus;
        this.layoutStatus = layoutStatus;
        this.layoutRoot = layoutRoot;
        this.myMessageRowView = myMessageRowView;
        this.readRowView = readRowView;
        this.threadRowView = threadRowView;
        this.txtStatus = txtStatus;
    }
}
