/*
 * SQLiteDatabase cursor factory that forwards the four newCursor arguments unchanged to a
 * four-argument function and returns that function's result as the cursor.
 */
package app.db.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class FrameworkCursorFactory implements SQLiteDatabase.CursorFactory {

    public final /* synthetic */ DispatchFunction4 delegate;

    public FrameworkCursorFactory(DispatchFunction4 dispatchFunction4) {
        this.delegate = dispatchFunction4;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase sQLiteDatabase, SQLiteCursorDriver sQLiteCursorDriver, String str, SQLiteQuery sQLiteQuery) {
        String[] strArr = FrameworkSQLiteDatabase.K;
        // The delegate must return a Cursor or null; any other object makes this cast throw
        // ClassCastException when the database requests a cursor.
        return (Cursor) this.delegate.invoke(sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
    }
}
