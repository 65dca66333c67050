/*
 * Builds the SQLite open helper for its owner, choosing between the bare database name and a
 * no-backup path, then applying the owner's O flag to write-ahead logging.
 */
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteOpenHelper

import java.io.File

class a_2(val owner: FrameworkSQLiteOpenHelper) : () -> SQLiteOpenHelper {
    override fun invoke(): SQLiteOpenHelper {
        val callback = owner.L
        val context = owner.e
        val dbName = owner.K
        // Named databases may be placed in the no-backup directory
        val openHelper = if (dbName != null && owner.M) {
            val noBackupPath = File(context.noBackupFilesDir, dbName).absolutePath
            // The helper receives the full absolute path under noBackupFilesDir instead of the
            // bare name; a null name always takes the other branch.
            FrameworkSQLiteOpenHelper.OpenHelper(context, noBackupPath, FrameworkSQLiteOpenHelper.DBRefHolder(), callback)
        } else {
            FrameworkSQLiteOpenHelper.OpenHelper(context, dbName, FrameworkSQLiteOpenHelper.DBRefHolder(), callback)
        }
        openHelper.setWriteAheadLoggingEnabled(owner.O)
        return openHelper
    }
}
