/*
 * Click listener for a recent-search row. It forwards the clicked entry and its position to the
 * adapter's RecentSearchClickListener, passing false for kind 0 and true for any other kind.
 * Nothing happens when the adapter has no listener set.
 */
package app.search;

import android.view.View;

import com.elrivan.bstage.browser.ui.search.RecentSearchAdapter;
import com.elrivan.bstage.browser.ui.search.RecentSearchClickListener;
import com.elrivan.bstage.sdk.core.database.entity.RecentSearch;

public final class SearchClickListener implements View.OnClickListener {
    public final RecentSearchAdapter adapter;

    public final RecentSearch search;

    /**
     * The position captured at construction, passed boxed as the listener's third argument.
     */
    public final int position;

    public SearchClickListener(RecentSearchAdapter adapter, RecentSearch search, int i, int i2) {
        this.kind = i2;
        this.adapter = adapter;
        this.search = search;
        this.position = i;
    }

    @Override public final void onClick(View view) {
        // The two branches differ only in the Boolean they pass, and both look up the adapter's
        // listener at click time, not at construction.
        switch (this.kind) {
            case 0:
                int i2 = RecentSearchAdapter.DefaultViewHolder.viewType;
                RecentSearchClickListener listener = this.adapter.listener;
                if (listener != null) {
                    listener.invoke(false, this.search, Integer.valueOf(this.position));
                    return;
                }
                return;
            default:
                int i3 = RecentSearchAdapter.DefaultViewHolder.viewType;
                RecentSearchClickListener clickListener = this.adapter.listener;
                if (clickListener != null) {
                    clickListener.invoke(true, this.search, Integer.valueOf(this.position));
                    return;
                }
                return;
        }
    }

    /**
     * 0 selects the false flag; any other value selects true.
     */
    public final int kind;
}
