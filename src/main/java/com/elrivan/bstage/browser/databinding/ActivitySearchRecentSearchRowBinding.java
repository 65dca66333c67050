/*
 * Declares the view fields and the recentSearch variable for a recent-search row. The constructor
 * stores the three views it is given and passes 0 to ViewDataBinding as the count of observed
 * local fields.
 */
package com.elrivan.bstage.browser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrivan.bstage.sdk.core.database.entity.RecentSearch;

public abstract class ActivitySearchRecentSearchRowBinding extends ViewDataBinding {

    /**
     * The Impl reads this field in executeBindings. Assigning it sets no dirty bit, so the row
     * shows new text only after invalidateAll().
     */
    public RecentSearch recentSearch;
    public final AppCompatImageButton buttonDelete;
    public final ConstraintLayout layoutRow;
    public final TextView textSearch;

    public ActivitySearchRecentSearchRowBinding(DataBindingComponent bindingComponent, View root,
        AppCompatImageButton buttonDelete
        , ConstraintLayout layoutRow
        , TextView textSearch
    ) {
        super(bindingComponent, root, 0);
        this.buttonDelete = buttonDelete;
        this.layoutRow = layoutRow;
        this.textSearch = textSearch;
    }
}
