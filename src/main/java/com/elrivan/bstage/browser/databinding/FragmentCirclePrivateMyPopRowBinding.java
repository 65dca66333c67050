/*
 * Declares the views and the two inputs of a pop row binding, a status model and a message item,
 * and leaves setting those inputs to a subclass. The constructor stores each view and included
 * binding it receives and tells the base class to expect four observable local fields. The getters
 * only return what a subclass setter last stored.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter;
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem;

public abstract class FragmentCirclePrivateMyPopRowBinding extends ViewDataBinding {

    public static final int NONE = 0;

    /**
     * Written by the subclass setter and read by its executeBindings; it is null until
     * setStatusModel runs.
     */
    public PrivateMessageAdapter.StatusModel mStatusModel;
    /**
     * Written by the subclass setter and read by its executeBindings; it is null until setItem
     * runs.
     */
    public CirclePrivateMessageItem mItem;
    public final androidx.cardview.widget.CardView cardViewDate;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutPop;
    /**
     * Included bindings for the read row and the thread row; the subclass sets their visibility
     * and passes the item to the thread row.
     */
    public final FragmentCircleHistoryReadRowBinding historyReadRow;
    public final FragmentCircleHistoryThreadRowBinding historyThreadRow;
    public final android.view.View imgStarProfile;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutDate;
    public final android.widget.LinearLayout layoutStarName;
    public final android.widget.TextView textDate;
    public final android.widget.TextView textRoomTitle;
    public final android.widget.TextView textStarName;
    public final android.widget.TextView textTime;

    public FragmentCirclePrivateMyPopRowBinding(DataBindingComponent bindingComponent, View root
        , final androidx.cardview.widget.CardView cardViewDate
        , final android.view.View imgStarProfile
        , final androidx.constraintlayout.widget.ConstraintLayout layoutContent
        , final androidx.constraintlayout.widget.ConstraintLayout layoutDate
        , final androidx.constraintlayout.widget.ConstraintLayout layoutPop
        , final FragmentCircleHistoryReadRowBinding historyReadRow
        , final android.widget.LinearLayout layoutStarName
        , final FragmentCircleHistoryThreadRowBinding historyThreadRow
        , final android.widget.TextView textDate
        , final android.widget.TextView textRoomTitle
        , final android.widget.TextView textStarName
        , final android.widget.TextView textTime
    ) {
        // The four local field slots match ids 0 to 3, which the subclass's onFieldChange handles.
        super(bindingComponent, root, 4);
        this.cardViewDate = cardViewDate;
        this.imgStarProfile = imgStarProfile;
        this.layoutContent = layoutContent;
        this.layoutDate = layoutDate;
        this.layoutPop = layoutPop;
        this.historyReadRow = historyReadRow;
        this.layoutStarName = layoutStarName;
        this.historyThreadRow = historyThreadRow;
        this.textDate = textDate;
        this.textRoomTitle = textRoomTitle;
        this.textStarName = textStarName;
        this.textTime = textTime;
    }

    /**
     * Returns the stored field as it is, with no observation added.
     */
    public com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel getStatusModel() {
        return mStatusModel;
    }

    public abstract void setStatusModel(com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter.StatusModel statusModel);

    public com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem getItem() {
        return mItem;
    }

    public abstract void setItem(com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem item);
}
