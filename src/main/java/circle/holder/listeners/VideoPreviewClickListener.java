/*
 * Click listener for a VideoPreviewHolder with two behaviours chosen by type. Type 0 runs the
 * full-screen dismiss callback carried by the holder's current media data, and any other type
 * calls the holder's onPreviewClick.
 */
package circle.holder.listeners;

import android.view.View;

import app.ui.callbacks.FullScreenDismiss;

import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData;
import com.elrivan.bstage.browser.ui.circle.holder.VideoPreviewHolder;

public final class VideoPreviewClickListener implements View.OnClickListener {
    public final int type;
    public final VideoPreviewHolder holder;

    public VideoPreviewClickListener(VideoPreviewHolder videoPreviewHolder, int i) {
        this.type = i;
        this.holder = videoPreviewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        VideoPreviewHolder videoPreviewHolder = this.holder;
        switch (i) {
            case 0:
                // Media data is read at click time, so the data the holder has when the click
                // happens is the data used. Missing data or a missing dismiss callback makes the
                // click do nothing.
                MediaPreviewData data = videoPreviewHolder.getMediaData();
                if (data != null) {
                    FullScreenDismiss fullScreenDismiss = data.getFullScreenDismiss();
                    if (fullScreenDismiss != null) {
                        fullScreenDismiss.invoke();
                    }
                }
                return;
            default:
                videoPreviewHolder.onPreviewClick();
                return;
        }
    }
}
