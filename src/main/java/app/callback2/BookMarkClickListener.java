/*
 * Click listener for a bookmark row that holds the adapter, the bookmark item, the row position
 * and a kind selector, all fixed at construction. On click it passes FALSE, the item and the
 * position to the adapter's itemClickCallback. Kind 0 does this silently, while any other kind
 * first plays haptic feedback on the clicked view.
 */
package app.callback2;

import android.view.View;

import app.ui.callbacks.SwitchCallback;

import com.elrivan.bstage.browser.ui.main.MainMyStageListAdapter;
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem;

public final class BookMarkClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ MainMyStageListAdapter adapter;
    public final /* synthetic */ BookMarkViewItem item;
    public final /* synthetic */ int position;

    public /* synthetic */ BookMarkClickListener(MainMyStageListAdapter mainMyStageListAdapter, BookMarkViewItem bookMarkViewItem, int position, int kind) {
        this.kind = kind;
        this.adapter = mainMyStageListAdapter;
        this.item = bookMarkViewItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        BookMarkViewItem bookMarkViewItem = this.item;
        MainMyStageListAdapter mainMyStageListAdapter = this.adapter;
        // The two branches pass the same arguments to the same callback and differ only in the
        // haptic feedback.
        switch (kind) {
            case 0:
                // The callback is read at click time rather than at construction, so a callback
                // set after binding still receives the click; when it is null the click has no
                // effect.
                SwitchCallback switchCallback = mainMyStageListAdapter.itemClickCallback;
                if (switchCallback != null) {
                    // ItemLongClickListener sends TRUE to this same callback, so the first
                    // argument tells a click from a long click.
                    switchCallback.invoke(Boolean.FALSE, bookMarkViewItem, Integer.valueOf(position));
                    return;
                }
                return;
            default:
                view.performHapticFeedback(16);
                SwitchCallback switchCallback2 = mainMyStageListAdapter.itemClickCallback;
                if (switchCallback2 != null) {
                    switchCallback2.invoke(Boolean.FALSE, bookMarkViewItem, Integer.valueOf(position));
                    return;
                }
                return;
        }
    }
}
