/*
 * No-argument Kotlin callback for PrivateMessageActivity that carries a Pair whose second value is
 * the string handed to the adapter's removeMessage. Type 0 removes that message and hides loading.
 * Any other type calls refreshMessages with a type-0 PrivateMessageCallback3 built from the same
 * activity and pair, then hides loading. Both branches do nothing once the activity is destroyed.
 */
package app.callback;

import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity;
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrivateMessageAction implements Function0 {
    public final int type;
    public final Pair pair;
    public final PrivateMessageActivity activity;

    public PrivateMessageAction(PrivateMessageActivity privateMessageActivity, Pair pair, int i) {
        this.type = i;
        this.activity = privateMessageActivity;
        this.pair = pair;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        Pair pair = this.pair;
        Unit unit = Unit.INSTANCE;
        PrivateMessageActivity privateMessageActivity = this.activity;
        switch (i) {
            case 0:
                if (!privateMessageActivity.isDestroyed()) {
                    PrivateMessageAdapter adapter = privateMessageActivity.messageListAdapter;
                    if (adapter != null) {
                        String value = (String) pair.getSecond();
                        // A null second value is passed as an empty string rather than null.
                        adapter.removeMessage(value == null ? "" : value);
                    }
                    // hideLoading still runs when the adapter is null, so loading ends even if
                    // nothing was removed.
                    privateMessageActivity.hideLoading();
                }
                return unit;
            default:
                if (!privateMessageActivity.isDestroyed()) {
                    privateMessageActivity.refreshMessages(new PrivateMessageCallback3(privateMessageActivity, pair, 0));
                    privateMessageActivity.hideLoading();
                }
                return unit;
        }
    }
}
