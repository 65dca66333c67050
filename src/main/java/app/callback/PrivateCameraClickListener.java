/*
 * Handles clicks for a PrivateCameraRecordFragment, with one of two actions set by the type fixed
 * at construction. Type 0 logs the click, stops the fragment's streams and then runs its
 * record-finished callback if one is set. Any other type calls b on the camera source held in the
 * fragment's stream.
 */
package app.callback;

import android.view.View;

import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.browser.ui.circle.pm.PrivateCameraRecordFragment;
import com.elrivan.bstage.sdk.core.common.ExtensionInterface;
import com.pedro.library.base.CustomStreamBase;
import com.pedro.library.util.sources.video.Camera2Source;

public final class PrivateCameraClickListener implements View.OnClickListener {
    public final int type;
    public final PrivateCameraRecordFragment fragment;

    public PrivateCameraClickListener(PrivateCameraRecordFragment privateCameraRecordFragment, int i) {
        this.type = i;
        this.fragment = privateCameraRecordFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ExtensionInterface.log(Extension.INSTANCE, "cam-Click");
                PrivateCameraRecordFragment privateCameraRecordFragment = this.fragment;
                // Streams are stopped before the callback runs, so the callback always sees them
                // already stopped.
                privateCameraRecordFragment.stopStreams();
                PrivateMessageAction3 cameraClickCallback = privateCameraRecordFragment.getOnRecordFinished();
                if (cameraClickCallback != null) {
                    cameraClickCallback.invoke();
                }
                return;
            }
            default: {
                CustomStreamBase stream = this.fragment.getStream();
                // Both the stream and its h field may be null; either one being null makes the
                // click do nothing.
                Camera2Source cameraSource = stream != null ? stream.h : null;
                if (cameraSource != null) {
                    cameraSource.b();
                }
                return;
            }
        }
    }
}
