/*
 * Wraps a Kotlin function as a Runnable that, when run, passes it to one of two LiveEvent static
 * helpers: one for the open channel thread and one for the web socket event thread.
 */
package com.sendbird.live;

import kotlin.jvm.functions.Function0;

// Runs the given function through the LiveEvent helper selected by type.
public final class LiveEventRunnable implements Runnable {

    public final int type;

    public final Function0 task;

    public LiveEventRunnable(int i10, Function0 function0) {
        this.type = i10;
        this.task = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 picks the open channel helper; any other value picks the web socket helper.
        switch (this.type) {
            case 0:
                LiveEvent.runOnOpenChannelThreadTask(this.task);
                return;
            default:
                LiveEvent.runOnWebSocketEventThreadTask(this.task);
                return;
        }
    }
}
