package com.sendbird.android.internal.di

import com.sendbird.android.auth.network.commands.CommandFactory
import com.sendbird.android.internal.caching.DB
import com.sendbird.android.internal.caching.PlainDB
import com.sendbird.android.internal.caching.SqlcipherDB
import com.sendbird.android.internal.command.ChatCommandFactory
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.params.InitParams

/**
 * Default [DBProvider].
 *
 * If the local cache config of the given [InitParams] has a SqlCipher config, it initializes an
 * encrypted database using [SqlcipherDB] with the specified password and license code.
 * Otherwise, it initializes an unencrypted [PlainDB].
 */
internal val defaultDbProvider: DBProvider = DBProvider { initParams: InitParams ->
    initParams.localCacheConfig.sqlCipherConfig?.run {
        // Inside run, password and licenseCode are read from the SqlCipher config.
        Logger.dt(PredefinedTag.DB, "SqlcipherConfig exists. try initialize db with sqlcipher")
        // The native library must be loaded before SqlcipherDB is constructed. If it cannot be
        // loaded, this throws and no database is created; it does not fall back to PlainDB.
        System.loadLibrary("sqlcipher")
        SqlcipherDB(password, licenseCode)
    } ?: run {
        Logger.dt(PredefinedTag.DB, "No SqlcipherConfig. try initialize plain db")
        PlainDB()
    }
}

/**
 * Default [CommandFactoryProvider].
 *
 * Creates a new [ChatCommandFactory] using the provided [SendbirdContext].
 */
internal val defaultCommandFactoryProvider: CommandFactoryProvider =
    CommandFactoryProvider { context: SendbirdContext -> ChatCommandFactory(context) }
