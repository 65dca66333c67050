/*
 * Packs one of six ConnectionStateManager static tasks, plus the manager it works on, into a
 * Runnable. The task is chosen when the object is built and runs later on whatever thread executes
 * it, with the manager as its only argument.
 */
package com.sendbird.android.auth.network.connection;

// Runs one of the ConnectionStateManager tasks, selected by type.
public final class ConnectionStateRunnable implements Runnable {

    public final int type;

    public final ConnectionStateManager manager;

    public ConnectionStateRunnable(ConnectionStateManager connectionStateManager, int i10) {
        this.type = i10;
        this.manager = connectionStateManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Codes 0 to 4 map to distinct tasks; 5 and every other value, negative ones included,
        // fall to networkDisconnectedTask rather than throwing.
        switch (this.type) {
            case 0:
                ConnectionStateManager.enterBackgroundStateTask(this.manager);
                return;
            case 1:
                ConnectionStateManager.enterForegroundTask(this.manager);
                return;
            case 2:
                ConnectionStateManager.notifyStateTimedOutTask(this.manager);
                return;
            case 3:
                ConnectionStateManager.reconnectIfDisconnectedTask(this.manager);
                return;
            case 4:
                ConnectionStateManager.networkConnectedTask(this.manager);
                return;
            default:
                ConnectionStateManager.networkDisconnectedTask(this.manager);
                return;
        }
    }
}
