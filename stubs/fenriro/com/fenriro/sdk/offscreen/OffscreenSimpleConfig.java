// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): the settings of an offscreen player.
package com.fenriro.sdk.offscreen;

import android.os.Handler;

/** The handler the offscreen player works on. */
public class OffscreenSimpleConfig {
    private final Handler handler;

    private OffscreenSimpleConfig(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    public static Builder newBuilder(Handler handler) {
        return new Builder(handler);
    }

    public static class Builder {
        private final Handler handler;

        Builder(Handler handler) {
            this.handler = handler;
        }

        public OffscreenSimpleConfig build() {
            return new OffscreenSimpleConfig(handler);
        }
    }
}
