/*
 * Logs the outcome of a Sendbird Live custom-items request: the returned map and the exception
 * message, if there is one.
 */
package app.live.host;

import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.sdk.core.common.ExtensionInterface;
import com.sendbird.live.handler.CustomItemsHandler;
import com.sendbird.webrtc.SendbirdException;

import java.util.List;
import java.util.Map;

public final class CustomItemsLogHandler implements CustomItemsHandler {
    public final int mode;

    public CustomItemsLogHandler(int n) {
        this.mode = n;
    }

    @Override
    public final void onResult(Map object, List list, SendbirdException sendbirdException) {
        // Mode 0 falls out of the switch into the code below it. Any other value runs the default
        // block, which holds the same two log calls, so the mode does not change what is logged.
        switch (this.mode) {
            default: {
                ExtensionInterface.logScreenWithReset(Extension.INSTANCE, "onResult = " + object);
                // On success the exception is null, so a null message is logged rather than the
                // call being skipped.
                String message = sendbirdException != null ? sendbirdException.getMessage() : null;
                com.google.protobuf.AppHelpers.logValue(Extension.INSTANCE, "SendbirdException = ", message);
                return;
            }
            case 0: 
        }
        ExtensionInterface.logScreenWithReset(Extension.INSTANCE, "onResult = " + object);
        String message = sendbirdException != null ? sendbirdException.getMessage() : null;
        com.google.protobuf.AppHelpers.logValue(Extension.INSTANCE, "SendbirdException = ", message);
    }
}
