/*
 * Adapts a TimeoutScheduler timeout callback to one of two ConnectionStateManager static handlers,
 * passing the manager and the object the scheduler delivers with the timeout.
 */
package com.sendbird.android.auth.network.connection;

import com.sendbird.android.auth.internal.utils.TimeoutScheduler;

// Forwards a timeout to the ConnectionStateManager handler selected by type.
public final class ConnectionTimeoutHandler implements TimeoutScheduler.TimeoutEventHandler {

    public final int type;

    public final ConnectionStateManager manager;

    public ConnectionTimeoutHandler(ConnectionStateManager connectionStateManager, int i10) {
        this.type = i10;
        this.manager = connectionStateManager;
    }

    @Override // com.sendbird.android.auth.internal.utils.TimeoutScheduler.TimeoutEventHandler
    public final void onTimeout(Object obj) {
        // Only 0 reaches the start-state timer handler; any other value, for example 1, goes to
        // enterBackgroundTask, with obj forwarded untouched.
        switch (this.type) {
            case 0:
                ConnectionStateManager.startStateTimerExpiredTask(this.manager, obj);
                return;
            default:
                ConnectionStateManager.enterBackgroundTask(this.manager, obj);
                return;
        }
    }
}
