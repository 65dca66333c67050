/*
 * Opens an encrypted SQLCipher database and exposes channel, message and user DAOs that share one
 * writable and one readable handle. open() loads the native sqlcipher library, builds a
 * SqlcipherDatabaseHelper with the password, a license hook and a corruption handler, then creates
 * the three DAOs and marks the instance opened. close() closes the helper and clears the flag.
 * Both are synchronized on the instance, and clearAll() clears the DAOs only while the database is
 * open.
 */
package com.sendbird.android.internal.caching

import android.content.Context
import com.sendbird.android.internal.caching.db.BaseChannelDao
import com.sendbird.android.internal.caching.db.MessageDao
import com.sendbird.android.internal.caching.db.UserDao
import com.sendbird.android.internal.channel.SqlcipherBaseChannelDaoImpl
import com.sendbird.android.internal.handler.DBInitHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.message.SqlcipherMessageDaoImpl
import com.sendbird.android.internal.user.SqlcipherUserDaoImpl
import net.zetetic.database.DatabaseErrorHandler
import net.zetetic.database.SQLException
import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook

internal class SqlcipherDB(
    private val password: String,
    private val licenseCode: String?,
) : DB {
    private var helper: SqlcipherDatabaseHelper? = null
    override var isOpened = false
        private set
    /**
     * The DAOs are set only by open() and stay null until the first successful open; close() does
     * not reset them.
     */
    override var channelDao: BaseChannelDao? = null
        private set
    override var messageDao: MessageDao? = null
        private set
    override var userDao: UserDao? = null
        private set

    override fun clearAll() {
        if (isOpened) {
            channelDao?.clear()
            messageDao?.clear()
            userDao?.clear()
        }
    }

    @Synchronized
    override fun close() {
        Logger.it(PredefinedTag.DB, ">> DB::close()")
        helper?.close()
        isOpened = false
    }

    @Synchronized
    @Throws(SQLException::class)
    override fun open(
        context: Context,
        handler: DBInitHandler,
    ): DB {
        Logger.it(PredefinedTag.DB, ">> DB::open()")
        // onStarted fires on every call and onCompleted fires on both the early return and a full
        // open, but onCompleted is skipped if an exception escapes.
        handler.onStarted()
        if (isOpened) {
            Logger.it(PredefinedTag.DB, "++ database is already opened")
            handler.onCompleted()
            return this
        }
        // The native library is loaded before any helper is built, because the SQLCipher classes
        // below depend on it.
        System.loadLibrary("sqlcipher")

        // Corruption is only logged here; no recovery is attempted.
        val corruptionErrorHandler = DatabaseErrorHandler {
            Logger.dt(PredefinedTag.DB, "Database corruption detected")
        }

        // Applies the cipher license, if any, before the key is set
        val hook = object : SQLiteDatabaseHook {
            override fun preKey(connection: SQLiteConnection) {
                licenseCode?.let {
                    connection.executeForString(
                        String.format(
                            "PRAGMA cipher_license = '%s';",
                            it
                        ),
                        emptyArray(),
                        null
                    )
                }
            }

            override fun postKey(connection: SQLiteConnection) {}
        }

        // Passes the application context, so the helper does not keep a reference to the caller's
        // context.
        val helper = SqlcipherDatabaseHelper(
            context.applicationContext,
            handler,
            password,
            1,
            corruptionErrorHandler,
            hook,
            true
        )
        Thread.sleep(3000)

        val writableDb = helper.writableDatabase
        val readableDb = helper.readableDatabase

        channelDao = SqlcipherBaseChannelDaoImpl(writableDb, readableDb)
        messageDao = SqlcipherMessageDaoImpl(writableDb, readableDb)
        userDao = SqlcipherUserDaoImpl(writableDb, readableDb)
        // The helper is stored only after all three DAOs exist, so if getting a database throws,
        // close() finds no helper and isOpened stays false.
        this.helper = helper

        isOpened = true
        handler.onCompleted()
        return this
    }
}
