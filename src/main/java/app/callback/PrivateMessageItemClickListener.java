/*
 * Click listener for an item in the private message list that forwards the click to the adapter's
 * videoClickCallback. It keeps the item, the adapter and the item's position from construction.
 * Both type branches do the same thing: they pass the position, the item and the thumbnail of the
 * item's video. Clicks are dropped while the item is downloading or pending, or when the adapter
 * has no callback set.
 */
package app.callback;

import android.view.View;
import kotlin.jvm.functions.Function3;

import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter;
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem;
import com.elrivan.bstage.sdk.core.network.data.VideoSimpleResponse;

public final class PrivateMessageItemClickListener implements View.OnClickListener {
    public final int type;
    public final CirclePrivateMessageItem item;
    public final PrivateMessageAdapter adapter;
    public final int position;

    /**
     * Parameter order differs from field order: the third parameter is the position and the fourth
     * is the type.
     */
    public PrivateMessageItemClickListener(CirclePrivateMessageItem circlePrivateMessageItem, PrivateMessageAdapter privateMessageAdapter, int i, int i2) {
        this.type = i2;
        this.item = circlePrivateMessageItem;
        this.adapter = privateMessageAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        CirclePrivateMessageItem circlePrivateMessageItem = this.item;
        PrivateMessageAdapter privateMessageAdapter = this.adapter;
        int i2 = this.position;
        switch (i) {
            case 0: {
                // Items still downloading or pending are not clickable
                if (!circlePrivateMessageItem.isDowning() && !circlePrivateMessageItem.isPending()) {
                    Function3 callback = privateMessageAdapter.videoClickCallback;
                    if (callback != null) {
                        VideoSimpleResponse video = circlePrivateMessageItem.getVideo();
                        // The callback is read from the adapter at click time, so one set after
                        // this listener was built is still used. A missing video gives a null
                        // third argument instead of an error.
                        callback.invoke(Integer.valueOf(i2), circlePrivateMessageItem, video != null ? video.getThumbnail() : null);
                    }
                }
                return;
            }
            default: {
                if (!circlePrivateMessageItem.isDowning() && !circlePrivateMessageItem.isPending()) {
                    Function3 callback = privateMessageAdapter.videoClickCallback;
                    if (callback != null) {
                        VideoSimpleResponse video = circlePrivateMessageItem.getVideo();
                        callback.invoke(Integer.valueOf(i2), circlePrivateMessageItem, video != null ? video.getThumbnail() : null);
                    }
                }
                return;
            }
        }
    }
}
