/*
 * Each time the Sendbird chat connection reports a disconnect, this logs a screen entry through
 * logScreenWithReset on the shared Extension instance.
 */
package app.sendbird;

import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.sdk.core.common.ExtensionInterface;
import com.sendbird.android.handler.DisconnectHandler;

public final class ChatDisconnectHandler implements DisconnectHandler {

    @Override
    public final void onDisconnected() {
        ExtensionInterface.logScreenWithReset(Extension.INSTANCE, "sendbirdchat onDisconnected");
    }
}
