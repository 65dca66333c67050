/*
 * Click listener for a row of an inner list adapter. On click it plays haptic feedback, then
 * passes FALSE, the row position and the item to the adapter's itemClickCallback. Both kind
 * branches behave the same.
 */
package app.callback2;

import android.view.View;

import com.elrivan.bstage.browser.ui.main.MainListInListAdapter;
import com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem;

import kotlin.jvm.functions.Function3;

public final class ListInListClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ MainListInListAdapter adapter;
    public final /* synthetic */ int position;
    public final /* synthetic */ MainItemViewItem item;

    public /* synthetic */ ListInListClickListener(MainListInListAdapter mainListInListAdapter, int position, MainItemViewItem mainItemViewItem, int kind) {
        this.kind = kind;
        this.adapter = mainListInListAdapter;
        this.position = position;
        this.item = mainItemViewItem;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        MainItemViewItem mainItemViewItem = this.item;
        int position = this.position;
        MainListInListAdapter mainListInListAdapter = this.adapter;
        switch (kind) {
            case 0:
                view.performHapticFeedback(16);
                // The callback field is read at click time, so one set after binding still
                // receives the click; when it is null the click only produces haptic feedback.
                Function3 function3 = mainListInListAdapter.itemClickCallback;
                if (function3 != null) {
                    // The order is flag, then position as index, then item, which is the order a
                    // Function3 such as CardItemCallback reads.
                    function3.invoke(Boolean.FALSE, Integer.valueOf(position), mainItemViewItem);
                    return;
                }
                return;
            default:
                view.performHapticFeedback(16);
                Function3 function32 = mainListInListAdapter.itemClickCallback;
                if (function32 != null) {
                    function32.invoke(Boolean.FALSE, Integer.valueOf(position), mainItemViewItem);
                    return;
                }
                return;
        }
    }
}
