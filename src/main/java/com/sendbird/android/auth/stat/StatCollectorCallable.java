/*
 * Wraps one of two StatCollectorManager static tasks as a Callable, so it can be submitted to an
 * executor and its result read back through a Future.
 */
package com.sendbird.android.auth.stat;

import java.util.concurrent.Callable;

// Runs the StatCollectorManager task selected by type.
public final class StatCollectorCallable implements Callable {

    public final int type;

    public final StatCollectorManager manager;

    public StatCollectorCallable(StatCollectorManager statCollectorManager, int i10) {
        this.type = i10;
        this.manager = statCollectorManager;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // 0 runs the background init task and every other value runs the authenticated task;
        // whatever the task returns becomes call's result.
        switch (this.type) {
            case 0:
                return StatCollectorManager.initInBackgroundTask(this.manager);
            default:
                return StatCollectorManager.onAuthenticatedTask(this.manager);
        }
    }
}
