/*
 * Click listener that forwards image taps in the private message list to the adapter's
 * imageClickCallback, with a flag and an image chosen by type. Types 0, 3 and above pass false
 * with the item's own image. Types 1 and 2 pass true with a new ImageItem built from the sender's
 * avatar path. Nothing happens if the adapter has no callback.
 */
package app.callback;

import android.view.View;

import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter;
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;

import kotlin.jvm.functions.Function3;

public final class PrivateMessageMenuClickListener implements View.OnClickListener {
    public final int type;
    public final CirclePrivateMessageItem item;
    public final PrivateMessageAdapter adapter;

    /**
     * Unlike the other listeners here, the type comes first in the constructor.
     */
    public PrivateMessageMenuClickListener(int i, PrivateMessageAdapter privateMessageAdapter, CirclePrivateMessageItem circlePrivateMessageItem) {
        this.type = i;
        this.adapter = privateMessageAdapter;
        this.item = circlePrivateMessageItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        CirclePrivateMessageItem circlePrivateMessageItem = this.item;
        PrivateMessageAdapter privateMessageAdapter = this.adapter;
        // The callback is read from the adapter at click time, so it may be set or replaced after
        // the listener is created.
        switch (i) {
            case 0: {
                Function3 callback = privateMessageAdapter.imageClickCallback;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE, circlePrivateMessageItem, circlePrivateMessageItem.getImage());
                }
                return;
            }
            case 1: {
                Function3 callback = privateMessageAdapter.imageClickCallback;
                if (callback != null) {
                    // A message without a user still invokes the callback; the new ImageItem just
                    // gets a null path instead of the call being skipped.
                    CircleRoomInfoResponseData.Creator user = circlePrivateMessageItem.getUser();
                    // Default-argument constructor: mask 30 keeps only the image path
                    callback.invoke(Boolean.TRUE, circlePrivateMessageItem,
                            new CirclePrivateMessageItem.ImageItem(user != null ? user.getAvatarImgPath() : null, null, null, null, null, null));
                }
                return;
            }
            case 2: {
                Function3 callback = privateMessageAdapter.imageClickCallback;
                if (callback != null) {
                    CircleRoomInfoResponseData.Creator user = circlePrivateMessageItem.getUser();
                    callback.invoke(Boolean.TRUE, circlePrivateMessageItem,
                            new CirclePrivateMessageItem.ImageItem(user != null ? user.getAvatarImgPath() : null, null, null, null, null, null));
                }
                return;
            }
            default: {
                Function3 callback = privateMessageAdapter.imageClickCallback;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE, circlePrivateMessageItem, circlePrivateMessageItem.getImage());
                }
                return;
            }
        }
    }
}
