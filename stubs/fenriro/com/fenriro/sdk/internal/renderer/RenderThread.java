// Stand-in for the Fenriro effects SDK (com.fenriro.sdk): the render thread.
package com.fenriro.sdk.internal.renderer;

import android.os.Handler;
import android.os.Looper;

import com.fenriro.sdk.internal.BaseWorkThread;

/** The thread the render handler runs on. */
public class RenderThread extends BaseWorkThread<RenderHandler> {
    public RenderThread() {
        super("RenderThread");
    }

    @Override
    public Handler createHandler() {
        return new RenderHandler(Looper.myLooper());
    }
}
