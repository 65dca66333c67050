/*
 * Sendbird completion handler whose onResult does nothing, so neither success nor an exception has
 * any effect.
 */
package app.circle.callback;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.CompletionHandler;

public final class NoOpCompletionHandler implements CompletionHandler {
    @Override
    public final void onResult(SendbirdException sendbirdException) {
    }
}
