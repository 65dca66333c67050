/*
 * Wraps a Kotlin no-argument function as a Runnable so it can be handed to any executor or thread
 * that takes one; each run calls the function once and drops its return value.
 */
package com.sendbird.android.auth.network.connection;

import kotlin.jvm.functions.Function0;

// Runs the given function directly.
public final class CallbackRunnable implements Runnable {

    /**
     * Every type invokes the task directly on the calling thread.
     */
    public final int type;

    public final Function0 task;

    public CallbackRunnable(int i10, Function0 function0) {
        this.type = i10;
        this.task = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any exception thrown by the task leaves run unchanged and reaches whatever thread or
        // executor is running this object.
        switch (this.type) {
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
