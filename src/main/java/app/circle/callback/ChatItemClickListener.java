/*
 * Click listener shared by two chat list adapters, where the kind picks both the types the held
 * objects are cast to and the callback that is fired. Kinds 0 and 1 take a star-chat message and
 * its view item, then send the message id and a file-message wrapper holding the sender's profile
 * image URL to the adapter's profile-image callback. Any other kind hands a history item and its
 * file data to the history adapter's reply callback with a false flag. The casts expect the
 * constructor to have received objects matching the kind; otherwise a ClassCastException is thrown
 * on click.
 */
package app.circle.callback;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import com.elrivan.bstage.browser.ui.circle.CircleHistoryAdapter;
import com.elrivan.bstage.browser.ui.circle.CircleStarChatAdapter;
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem;
import com.elrivan.bstage.browser.ui.model.ChatData;
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem;
import com.elrivan.bstage.sdk.core.ui.model.ChatMessageViewItemBase;
import com.elrivan.bstage.sdk.core.ui.model.FileMessageData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatItemClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ ListAdapter adapter;
    /**
     * Holds a ChatData for kinds 0 and 1 and a CircleHistoryItem for other kinds.
     */
    public final /* synthetic */ Object data;
    /**
     * Holds a ChatMessageViewItem, which may be null, for kinds 0 and 1, and a FileMessageData for
     * other kinds.
     */
    public final /* synthetic */ Object item;

    public /* synthetic */ ChatItemClickListener(ListAdapter listAdapter, Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.adapter = listAdapter;
        this.data = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        String str;
        switch (this.kind) {
            case 0:
                CircleStarChatAdapter circleStarChatAdapter = (CircleStarChatAdapter) this.adapter;
                ChatData chatData = (ChatData) this.data;
                ChatMessageViewItem chatMessageViewItem = (ChatMessageViewItem) this.item;
                int askViewType = 4;
                // The profile-image callback is read from the field and invoked without a null
                // check, so it must be set before a click reaches kind 0 or 1.
                Function2<? super Long, ? super FileMessageData, Unit> function2 = circleStarChatAdapter.onProfileImageClick;
                ChatMessageViewItemBase baseMessage = chatData.getBaseMessage();
                // A missing base message is reported as id 0 rather than null.
                Long messageId = baseMessage != null ? baseMessage.getMessageId() : 0L;
                // The URL falls back to null when either the view item or its sender is absent,
                // and the callback still fires in that case.
                if (chatMessageViewItem != null) {
                    ChatMessageViewItemBase.SenderBase sender = chatMessageViewItem.getSender();
                    if (sender != null) {
                        str = sender.getProfileUrl();
                    } else {
                        str = null;
                    }
                } else {
                    str = null;
                }
                // Only the profile URL carries data: the first string is empty, both numbers are 0
                // and the last field is null. For example, sender URL u and message id 42 produce
                // invoke(42, FileMessageData("", Item(u, 0, 0), null)).
                function2.invoke(messageId, new FileMessageData("", new FileMessageData.Item(str, 0, 0), (String) null));
                return;
            // Kind 1 repeats the kind 0 steps and targets the same profile-image callback.
            case 1:
                CircleStarChatAdapter circleStarChatAdapter2 = (CircleStarChatAdapter) this.adapter;
                ChatData chatData2 = (ChatData) this.data;
                ChatMessageViewItem chatMessageViewItem2 = (ChatMessageViewItem) this.item;
                int imageViewType = 2;
                Function2<? super Long, ? super FileMessageData, Unit> function22 = circleStarChatAdapter2.onProfileImageClick;
                ChatMessageViewItemBase baseMessage2 = chatData2.getBaseMessage();
                Long messageId2 = baseMessage2 != null ? baseMessage2.getMessageId() : 0L;
                if (chatMessageViewItem2 != null) {
                    ChatMessageViewItemBase.SenderBase sender2 = chatMessageViewItem2.getSender();
                    if (sender2 != null) {
                        str = sender2.getProfileUrl();
                    } else {
                        str = null;
                    }
                } else {
                    str = null;
                }
                function22.invoke(messageId2, new FileMessageData("", new FileMessageData.Item(str, 0, 0), (String) null));
                return;
            default:
                CircleHistoryAdapter circleHistoryAdapter = (CircleHistoryAdapter) this.adapter;
                CircleHistoryItem circleHistoryItem = (CircleHistoryItem) this.data;
                FileMessageData fileMessageData = (FileMessageData) this.item;
                int chatViewType = 1;
                // The reply callback is optional, and when it is null the click does nothing.
                Function3<? super Boolean, ? super CircleHistoryItem, ? super FileMessageData, ?> function3 = circleHistoryAdapter.getOnReplyCallback();
                if (function3 != null) {
                    // FALSE is always the first argument for clicks coming from this listener.
                    function3.invoke(Boolean.FALSE, circleHistoryItem, fileMessageData);
                    return;
                }
                return;
        }
    }
}
