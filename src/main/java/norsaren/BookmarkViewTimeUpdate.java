/*
 * Invoked with a SQLiteConnection, it writes a new lastViewTime into the bookmark row with the
 * given id and returns null.
 */
package norsaren;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class BookmarkViewTimeUpdate implements Function1 {
    public final long lastViewTime;
    public final int id;

    public BookmarkViewTimeUpdate(long lastViewTime, int id) {
        this.lastViewTime = lastViewTime;
        this.id = id;
    }

    @Override
    public final Object invoke(Object _connection) {
        final long _tmpLastViewTime = this.lastViewTime;
        final int _tmpId = this.id;
        final String _sql = "UPDATE bookmark SET lastViewTime = ? WHERE id = ?";
        final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
        try {
            int _argIndex = 1;
            // lastViewTime is bound as a full long, while the int id at index 2 is widened to
            // long.
            _stmt.bindLong(_argIndex, _tmpLastViewTime);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, _tmpId);
            _stmt.step();
        } finally {
            // The statement is closed in finally, so a failing step still releases it. A missing
            // id simply updates no rows.
            _stmt.close();
        }
        return null;
    }
}
