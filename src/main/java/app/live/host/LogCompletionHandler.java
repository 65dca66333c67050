/*
 * Logs the result of Sendbird completion calls, with the message and condition chosen by mode.
 */
package app.live.host;

import com.elrivan.bstage.browser.common.Extension;
import com.sendbird.webrtc.SendbirdException;
import com.sendbird.webrtc.handler.CompletionHandler;

public final class LogCompletionHandler implements CompletionHandler {
    public final int mode;

    public LogCompletionHandler(int n) {
        this.mode = n;
    }

    private final void handleError(SendbirdException sendbirdException) {
    }

    @Override
    public final void onResult(SendbirdException sendbirdException) {
        switch (this.mode) {
            // Mode 0 logs only on failure, for updates to video quality constraints.
            case 0: {
                if (sendbirdException != null) {
                    com.google.protobuf.AppHelpers.logValue(Extension.INSTANCE, "updateVideoQualityConstraints fail = ", sendbirdException.getMessage());
                }
                return;
            }
            // Mode 1 ignores the result entirely.
            case 1: {
                return;
            }
            // Any other mode logs the stopVideo result every time, with a null message on success.
            default: {
                com.google.protobuf.AppHelpers.logValue(Extension.INSTANCE, "stopVideo = ", sendbirdException != null ? sendbirdException.getMessage() : null);
            }
        }
    }
}
