package com.sendbird.android.auth.network.connection;

import com.sendbird.webrtc.internal.pc.PeerConnection;

import kotlin.jvm.functions.Function0;

// Runs the given function, either directly or through a helper selected by type.
public final class CallbackRunnable implements Runnable {

    /**
     * Only 0 and 1 route through helpers. Types 2, 3, 4 and any other value invoke the task
     * directly on the calling thread.
     */
    public final int type;

    public final Function0 task;

    public CallbackRunnable(int i10, Function0 function0) {
        this.type = i10;
        this.task = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Cases 2 to 4 behave the same as the default.
        switch (this.type) {
            case 0:
                ConnectionStateManager.runHandlerTask(this.task);
                return;
            case 1:
                PeerConnection.runPostedTask(this.task);
                return;
            case 2:
                this.task.invoke();
                return;
            case 3:
                this.task.invoke();
                return;
            case 4:
                this.task.invoke();
                return;
            default:
                this.task.invoke();
                return;
        }
    }
}
