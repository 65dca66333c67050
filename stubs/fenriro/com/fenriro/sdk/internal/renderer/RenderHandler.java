// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): the render thread's handler. The renderer is
// not here: only tasks posted to the thread (message 25) are run; other messages are dropped.
package com.fenriro.sdk.internal.renderer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Runs the tasks posted to the render thread. */
public class RenderHandler extends Handler {
    /** A task to run on the render thread; the message object is the Runnable. */
    public static final int MSG_RUN = 25;

    public RenderHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_RUN) {
            ((Runnable) msg.obj).run();
        }
    }
}
