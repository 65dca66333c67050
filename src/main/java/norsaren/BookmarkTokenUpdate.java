/*
 * Updates two text columns of one bookmark row by id, and kind picks the column pair. Kind 0
 * writes imgUrl and name, and any other kind writes accessToken and refreshToken. Each branch
 * prepares its statement on the connection passed to invoke. It binds firstValue, secondValue and
 * bookmarkId in placeholder order, steps once, and closes the statement in finally.
 */
package norsaren;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class BookmarkTokenUpdate implements Function1 {
    // 0 updates imgUrl and name, anything else updates accessToken and refreshToken.
    public final int kind;
    public final String firstValue;
    public final String secondValue;
    public final int bookmarkId;

    public BookmarkTokenUpdate(String firstValue, String secondValue, int bookmarkId, int kind) {
        this.kind = kind;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.bookmarkId = bookmarkId;
    }

    @Override
    public final Object invoke(Object _connection) {
        // An argument that is not a SQLiteConnection fails here with ClassCastException before any
        // SQL is prepared.
        SQLiteConnection _connection_0 = (SQLiteConnection) _connection;
        switch (this.kind) {
            case 0: {
                final String _sql = "UPDATE bookmark SET imgUrl = ?, name = ? WHERE id = ?";
                final SQLiteStatement _stmt = _connection_0.prepare(_sql);
                try {
                    int _argIndex = 1;
                    // A null value is bound as SQL NULL, so passing null clears the column instead
                    // of leaving it unchanged.
                    if (firstValue == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, firstValue);
                    }
                    _argIndex = 2;
                    if (secondValue == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, secondValue);
                    }
                    _argIndex = 3;
                    // bookmarkId fills the WHERE placeholder. An id with no matching row leaves
                    // the table untouched without an error.
                    _stmt.bindLong(_argIndex, bookmarkId);
                    _stmt.step();
                } finally {
                    // The finally block closes the statement whether step succeeds or throws.
                    _stmt.close();
                }
                return null;
            }
            default: {
                // The binding sequence matches kind 0: firstValue goes to accessToken, secondValue
                // to refreshToken, and bookmarkId to the WHERE clause.
                final String _sql_0 = "UPDATE bookmark SET accessToken = ?, refreshToken = ? WHERE id = ?";
                final SQLiteStatement _stmt_0 = _connection_0.prepare(_sql_0);
                try {
                    int _argIndex_0 = 1;
                    if (firstValue == null) {
                        _stmt_0.bindNull(_argIndex_0);
                    } else {
                        _stmt_0.bindText(_argIndex_0, firstValue);
                    }
                    _argIndex_0 = 2;
                    if (secondValue == null) {
                        _stmt_0.bindNull(_argIndex_0);
                    } else {
                        _stmt_0.bindText(_argIndex_0, secondValue);
                    }
                    _argIndex_0 = 3;
                    _stmt_0.bindLong(_argIndex_0, bookmarkId);
                    _stmt_0.step();
                } finally {
                    _stmt_0.close();
                }
                return null;
            }
        }
    }
}
