/*
 * Runnable that carries out one deferred UI step on PrivateMessageActivity, chosen by type. Most
 * types scroll the message list to position 0. Type 4 moves focus to the chat input, type 5 asks
 * the adapter to rebind all items, and type 2 syncs the translate option with the stored
 * preference. Only type 2 checks whether the activity is destroyed; the scroll and focus types
 * touch the binding without checking.
 */
package app.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivan.bstage.browser.common.GlobalConfig;
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageBinding;
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity;
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter;
import com.elrivan.bstage.browser.ui.circle.pm.data.PMUserType;

public final class PrivateMessageRunnable implements Runnable {
    public final int type;
    public final PrivateMessageActivity activity;

    public PrivateMessageRunnable(PrivateMessageActivity privateMessageActivity, int i) {
        this.type = i;
        this.activity = privateMessageActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        PrivateMessageActivity privateMessageActivity = this.activity;
        switch (i) {
            // Cases 0, 1, 3, 6, 7 and the default all run this same scroll, so those type values
            // are interchangeable.
            case 0:
                ((ActivityPrivateMessageBinding) privateMessageActivity.getBinding()).emoticonTabList.scrollToPosition(0);
                return;
            case 1:
                ((ActivityPrivateMessageBinding) privateMessageActivity.getBinding()).emoticonTabList.scrollToPosition(0);
                return;
            case 2:
                if (!privateMessageActivity.isDestroyed()) {
                    PMUserType userType = privateMessageActivity.userType;
                    // Stars and monitors keep their current setting
                    if (userType != PMUserType.STAR && userType != PMUserType.MONITOR) {
                        // The stored preference is applied to the activity first. The adapter is
                        // toggled only when its current state differs, so running this twice
                        // leaves the adapter as it is rather than flipping it back.
                        boolean enabled = GlobalConfig.Prefs.INSTANCE.isUseTranslate(privateMessageActivity);
                        privateMessageActivity.applyPmOption(enabled);
                        PrivateMessageAdapter messageAdapter = privateMessageActivity.messageListAdapter;
                        if (messageAdapter != null && messageAdapter.getPmOptionEnabled() != enabled) {
                            messageAdapter.togglePmOption();
                        }
                    }
                }
                return;
            case 3:
                ((ActivityPrivateMessageBinding) privateMessageActivity.getBinding()).emoticonTabList.scrollToPosition(0);
                return;
            case 4:
                ((ActivityPrivateMessageBinding) privateMessageActivity.getBinding()).etChat.requestFocus();
                return;
            case 5:
                // A null adapter makes this branch a no-op.
                RecyclerView.Adapter adapter = privateMessageActivity.messageListAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 6:
                ((ActivityPrivateMessageBinding) privateMessageActivity.getBinding()).emoticonTabList.scrollToPosition(0);
                return;
            case 7:
                ((ActivityPrivateMessageBinding) privateMessageActivity.getBinding()).emoticonTabList.scrollToPosition(0);
                return;
            default:
                ((ActivityPrivateMessageBinding) privateMessageActivity.getBinding()).emoticonTabList.scrollToPosition(0);
                return;
        }
    }
}
