/*
 * Click listener for a media preview: kind 0 runs the preview data's full-screen dismiss callback,
 * and any other kind runs its close callback.
 */
package app.circle.callback;

import android.view.View;

import app.ui.callbacks.FullScreenDismiss;

import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MediaPreviewClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ MediaPreviewData data;

    public /* synthetic */ MediaPreviewClickListener(MediaPreviewData mediaPreviewData, int kind) {
        this.kind = kind;
        this.data = mediaPreviewData;
    }

    @Override
    public final void onClick(View view) {
        // Both branches accept a null preview and a null callback and do nothing in either case. A
        // click has an effect only when the data and the chosen callback are both set.
        switch (this.kind) {
            case 0:
                MediaPreviewData mediaPreviewData = this.data;
                if (mediaPreviewData != null) {
                    FullScreenDismiss fullScreenDismiss = mediaPreviewData.getFullScreenDismiss();
                    if (fullScreenDismiss != null) {
                        fullScreenDismiss.invoke();
                        return;
                    }
                    return;
                }
                return;
            default:
                MediaPreviewData mediaPreviewData2 = this.data;
                if (mediaPreviewData2 != null) {
                    Function0<Unit> function0 = mediaPreviewData2.getOnClose();
                    if (function0 != null) {
                        function0.invoke();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
