/*
 * Opens a database connection on demand through the driver wrapper for one file name. The mode
 * chosen at construction decides whether the new connection is restricted before it is returned.
 */
package app.database;

import androidx.room.BaseRoomConnectionManager;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function0;

public final class ConnectionSupplier implements Function0 {
    public final int mode;
    public final BaseRoomConnectionManager.DriverWrapper driver;
    public final String fileName;

    public ConnectionSupplier(BaseRoomConnectionManager.DriverWrapper driver, String fileName, int mode) {
        this.mode = mode;
        this.driver = driver;
        this.fileName = fileName;
    }

    @Override
    public final Object invoke() {
        // Mode 0 sets query_only on the new connection before returning it. Every other mode
        // returns the driver's connection unchanged.
        switch (this.mode) {
            case 0:
                // Opens a connection that only allows reads
                SQLiteConnection connection = this.driver.a(this.fileName);
                SQLite.a(connection, "PRAGMA query_only = 1");
                return connection;
            default:
                return this.driver.a(this.fileName);
        }
    }
}
