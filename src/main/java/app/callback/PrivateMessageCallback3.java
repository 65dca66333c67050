/*
 * One-argument Kotlin callbacks for PrivateMessageActivity that act on the message list, with the
 * action set by type. Type 0 removes the message keyed by the pair's second value. Type 1 logs a
 * send success, removes that message and refreshes the list with no follow-up callback. Any other
 * type treats its argument as a position, updates the item before it and may scroll the list to
 * position 0. Types 0 and 2 and above skip all work after the activity is destroyed; type 1 makes
 * no such check.
 */
package app.callback;

import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageBinding;
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity;
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter;
import com.elrivan.bstage.sdk.core.common.ExtensionInterface;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrivateMessageCallback3 implements Function1 {
    public final int type;
    public final Pair pair;
    public final PrivateMessageActivity activity;

    public PrivateMessageCallback3(PrivateMessageActivity privateMessageActivity, Pair pair, int i) {
        this.type = i;
        this.activity = privateMessageActivity;
        this.pair = pair;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        Pair pair = this.pair;
        Unit unit = Unit.INSTANCE;
        PrivateMessageActivity privateMessageActivity = this.activity;
        switch (i) {
            case 0: {
                if (!privateMessageActivity.isDestroyed()) {
                    PrivateMessageAdapter adapter = privateMessageActivity.messageListAdapter;
                    if (adapter != null) {
                        String value = (String) pair.getSecond();
                        // A null second value becomes an empty string, the same as in
                        // PrivateMessageAction.
                        adapter.removeMessage(value == null ? "" : value);
                    }
                }
                return unit;
            }
            case 1: {
                ExtensionInterface.log(Extension.INSTANCE, "setSendPrivateMessage image Success!!!!!");
                PrivateMessageAdapter adapter = privateMessageActivity.messageListAdapter;
                if (adapter != null) {
                    adapter.removeMessage((String) pair.getSecond());
                }
                privateMessageActivity.refreshMessages(null);
                return unit;
            }
            default: {
                // For this branch obj must be an Integer, otherwise the cast throws
                // ClassCastException before any other check. The adapter is updated at the
                // position minus one, so an argument of 5 updates item 4.
                int position = ((Integer) obj).intValue();
                if (!privateMessageActivity.isDestroyed()) {
                    PrivateMessageAdapter adapter = privateMessageActivity.messageListAdapter;
                    if (adapter != null) {
                        adapter.updateItem(position - 1);
                    }
                    // When the first value is null, the list always scrolls to position 0. When it
                    // is non-null, the list scrolls only if canScrollVertically(1) reports false.
                    if (pair.getFirst() != null) {
                        // Only scroll when the list is already at its end
                        boolean atBottom = false;
                        // If reading the binding throws, atBottom stays false and the method
                        // returns without scrolling.
                        try {
                            atBottom = !((ActivityPrivateMessageBinding) privateMessageActivity.getBinding()).emoticonTabList.canScrollVertically(1);
                        } catch (Exception ignored) {
                        }
                        if (!atBottom) {
                            return unit;
                        }
                    }
                    ((ActivityPrivateMessageBinding) privateMessageActivity.getBinding()).emoticonTabList.scrollToPosition(0);
                }
                return unit;
            }
        }
    }
}
