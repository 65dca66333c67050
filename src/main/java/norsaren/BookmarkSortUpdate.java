/*
 * Invoked with a SQLiteConnection, it sets the sort value of the bookmark row with the given id
 * and returns null.
 */
package norsaren;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class BookmarkSortUpdate implements Function1 {
    public final int sort;
    public final int id;

    public BookmarkSortUpdate(int sort, int id) {
        this.sort = sort;
        this.id = id;
    }

    @Override
    public final Object invoke(Object _connection) {
        final int _tmpSort = this.sort;
        final int _tmpId = this.id;
        final String _sql = "UPDATE bookmark SET sort = ? WHERE id = ?";
        final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
        try {
            int _argIndex = 1;
            // Index 1 fills the SET placeholder and index 2 the WHERE id, matching the order of
            // the question marks.
            _stmt.bindLong(_argIndex, (long) _tmpSort);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, _tmpId);
            _stmt.step();
        } finally {
            // Closing in finally releases the statement even when a bind or step throws. If no row
            // has the id, nothing changes and no error is raised.
            _stmt.close();
        }
        return null;
    }
}
