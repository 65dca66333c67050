/*
 * Long-click listener shared by two adapters, with kind deciding how the untyped first and second
 * fields are read. For kind 0 they are a main item and a card adapter, and TRUE, the position and
 * the item go to the adapter's CardItemCallback. For any other kind they are a my-stage adapter
 * and a bookmark item, and TRUE, the item and the position go to its SwitchCallback.
 */
package app.callback2;

import android.view.View;

import app.ui.callbacks.SwitchCallback;

import com.elrivan.bstage.browser.ui.main.MainListCardAdapter;
import com.elrivan.bstage.browser.ui.main.MainMyStageListAdapter;
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;
import com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ int position;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;

    /**
     * Field order depends on kind: for kind 0, first is the item and second the adapter; otherwise
     * first is the adapter and second the bookmark.
     */
    public /* synthetic */ ItemLongClickListener(Object first, int position, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean handled;
        int kind = this.kind;
        int position = this.position;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                MainItemViewItem mainItemViewItem = (MainItemViewItem) first;
                MainListCardAdapter mainListCardAdapter = (MainListCardAdapter) second;
                // A null item returns false so the long press is not consumed; with an item, true
                // is returned even when no callback is set.
                if (mainItemViewItem == null) {
                    handled = false;
                } else {
                    CardItemCallback cardItemCallback = mainListCardAdapter.itemCallback;
                    if (cardItemCallback != null) {
                        cardItemCallback.invoke(Boolean.TRUE, Integer.valueOf(position), mainItemViewItem);
                    }
                    handled = true;
                }
                return handled;
            // This branch always returns true whether or not a callback is set, and the casts
            // throw if the fields hold other types.
            default:
                MainMyStageListAdapter mainMyStageListAdapter = (MainMyStageListAdapter) first;
                BookMarkViewItem bookMarkViewItem = (BookMarkViewItem) second;
                SwitchCallback switchCallback = mainMyStageListAdapter.itemClickCallback;
                if (switchCallback != null) {
                    switchCallback.invoke(Boolean.TRUE, bookMarkViewItem, Integer.valueOf(position));
                    break;
                }
                break;
        }
        return true;
    }
}
